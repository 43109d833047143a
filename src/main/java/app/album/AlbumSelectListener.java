/*
 * Callback contract that reports which Album was chosen and its list position.
 */
package app.album;

import com.zalvovel.greetings.imagePicker.ui.album.model.Album;

public interface AlbumSelectListener {
    void onAlbumSelected(int position, Album album);
}
