/*
 * Lists the device's image albums and relays the final pick back to whoever started this screen.
 * onCreate checks the read-images permission and either calls loadAlbums or asks for it first, and
 * onRequestPermissionsResult calls loadAlbums once it is granted. loadAlbums scans MediaStore on a
 * worker thread and hands the finished list to the main thread, where it replaces the contents of
 * the albums list that AlbumAdapter also reads. A tap on a row opens the picker through
 * pickerLauncher, and only a RESULT_OK answer is forwarded and closes this screen.
 */
package com.zalvovel.greetings.imagePicker.ui.album.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvovel.greetings.R;
import com.zalvovel.greetings.imagePicker.ui.album.model.Album;
import com.zalvovel.greetings.imagePicker.ui.album.model.AlbumMetaData;
import com.zalvovel.greetings.imagePicker.ui.picker.PickerActivityImagePicker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.album.AlbumSelectListener;
import app.imagepicker.ui.ImagePickerConfig;

/**
 * First screen of the image picker: the device's image albums (MediaStore buckets, "all images"
 * first). A picked album opens PickerActivityImagePicker; the pick made there comes back as
 * RESULT_OK with its Uri (or Uris) under "intent_path" and is handed on to the caller.
 */
public final class AlbumActivityImagePicker extends AppCompatActivity implements AlbumSelectListener {
    /**
     * Request code that onRequestPermissionsResult matches to recognise its own permission
     * request.
     */
    public static final int PERMISSION_REQUEST_CODE = 28;
    public final ArrayList<Album> albums = new ArrayList<>();
    public RecyclerView albumList;
    public TextView emptyView;
    /**
     * Registered as a field initializer so it exists before the activity starts, which the
     * Activity Result API requires. The picker's result Intent is passed on unchanged; a cancel
     * leaves the album list open for another choice.
     */
    public final ActivityResultLauncher<Intent> pickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            setResult(RESULT_OK, result.getData());
            finish();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_album);
        setTitle(R.string.album);
        albumList = findViewById(R.id.recycler_album_list);
        emptyView = findViewById(R.id.txt_album_empty);
        albumList.setLayoutManager(new LinearLayoutManager(this));
        albumList.setAdapter(new AlbumAdapter());
        // API 33 and later split media reads into per-type permissions, so images need
        // READ_MEDIA_IMAGES there and READ_EXTERNAL_STORAGE below.
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadAlbums();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadAlbums();
            } else {
                showEmpty();
            }
        }
    }

    /**
     * Reads the buckets off the main thread: one Album per bucket with its image count and newest
     * image as thumbnail, plus the whole library as album id 0.
     */
    public final void loadAlbums() {
        // Views may only be touched on the main thread, so the worker posts its result back
        // through this Handler.
        Handler handler = new Handler(Looper.getMainLooper());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            ArrayList<Album> found = new ArrayList<>();
            // LinkedHashMap keeps the order in which buckets first appear; since rows come newest
            // first, albums end up sorted by their newest image.
            Map<Long, String> names = new LinkedHashMap<>();
            Map<Long, Integer> counts = new LinkedHashMap<>();
            Map<Long, String> thumbnails = new LinkedHashMap<>();
            int total = 0;
            String newest = null;
            String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            // try-with-resources closes the cursor even if reading fails; the query may return
            // null, which is treated as no images.
            try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        long imageId = cursor.getLong(0);
                        long bucketId = cursor.getLong(1);
                        String bucketName = cursor.getString(2);
                        String uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId)).toString();
                        // With rows sorted by DATE_ADDED descending, the first row seen is the
                        // newest image overall and becomes the thumbnail of the all-images album.
                        if (newest == null) {
                            newest = uri;
                        }
                        total++;
                        // The first row of a bucket is its newest image, so that row sets the
                        // bucket's name and thumbnail, and its count starts at 0 so the increment
                        // below counts that row too. Rows A(b1), B(b2), C(b1) give b1 a count of 2
                        // with thumbnail A, b2 a count of 1 with thumbnail B, and a total of 3.
                        if (!names.containsKey(bucketId)) {
                            // A null bucket name is stored as an empty string, so the adapter
                            // never receives null text.
                            names.put(bucketId, bucketName == null ? "" : bucketName);
                            thumbnails.put(bucketId, uri);
                            counts.put(bucketId, 0);
                        }
                        counts.put(bucketId, counts.get(bucketId) + 1);
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // With no images found the list stays empty, and the main-thread block below then
            // shows the empty view.
            if (total > 0) {
                // The caller's title for "all images" (ImagePickerBuilder / ImagePickerConfig) names album 0.
                String allTitle = ImagePickerConfig.allImagesTitle;
                // Id 0 makes the picker list every image with no bucket filter. The configured
                // title is used when it is set, otherwise the string resource.
                found.add(new Album(0L, allTitle == null || allTitle.isEmpty() ? getString(R.string.str_all_view) : allTitle, new AlbumMetaData(total, newest)));
                for (Map.Entry<Long, String> entry : names.entrySet()) {
                    long bucketId = entry.getKey();
                    found.add(new Album(bucketId, entry.getValue(), new AlbumMetaData(counts.get(bucketId), thumbnails.get(bucketId))));
                }
            }
            // The list is cleared and refilled in place rather than replaced, because AlbumAdapter
            // holds a reference to this same list object.
            handler.post(() -> {
                albums.clear();
                albums.addAll(found);
                albumList.getAdapter().notifyDataSetChanged();
                if (albums.isEmpty()) {
                    showEmpty();
                }
            });
        });
        // shutdown lets the queued scan finish and then ends the thread, so each call leaves no
        // idle executor behind.
        executor.shutdown();
    }

    public final void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAlbumSelected(int position, Album album) {
        // The picker reads these two extras to filter its images and to set its title.
        Intent intent = new Intent(this, PickerActivityImagePicker.class);
        intent.putExtra(PickerActivityImagePicker.EXTRA_ALBUM_ID, album.getId());
        intent.putExtra(PickerActivityImagePicker.EXTRA_ALBUM_NAME, album.getDisplayName());
        pickerLauncher.launch(intent);
    }

    public final class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {
        /**
         * The same list instance as the activity's albums, so refills in loadAlbums show up after
         * notifyDataSetChanged.
         */
        public final ArrayList<Album> albums = AlbumActivityImagePicker.this.albums;
        public final AlbumSelectListener listener = AlbumActivityImagePicker.this;
        @NonNull
        @Override
        public AlbumViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_item, parent, false);
            return new AlbumViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AlbumViewHolder holder, int position) {
            Album album = albums.get(position);
            holder.title.setText(album.getDisplayName());
            holder.count.setText(String.valueOf(album.getMetaData().getCount()));
            // The thumbnail path is the content Uri string built in loadAlbums, so it is parsed
            // back into a Uri for Glide.
            Glide.with(holder.thumbnail).load(Uri.parse(album.getMetaData().getThumbnailPath())).centerCrop().into(holder.thumbnail);
            holder.itemView.setOnClickListener(v -> {
                // The position is read when the click happens rather than captured at bind time,
                // so it stays correct after the list changes; NO_POSITION means the row is being
                // removed and the tap is ignored.
                int adapterPosition = holder.getBindingAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                onAlbumSelected(adapterPosition, albums.get(adapterPosition));
            });
        }

        @Override
        public int getItemCount() {
            return albums.size();
        }

        public final class AlbumViewHolder extends RecyclerView.ViewHolder {
            public final ImageView thumbnail;
            public final TextView title;
            public final TextView count;

            public AlbumViewHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.img_album_thumb);
                title = itemView.findViewById(R.id.txt_album_name);
                count = itemView.findViewById(R.id.txt_album_count);
            }
        }
    }
}
