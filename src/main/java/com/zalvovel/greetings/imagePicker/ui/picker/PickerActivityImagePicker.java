/*
 * Shows one album's images in a three-column grid and turns a tap into the picker's result.
 * onCreate reads the album id and name extras and calls loadImages, which queries MediaStore on a
 * worker thread and swaps the results into the images list on the main thread. ImageAdapter draws
 * that list and hands each tapped Uri to pickerListener. With a single-image limit the listener
 * finishes right away; otherwise it opens the detail screen with every Uri of the album, and
 * detailLauncher forwards that screen's RESULT_OK answer.
 */
package com.zalvovel.greetings.imagePicker.ui.picker;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvovel.greetings.R;
import com.zalvovel.greetings.imagePicker.ui.detail.ui.DetailImageActivityImagePicker;
import com.zalvovel.greetings.imagePicker.ui.picker.model.PickerListItem;
import com.zalvovel.greetings.imagePicker.ui.picker.model.PickerViewData;
import com.zalvovel.greetings.imagePicker.util.SquareImageView;
import com.zalvovel.greetings.utils.MyApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.imagepicker.ui.ImagePickerConfig;
import imageloader.ImageLoaderEngine;

/**
 * Second screen of the image picker: the images of one album (album id 0: all images), newest
 * first. With one image allowed, a tap ends the picker with RESULT_OK and the image's content Uri
 * under "intent_path"; with more, a tap opens DetailImageActivityImagePicker at that image, where
 * the images are selected, and its answer ends the picker. Either way the picked Uris become
 * MyApplication.pickedImages.
 */
public final class PickerActivityImagePicker extends AppCompatActivity {

    /**
     * Callback the grid rows call with the content Uri of the tapped image.
     */
    public interface PickerListener {
        void onImagePicked(Uri uri);
    }

    public static final String EXTRA_ALBUM_ID = "album_id";
    public static final String EXTRA_ALBUM_NAME = "album_name";
    /**
     * Result key shared with the detail and album screens, so an answer passes through each of
     * them unchanged.
     */
    public static final String EXTRA_INTENT_PATH = "intent_path";
    public final ArrayList<PickerListItem.Image> images = new ArrayList<>();
    public final ImageLoaderEngine imageLoader = new ImageLoaderEngine();
    public PickerViewData viewData;
    public RecyclerView imageGrid;
    public TextView emptyView;
    /**
     * Only a finished selection closes this grid; leaving the detail screen any other way returns
     * to it.
     */
    public final ActivityResultLauncher<Intent> detailLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            setResult(RESULT_OK, result.getData());
            finish();
        }
    });
    /**
     * For multi-select, the detail pager gets every Uri of the album plus the index of the tapped
     * one, found by Uri equality, so tapping the third cell opens it at page 2.
     */
    public PickerListener pickerListener = uri -> {
        if (ImagePickerConfig.maxSelection > 1) {
            ArrayList<Uri> uris = new ArrayList<>();
            for (PickerListItem.Image image : images) uris.add(image.uri);
            Intent detail = new Intent(this, DetailImageActivityImagePicker.class);
            detail.putParcelableArrayListExtra(DetailImageActivityImagePicker.EXTRA_IMAGES, uris);
            detail.putExtra(DetailImageActivityImagePicker.EXTRA_POSITION, uris.indexOf(uri));
            detailLauncher.launch(detail);
            return;
        }
        // Single-select skips the detail screen: the tapped Uri becomes the whole selection and
        // the result.
        MyApplication.getInstance().pickedImages = new ArrayList<>(Collections.singletonList(uri));
        Intent result = new Intent();
        result.putExtra(EXTRA_INTENT_PATH, uri);
        setResult(RESULT_OK, result);
        finish();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_picker);
        String title = getIntent().getStringExtra(EXTRA_ALBUM_NAME);
        // Three grid columns; a missing album name falls back to the all-images title.
        viewData = new PickerViewData(title == null ? getString(R.string.str_all_view) : title, 3);
        setTitle(viewData.title);
        imageGrid = findViewById(R.id.recycler_picker_list);
        emptyView = findViewById(R.id.txt_picker_empty);
        imageGrid.setLayoutManager(new GridLayoutManager(this, viewData.spanCount));
        imageGrid.setAdapter(new ImageAdapter());
        // A missing album id defaults to 0, which lists every image.
        loadImages(getIntent().getLongExtra(EXTRA_ALBUM_ID, 0L));
    }

    public final void loadImages(long albumId) {
        Handler handler = new Handler(Looper.getMainLooper());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            ArrayList<PickerListItem.Image> found = new ArrayList<>();
            // Album id 0 queries without a selection, giving the whole library; any other id
            // filters on BUCKET_ID, passed as a bound argument.
            String selection = albumId == 0L ? null : MediaStore.Images.Media.BUCKET_ID + " = ?";
            String[] selectionArgs = albumId == 0L ? null : new String[]{String.valueOf(albumId)};
            try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        found.add(new PickerListItem.Image(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getLong(0)))));
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            // Runs on the main thread; the empty view is set both ways on each load, so it hides
            // again when images appear.
            handler.post(() -> {
                images.clear();
                images.addAll(found);
                imageGrid.getAdapter().notifyDataSetChanged();
                emptyView.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
            });
        });
        // Lets the single queued query finish and then ends the thread.
        executor.shutdown();
    }

    public final class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // SquareImageView makes each cell as tall as its column is wide; the 2 px padding
            // leaves gaps between cells.
            SquareImageView imageView = new SquareImageView(parent.getContext());
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setPadding(2, 2, 2, 2);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to
            // wrap the view.
            return new RecyclerView.ViewHolder(imageView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            imageLoader.showThumbnail((ImageView) holder.itemView, images.get(position).uri);
            holder.itemView.setOnClickListener(v -> {
                // Reads the position at click time and ignores taps on rows that are being
                // removed.
                int adapterPosition = holder.getBindingAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    pickerListener.onImagePicked(images.get(adapterPosition).uri);
                }
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
