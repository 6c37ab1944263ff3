package com.telsaria.china.gps;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

/**
 * Wiring for PositionService: the "PositionService" logger, the app preferences, the
 * LocationManager and the CurrentPositionProvider.
 */
public class PositionService_Metacode implements Metacode<PositionService>, LogMetacode<PositionService>,
        InjectMetacode<PositionService> {
    @Override public Class<PositionService> getMasterClass() {
        return PositionService.class;
    }
    @Override public void applyLogger(PositionService master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("PositionService");
    }
    @Override public void inject(final MetaScope<?> scope, final PositionService master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.prefs = impl
                .android_content_SharedPreferences_ChinaAppScope_MetaProducer()
                .getInstance();
            master.locationManager = impl
                .android_location_LocationManager_ChinaAppScope_MetaProducer()
                .getInstance();
            master.currentPositionProvider = impl
                .com_telsaria_china_gps_CurrentPositionProvider_ChinaAppScope_MetaProducer()
                .getInstance();
        }
    }
    @Override public void injectStatic(final MetaScope<?> scope) {
    }
}
