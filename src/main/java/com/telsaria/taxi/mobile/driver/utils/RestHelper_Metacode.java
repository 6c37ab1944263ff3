/*
 * Fills RestHelper's static resources, preferences and connectivity manager from a Jeta scope.
 * Only a scope assignable to ChinaAppScope supplies them, and any other scope leaves the fields as
 * they were. The per-instance inject does nothing because RestHelper's injected fields are all
 * static.
 */
package com.telsaria.taxi.mobile.driver.utils;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * It is generated metacode.<br/>
 * This class provides an access to non-public elements of the master object
 */
public class RestHelper_Metacode implements Metacode<RestHelper>, InjectMetacode<RestHelper> {

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<RestHelper> getMasterClass() {
        return RestHelper.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            // The cast assumes that any assignable scope is ChinaAppScope's MetaScopeImpl; its
            // producers supply the instances.
            ChinaAppScope_Metacode.MetaScopeImpl scope0 = (ChinaAppScope_Metacode.MetaScopeImpl)scope;
            RestHelper.res = scope0.android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
            RestHelper.prefs = scope0.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            RestHelper.cm = scope0.android_net_ConnectivityManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void inject(final MetaScope<?> scope, final RestHelper master) {
    }

}
