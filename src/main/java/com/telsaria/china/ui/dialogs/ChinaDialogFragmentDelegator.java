package com.telsaria.china.ui.dialogs;

import android.app.Activity;

import com.telsaria.china.ui.BaseUiDelegator;

/**
 * UI helper of a dialog fragment, bound to the activity that hosts the dialog.
 */
public class ChinaDialogFragmentDelegator extends BaseUiDelegator {

    public ChinaDialogFragmentDelegator(Activity activity) {
        super(activity);
    }
}
