/*
 * Lets the user take a photo, shows it as a thumbnail, and opens it full-screen or deletes it. The
 * work goes to two headless child fragments found by tag. TakePhotoFragment captures the image,
 * and its result comes back through onActivityResult as a File. PhotoBrowserFragment shows that
 * file full-screen. currentPhotoFile is the shared state. Every view update and the
 * isPhotoSignatureTaken check read both whether it is set and whether the file still exists on
 * disk.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.job;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.common.collect.Lists;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.app.C;

import java.io.File;

public class PhotoSignatureTabFragment extends ChinaFragment {

    protected Button takePhotoButton;
    protected AppCompatImageView clearButtonBg;
    protected AppCompatImageView parcelPhotoImageView;
    protected AppCompatImageView clearButton;

    /**
     * Stays null until a photo result arrives and is saved across recreation by the generated
     * metacode. Clearing deletes the file but keeps this reference.
     */
    protected File currentPhotoFile = null;

    protected Logger logger;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((Logger) MetaHelper.loggerProvider().get()).e("TakeParcelPhotoTabFragment: onCreateView " + this.toString());
        return inflater.inflate(R.layout.fragment__photo_signature_tab, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After recreation the child fragment manager already holds both tagged fragments, and
        // this check stops duplicates from being added. commitNow makes them findable by tag at
        // once.
        if (takePhotoFragment() == null && photoBrowserFragment() == null) {
            getChildFragmentManager().beginTransaction()
                    .add(new TakePhotoFragment(), "TAKE_PHOTO_FRAGMENT")
                    .add(new PhotoBrowserFragment(), "PHOTO_BROWSER_FRAGMENT")
                    .commitNowAllowingStateLoss();
        }
    }

    @Override
    protected void initViews() {
        ((Logger) MetaHelper.loggerProvider().get()).e("TakeParcelPhotoTabFragment: initViews " + this.toString());
        super.initViews();
        // The views must be bound before updatePhotoView and setupListeners touch the view fields.
        MetaHelper.findViews(this, getView());
        updatePhotoView();
        setupListeners();
    }

    private void updatePhotoView() {
        // The existence check matters because clearing deletes the file without nulling the
        // reference. A deleted photo then falls back to the placeholder icon.
        if (currentPhotoFile != null && currentPhotoFile.exists()) {
            clearButtonBg.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(currentPhotoFile)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(parcelPhotoImageView);
        } else {
            parcelPhotoImageView.setImageDrawable(AppCompatResources.getDrawable(requireContext(),
                    R.drawable.icon__voucher_photo));
            clearButtonBg.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        }
    }

    private void setupListeners() {
        clearButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                if (currentPhotoFile != null && currentPhotoFile.exists()) {
                    // The reference stays set, so isPhotoSignatureTaken turns false only because
                    // exists() now fails.
                    currentPhotoFile.delete();
                    updatePhotoView();
                }
            }
        });
        takePhotoButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                TakePhotoFragment takePhotoFragment = takePhotoFragment();
                if (takePhotoFragment != null) {
                    // Nothing happens if the child fragment can't be found. The result arrives
                    // later in onActivityResult.
                    takePhotoFragment.takePhoto(C.PHOTO_SIGNATURE_FILE, 800);
                }
            }
        });
        parcelPhotoImageView.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View v) {
                if(currentPhotoFile != null && currentPhotoFile.exists()) {
                    PhotoBrowserFragment photoBrowserFragment = photoBrowserFragment();
                    if(photoBrowserFragment != null) {
                        // A new one-element list is built each time because the browser empties
                        // the list it is given when it closes.
                        photoBrowserFragment.browsePhotos(Lists.newArrayList(currentPhotoFile), 0);
                    }
                }
            }
        });
    }

    public boolean isPhotoSignatureTaken() {
        // True only when a file was returned and still exists, so a photo deleted by the clear
        // button counts as not taken.
        return currentPhotoFile != null && currentPhotoFile.exists();
    }

    public File getSignature() {
        return currentPhotoFile;
    }

    private TakePhotoFragment takePhotoFragment() {
        return (TakePhotoFragment) getChildFragmentManager().findFragmentByTag("TAKE_PHOTO_FRAGMENT");
    }

    private PhotoBrowserFragment photoBrowserFragment() {
        return (PhotoBrowserFragment) getChildFragmentManager().findFragmentByTag("PHOTO_BROWSER_FRAGMENT");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 128 with RESULT_OK and non-null data updates the photo. Any other
        // result, including a cancel, goes to the superclass and leaves the current photo
        // unchanged.
        if (requestCode == 128 && resultCode == Activity.RESULT_OK && data != null) {
            currentPhotoFile = (File) data.getSerializableExtra("TAKEN_PHOTO_FILE");
            updatePhotoView();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
