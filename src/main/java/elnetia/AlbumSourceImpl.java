/*
 * Implements AlbumSource mostly by delegating to the album data source, while the image source
 * loads the album list and the path resolver supplies the root path. getAlbums reads the bucket,
 * MIME types and filter from the album data source and passes them to the image source, so album
 * loading follows the data source's current settings. Album view data is fetched once and then
 * kept in a field, while the other getters query their collaborator on every call.
 */
package elnetia;

import android.net.Uri;
import android.os.Build;

import app.imageloading.ImageLoader;
import app.results.AlbumsResult;

import com.zalvovel.greetings.imagePicker.MimeType;
import com.zalvovel.greetings.imagePicker.datasource.ImageDataSource;
import com.zalvovel.greetings.imagePicker.datasource.ImageDataSourceImpl;
import com.zalvovel.greetings.imagePicker.datasource.AlbumDataSource;
import com.zalvovel.greetings.imagePicker.datasource.AlbumDataSourceImpl;
import com.zalvovel.greetings.imagePicker.datasource.PathResolver;
import com.zalvovel.greetings.imagePicker.datasource.PathResolverImpl;
import com.zalvovel.greetings.imagePicker.ui.album.model.Album;
import com.zalvovel.greetings.imagePicker.ui.album.model.AlbumMenuViewData;
import com.zalvovel.greetings.imagePicker.ui.album.model.AlbumViewData;

import java.util.List;

import kotlin.collections.n_2;

public final class AlbumSourceImpl implements AlbumSource {
    public final ImageDataSource imageSource;
    public final AlbumDataSource albumDataSource;
    public final PathResolver pathResolver;
    /**
     * Filled by the first getAlbumViewData call; while it stays null, each call asks the data
     * source again.
     */
    public AlbumViewData albumViewDataCache;

    /**
     * The parameters are concrete implementations but are stored as their interfaces, so the rest
     * of the class relies only on the interface methods.
     */
    public AlbumSourceImpl(
            ImageDataSourceImpl imageSource,
            AlbumDataSourceImpl albumDataSource,
            PathResolverImpl pathResolver) {
        this.imageSource = imageSource;
        this.albumDataSource = albumDataSource;
        this.pathResolver = pathResolver;

    }

    @Override
    public final ImageLoader getPreviewSource() {
        return this.albumDataSource.getPreviewSource();
    }

    @Override
    public final AlbumViewData getAlbumViewData() {
        if (albumViewDataCache == null) {
            albumViewDataCache = albumDataSource.getAlbumViewData();
        }
        return albumViewDataCache;
    }

    @Override
    public final AlbumsResult<List<Album>> getAlbums() {
        AlbumDataSource dataSource = this.albumDataSource;
        String bucket = dataSource.getBucket();
        List<MimeType> mimeTypes = dataSource.getMimeTypes();
        n_2 filter = dataSource.getFilter();
        return this.imageSource.loadAlbums(bucket, mimeTypes, filter);
    }

    @Override
    public final List<Uri> getSelectedUris() {
        return this.albumDataSource.getSelectedUris();
    }

    @Override
    public final int getMaxCount() {
        return this.albumDataSource.getMaxCount();
    }

    @Override
    public final AlbumMenuViewData getMenuData() {
        return this.albumDataSource.getMenuData();
    }

    @Override
    public final String getRootPath() {
        // Android 10 (API level Q) and newer take the scoped path; a device on API 28, for
        // example, gets the legacy path. The check runs on every call and is not cached.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? this.pathResolver.getScopedPath() : this.pathResolver.getLegacyPath();
    }

    @Override
    public final String getSortOrder() {
        return this.albumDataSource.getSortOrder();
    }

}
