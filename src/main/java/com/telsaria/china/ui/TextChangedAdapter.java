package com.telsaria.china.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher whose methods do nothing, so a subclass overrides only the ones it needs.
 */
public class TextChangedAdapter implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no reaction unless a subclass adds one
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // no reaction unless a subclass adds one
    }

    @Override
    public void afterTextChanged(Editable s) {
        // no reaction unless a subclass adds one
    }
}
