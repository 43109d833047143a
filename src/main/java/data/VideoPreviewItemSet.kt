package data

import com.zalvovel.greetings.statusMaker.data.video.VideoPreviewListItem

/**
 * One row of the two-column template grid: the left and the right template, filled in that order.
 */
class VideoPreviewItemSet {
    var first: VideoPreviewListItem? = null
    var second: VideoPreviewListItem? = null
}
