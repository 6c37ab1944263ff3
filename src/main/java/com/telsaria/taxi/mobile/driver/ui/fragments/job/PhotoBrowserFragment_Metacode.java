/*
 * Saves and restores PhotoBrowserFragment's viewer position and file list in a Bundle under
 * class-prefixed keys, so the open viewer can be rebuilt after recreation.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.job;

import android.os.Bundle;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;

public class PhotoBrowserFragment_Metacode implements Metacode<PhotoBrowserFragment>, RetainMetacode<PhotoBrowserFragment> {
  @Override
  public Class<PhotoBrowserFragment> getMasterClass() {
    return (com.telsaria.taxi.mobile.driver.ui.fragments.job.PhotoBrowserFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void applySaveRetains(final PhotoBrowserFragment master, final Bundle bundle) {
    bundle.putSerializable("PhotoBrowserFragment_currentPosition", master.currentPosition);
    bundle.putSerializable("PhotoBrowserFragment_files", master.files);
  }

  @Override
  public void applyRestoreRetains(final PhotoBrowserFragment master, final Bundle bundle) {
    // The keys must match applySaveRetains. The list is restored as a raw ArrayList and assigned
    // without an element check.
    master.currentPosition = (java.lang.Integer) bundle.getSerializable("PhotoBrowserFragment_currentPosition");
    master.files = (java.util.ArrayList) bundle.getSerializable("PhotoBrowserFragment_files");
  }
}
