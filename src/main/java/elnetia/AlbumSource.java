/*
 * Declares what an album picker reads from its source: album view and menu data, a preview image
 * loader, the album list result, the already selected URIs, a selection limit, a root path and a
 * sort order.
 */
package elnetia;

import android.net.Uri;

import app.imageloading.ImageLoader;
import app.results.AlbumsResult;

import com.zalvovel.greetings.imagePicker.ui.album.model.Album;
import com.zalvovel.greetings.imagePicker.ui.album.model.AlbumMenuViewData;
import com.zalvovel.greetings.imagePicker.ui.album.model.AlbumViewData;

import java.util.List;

public interface AlbumSource {
    AlbumViewData getAlbumViewData();

    ImageLoader getPreviewSource();

    AlbumsResult<List<Album>> getAlbums();

    List<Uri> getSelectedUris();

    int getMaxCount();

    AlbumMenuViewData getMenuData();

    String getRootPath();

    String getSortOrder();
}
