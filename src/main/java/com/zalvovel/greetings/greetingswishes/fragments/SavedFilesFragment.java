package com.zalvovel.greetings.greetingswishes.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zalvovel.greetings.R;
import com.zalvovel.greetings.greetingswishes.activities.ImageShowActivity;
import com.zalvovel.greetings.statusMaker.activities.VideoPlayerPreviewActivity;
import com.zalvovel.greetings.utils.Utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.manager.AdActivity;
import app.adapters.SavedFilesAdapter;
import app.clicks2.ViewClickListener;
import app.entities.SavedFile;
import app.imagecustom.ClickHandler;
import base.BaseFragment;
import bindings.SavedFilesBinding;
import viewmodels.ExerciseListViewModel;

/**
 * The saved-files screen (navigation_saved): a two-column grid of the images and videos saved to
 * Downloads, with a native ad row every few files. A single tap opens a file, a double tap or the
 * heart button toggles its favourite flag, and the row buttons share or delete it (after a
 * confirmation). The heart in the toolbar switches between all files and favourites only.
 */
public final class SavedFilesFragment extends BaseFragment implements SavedFilesAdapter.SavedFilesListener {

    public static final int INITIAL_STATE = 0;

    /**
     * Room writes may not run on the main thread, so row updates and deletes go through here.
     */
    private static final ExecutorService DB_EXECUTOR = Executors.newSingleThreadExecutor();

    public SavedFilesBinding binding;
    public SavedFilesAdapter savedFilesAdapter;
    public ExerciseListViewModel viewModel;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = SavedFilesBinding.inflate(inflater, container, false);
        return this.binding.root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewModel = new ViewModelProvider(this).get(ExerciseListViewModel.class);
        this.savedFilesAdapter = new SavedFilesAdapter(this);
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 2);
        // Ad rows (view type 2) take the full width; files and loaders take one column each.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return savedFilesAdapter.getItemViewType(position) == 2 ? 2 : 1;
            }
        });
        this.binding.recyclerView.setLayoutManager(layoutManager);
        this.binding.recyclerView.setAdapter(this.savedFilesAdapter);
        // Shows the empty layout whenever the grid has no rows after a layout pass.
        this.binding.recyclerView.addOnLayoutChangeListener(new FragmentEmptyStateListener(this, 1));
        // The tag holds the favourites-only state as text; ViewClickListener kind 6 flips it.
        this.binding.favoriteIcon.setTag("false");
        this.binding.favoriteIcon.setOnClickListener(new ViewClickListener(this, 6));
        this.binding.backButton.setOnClickListener(new ClickHandler(this, 4));
        this.viewModel.exercises.observe(getViewLifecycleOwner(),
                savedFiles -> new SavedFilesUpdateAction(this).invoke(savedFiles));
        this.viewModel.loadExercises(false);
    }

    /**
     * Videos play in the video preview, everything else opens in the image viewer.
     */
    @Override
    public final void onFileOpened(String path) {
        Intent intent;
        if (path.endsWith(".mp4")) {
            intent = new Intent(requireContext(), VideoPlayerPreviewActivity.class);
            intent.putExtra("path", path);
        } else {
            intent = new Intent(requireContext(), ImageShowActivity.class);
            intent.putExtra("url", path);
        }
        startActivity(intent);
    }

    /**
     * Type 1 asks before deleting the file, type 2 shares it.
     */
    @Override
    public final void onFileAction(int type, String path) {
        if (type == 1) {
            int index = -1;
            for (int i = 0; i < this.savedFilesAdapter.items.size(); i++) {
                Object item = this.savedFilesAdapter.items.get(i);
                if (item instanceof SavedFile && ((SavedFile) item).path.equals(path)) {
                    index = i;
                    break;
                }
            }
            if (index < 0) {
                return;
            }
            View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.delete_dialog, null, false);
            AlertDialog dialog = new AlertDialog.Builder(requireContext(), R.style.CustomDialog).setView(dialogView).create();
            // Yes deletes the file and its row (ClickActionListener kind 0), no only closes.
            dialogView.findViewById(R.id.yes).setOnClickListener(new ClickActionListener(index, 0, dialog, this));
            dialogView.findViewById(R.id.no).setOnClickListener(new DismissDialogListener(dialog, 0));
            dialog.show();
        } else if (type == 2) {
            AdActivity activity = (AdActivity) requireActivity();
            if (path.endsWith(".mp4")) {
                Utils.shareVideo(activity, path);
            } else {
                Utils.shareImage(activity, path);
            }
        }
    }

    /**
     * The row's WhatsApp button.
     */
    @Override
    public final void onFileShared(String path) {
        Utils.shareToWhatsApp((AdActivity) requireActivity(), path);
    }

    /**
     * Called by the delete confirmation once the file is gone from the disk: its row leaves the
     * database too.
     */
    @Override
    public final void onFileFavoriteChanged(SavedFile file) {
        DB_EXECUTOR.execute(() -> this.viewModel.exerciseStore.dao.delete(file));
    }

    /**
     * Called by the adapter after a favourite flag flipped: the row is stored, and a file that is
     * no longer a favourite leaves the grid while only favourites are listed.
     */
    @Override
    public final boolean confirmDelete(SavedFile file) {
        DB_EXECUTOR.execute(() -> this.viewModel.exerciseStore.dao.update(file));
        boolean favoritesOnly = Boolean.parseBoolean(this.binding.favoriteIcon.getTag().toString());
        return favoritesOnly && !file.isFavourite;
    }

    @Override
    public final void onAdContainer(ViewGroup adContainer) {
        ((AdActivity) requireActivity()).loadNativeAd(adContainer);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }
}
