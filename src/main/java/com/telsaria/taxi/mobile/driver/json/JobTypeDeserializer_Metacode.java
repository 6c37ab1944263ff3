/*
 * Fills JobTypeDeserializer's jsonManager from the ChinaAppScope producer when the given scope is
 * assignable to that scope; static injection has nothing to do.
 */
package com.telsaria.taxi.mobile.driver.json;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class JobTypeDeserializer_Metacode implements Metacode<JobTypeDeserializer>, InjectMetacode<JobTypeDeserializer> {

    @Override
    public void inject(final MetaScope<?> scope, final JobTypeDeserializer master) {
        // The manager comes from ChinaAppScope, not the driver scope, yet JobTypeDeserializer
        // casts it to DriverJsonManager, so that producer must yield one.
        if (scope.isAssignable(ChinaAppScope.class)) master.jsonManager = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer().getInstance();
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

    @Override
    public Class<JobTypeDeserializer> getMasterClass() {
        return JobTypeDeserializer.class;
    }
}
