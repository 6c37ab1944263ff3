/*
 * Fills PhotoSignatureTabFragment's logger and view fields and keeps its photo file across
 * recreation. Views are looked up by id either under a given view or under the activity's window
 * decor view. The photo File is saved and restored in a Bundle under a class-prefixed key.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.job;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class PhotoSignatureTabFragment_Metacode implements Metacode<PhotoSignatureTabFragment>, LogMetacode<PhotoSignatureTabFragment>, FindViewMetacode<PhotoSignatureTabFragment>, RetainMetacode<PhotoSignatureTabFragment> {
  @Override
  public Class<PhotoSignatureTabFragment> getMasterClass() {
    return (com.telsaria.taxi.mobile.driver.ui.fragments.job.PhotoSignatureTabFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void applyLogger(final PhotoSignatureTabFragment master, final NamedLoggerProvider<?> provider) {
    com.telsaria.china.log.Logger logger = (com.telsaria.china.log.Logger) provider.get("PhotoSignatureTabFragment");
    master.logger = logger;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void applyFindViews(final PhotoSignatureTabFragment master, final Activity activity) {
    // The activity variant searches the whole window hierarchy and then reuses the view-based
    // lookup.
    View view = activity.getWindow().getDecorView();
    applyFindViews(master, view);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void applyFindViews(final PhotoSignatureTabFragment master, final View view) {
    // findViewById returns null for an id not under the given view, so such a field is left null
    // and later use of it fails.
    android.widget.Button takePhotoButton = (android.widget.Button) view.findViewById(com.telsaria.taxi.mobile.driver.R.id.photoSignatureTabFragment_takePhotoButton);
    master.takePhotoButton = takePhotoButton;
    androidx.appcompat.widget.AppCompatImageView clearButtonBg = (androidx.appcompat.widget.AppCompatImageView) view.findViewById(com.telsaria.taxi.mobile.driver.R.id.photoSignatureTabFragment_clearButtonBg);
    master.clearButtonBg = clearButtonBg;
    androidx.appcompat.widget.AppCompatImageView parcelPhotoImageView = (androidx.appcompat.widget.AppCompatImageView) view.findViewById(com.telsaria.taxi.mobile.driver.R.id.photoSignatureTabFragment_parcelPhotoImageView);
    master.parcelPhotoImageView = parcelPhotoImageView;
    androidx.appcompat.widget.AppCompatImageView clearButton = (androidx.appcompat.widget.AppCompatImageView) view.findViewById(com.telsaria.taxi.mobile.driver.R.id.photoSignatureTabFragment_clearButton);
    master.clearButton = clearButton;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void applySaveRetains(final PhotoSignatureTabFragment master, final Bundle bundle) {
    // Only the photo file is kept. The views are looked up again on each initViews.
    bundle.putSerializable("PhotoSignatureTabFragment_currentPhotoFile", master.currentPhotoFile);
  }

  @Override
  public void applyRestoreRetains(final PhotoSignatureTabFragment master, final Bundle bundle) {
    // A missing key restores null, which the fragment treats as no photo taken.
    master.currentPhotoFile = (java.io.File) bundle.getSerializable("PhotoSignatureTabFragment_currentPhotoFile");
  }
}
