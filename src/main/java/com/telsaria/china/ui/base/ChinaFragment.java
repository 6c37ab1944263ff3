package com.telsaria.china.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telsaria.china.meta.MetaHelper;

/**
 * Fragment that injects itself when it is created, from the app scope, its activity's scope and,
 * in a {@link ScreenActivity}, the screen's scope, and finds its views when its view is created.
 */
public class ChinaFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = requireActivity();
        MetaHelper.inject(this);
        MetaHelper.inject(this, activity);
        if (activity instanceof ScreenActivity) {
            MetaHelper.inject(this, ((ScreenActivity) activity).getScreen());
        }
        MetaHelper.createLoggers(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MetaHelper.findViews(this, view);
    }
}
