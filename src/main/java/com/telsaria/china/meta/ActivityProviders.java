package com.telsaria.china.meta;

import android.view.LayoutInflater;

/**
 * Platform objects of an activity scope.
 */
public class ActivityProviders {

    public static class LayoutInflaterProvider {
        public static LayoutInflater get(ActivityScope scope) {
            return LayoutInflater.from(scope.getActivity());
        }
    }
}
