/*
 * Activity-level scope that adds nothing to DriverActivityScope. Its Provider builds a new
 * ExtActivityScope for each activity it is given.
 */
package com.telsaria.taxi.mobile.driver.pewin.meta;

import android.app.Activity;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope;

public class ExtActivityScope extends DriverActivityScope {

    public ExtActivityScope(Activity activity) {
        super(activity);
    }

    public static class Provider implements ActivityScope.ActivityScopeProvider {

        @Override
        public ActivityScope get(Activity activity) {
            return new ExtActivityScope(activity);
        }
    }

}
