package com.telsaria.china.ui.fragments;

import android.app.Activity;

import com.telsaria.china.ui.BaseUiDelegator;

/**
 * UI helper of a fragment, bound to the activity that hosts the fragment.
 */
public class ChinaFragmentDelegator extends BaseUiDelegator {

    public ChinaFragmentDelegator(Activity activity) {
        super(activity);
    }
}
