/*
 * Application-level scope that adds nothing to DriverAppScope. Its constructor is protected, so
 * outside the package and its subclasses the nested ProviderImpl is how one is built, and it
 * creates a new scope for each application passed in.
 */
package com.telsaria.taxi.mobile.driver.pewin.meta;

import android.app.Application;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;

public class ExtAppScope extends DriverAppScope {

    protected ExtAppScope(Application application) {
        super(application);
    }

    public static class ProviderImpl implements ChinaAppScope.Provider {

        @Override
        public ChinaAppScope get(Application application) {
            return new ExtAppScope(application);
        }
    }

}
