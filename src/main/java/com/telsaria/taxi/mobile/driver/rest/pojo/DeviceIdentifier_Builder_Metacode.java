/*
 * Supplies the Jeta injector with the dependencies of DeviceIdentifier.Builder. When the given
 * scope is a ChinaAppScope, inject casts it to that scope's generated implementation and takes the
 * Application, TimeProvider and SharedPreferences from its producers. For any other scope it sets
 * nothing, so the fields stay null.
 */
package com.telsaria.taxi.mobile.driver.rest.pojo;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DeviceIdentifier_Builder_Metacode implements Metacode<DeviceIdentifier.Builder>, InjectMetacode<DeviceIdentifier.Builder> {

    @Override
    public Class<DeviceIdentifier.Builder> getMasterClass() {
        return DeviceIdentifier.Builder.class;
    }

    @Override
    public void inject(final MetaScope<?> __scope__, final DeviceIdentifier.Builder ____instance____) {
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> __s = (ChinaAppScope_Metacode.MetaScopeImpl<?>) __scope__;

            ____instance____.application = __s.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
            ____instance____.time = __s.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
            ____instance____.prefs = __s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Builder has no static injected fields, so nothing is done here.
     */
    @Override
    public void injectStatic(final MetaScope<?> __scope__) {
    }
}
