/*
 * Activity-level injection scope for the driver app; its nested Provider builds a new
 * DriverActivityScope for each activity passed to get.
 */
package com.telsaria.taxi.mobile.driver.meta;

import android.app.Activity;

import com.telsaria.china.meta.ActivityScope;

public class DriverActivityScope extends ActivityScope {

    public DriverActivityScope(Activity activity) {
        super(activity);
    }

    public static class Provider implements ActivityScopeProvider {
        @Override
        public ActivityScope get(Activity activity) {
            return new DriverActivityScope(activity);
        }
    }
}
