/*
 * Sets the prefs and rest fields of a GetPrebooksHeatZonesAction from a ChinaAppScope.
 * injectStatic does nothing because the action has no static injected members.
 */
package com.telsaria.taxi.mobile.driver.actions.zones;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetPrebooksHeatZonesAction_Metacode
    implements Metacode<GetPrebooksHeatZonesAction>, InjectMetacode<GetPrebooksHeatZonesAction>
{
    @Override
    public Class<GetPrebooksHeatZonesAction> getMasterClass() {
        return GetPrebooksHeatZonesAction.class;
    }

    @Override
    public void inject(final MetaScope<?> _scope, final GetPrebooksHeatZonesAction master) {
        // When the scope is not assignable to ChinaAppScope, nothing is set and both fields keep
        // their current values.
        if (_scope.isAssignable(ChinaAppScope.class)) {
            // The cast depends on the isAssignable check above. Each field then receives the
            // instance returned by the matching scope producer.
            final ChinaAppScope_Metacode.MetaScopeImpl<?> _s = (ChinaAppScope_Metacode.MetaScopeImpl<?>) _scope;
            master.prefs = _s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.rest = _s.com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> _s) {

    }
}
