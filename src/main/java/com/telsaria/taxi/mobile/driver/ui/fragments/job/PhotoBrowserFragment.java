/*
 * Shows a list of image files full-screen in a StfalconImageViewer with a custom overlay back
 * button. browsePhotos records the files and start index, builds the viewer and shows it. The
 * image-change listener keeps currentPosition in step with swiping. onPause dismisses the viewer
 * and onResume shows it again without animation. After recreation, onActivityCreated rebuilds the
 * viewer from the restored position and files. currentPosition -1 marks the idle state with no
 * viewer.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.job;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.common.collect.Lists;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.taxi.mobile.driver.R;
import com.stfalcon.imageviewer.StfalconImageViewer;

import java.io.File;
import java.util.ArrayList;

public class PhotoBrowserFragment extends ChinaFragment {

    private StfalconImageViewer<File> photoViewer = null;
    /**
     * -1 means no viewer is open. Any other value is the index shown, updated as the user swipes.
     */
    protected Integer currentPosition = -1;
    protected ArrayList<File> files = Lists.newArrayList();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After recreation, a restored position other than -1 rebuilds the viewer at that index.
        // It is not shown here; onResume shows it.
        if (!currentPosition.equals(-1)) {
            initPhotoViewer(files, currentPosition);
        }
    }

    /**
     * The list is kept by reference, and clearViewer later empties it in place, so callers should
     * pass a list they don't need afterwards.
     */
    public void browsePhotos(ArrayList<File> files, int selectedPhotoIndex) {
        this.currentPosition = selectedPhotoIndex;
        this.files = files;
        initPhotoViewer(files, selectedPhotoIndex);
        photoViewer.show(true);
    }

    private void initPhotoViewer(ArrayList<File> files, int selectedPhotoIndex) {
        ConstraintLayout photoBrowserOverlayLayout = (ConstraintLayout) LayoutInflater.from(requireActivity()).inflate(R.layout.layout__photo_browser_overlay, null);
        // Glide skips both disk and memory caches, so a file rewritten at the same path is loaded
        // fresh each time it is shown.
        photoViewer = new StfalconImageViewer.Builder<>(requireContext(), files, (imageView, file) ->
                Glide.with(this)
                        .load(file)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(imageView))
                .withStartPosition(selectedPhotoIndex)
                .withBackgroundColorResource(R.color.black)
                .withOverlayView(photoBrowserOverlayLayout)
                .withImageChangeListener(position -> currentPosition = position)
                .allowSwipeToDismiss(false)
                // The device's back key closes the viewer too: back to the idle state, as below. The
                // dismiss on pause, when the fragment is no longer resumed, keeps it for onResume.
                .withDismissListener(() -> {
                    if (isResumed()) {
                        clearViewer();
                    }
                })
                .build();
        AppCompatImageView photoBrowserOverlayBackButton = photoBrowserOverlayLayout.findViewById(R.id.photoBrowserOverlay_backButton);
        photoBrowserOverlayBackButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                // The overlay's back button closes the viewer and returns to the idle state.
                photoViewer.close();
                clearViewer();
            }
        });
    }

    private void clearViewer() {
        photoViewer = null;
        currentPosition = -1;
        // Clears the list in place, and that list is the one the caller passed to browsePhotos.
        files.clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        // While the fragment is not resumed, the dismiss listener skips clearViewer, so the viewer
        // and its position survive for onResume.
        if (photoViewer != null) {
            photoViewer.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (photoViewer != null) {
            photoViewer.show(false);
        }
    }

}
