package com.zalvovel.greetings.widget

import android.animation.ValueAnimator
import kotlin.math.roundToInt

/**
 * ValueAnimator listener that updates the carousel's scroll offset
 * from the animated value and lays the items out again.
 */
class CarouselAnimationListener(
    val layoutManager: CarouselLayoutManager,
    val position: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast assumes the animator produces Float values; any other value type throws
        // ClassCastException here.
        val animatedValue = animation.animatedValue as Float
        // The offset is set first so that the following fillLayout call lays items out at the new
        // position.
        layoutManager.scrollOffset = animatedValue.roundToInt()
        layoutManager.fillLayout(position, layoutManager.recycler, layoutManager.state)
    }
}
