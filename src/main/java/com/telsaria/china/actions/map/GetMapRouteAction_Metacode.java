package com.telsaria.china.actions.map;

import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

/**
 * Wiring for GetMapRouteAction: its "GetMapRouteAction" logger and the application.
 */
public class GetMapRouteAction_Metacode implements Metacode<GetMapRouteAction>,
        LogMetacode<GetMapRouteAction>,
        InjectMetacode<GetMapRouteAction> {
    @Override public Class<GetMapRouteAction> getMasterClass() {
        return GetMapRouteAction.class;
    }
    @Override public void applyLogger(GetMapRouteAction master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("GetMapRouteAction");
    }
    @Override public void inject(final MetaScope<?> scope, final GetMapRouteAction master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.application = ((ChinaAppScope_Metacode.MetaScopeImpl<?>) scope)
                .android_app_Application_ChinaAppScope_MetaProducer()
                .getInstance();
        }
    }
    @Override public void injectStatic(final MetaScope<?> scope) {
    }

    /**
     * Each getInstance call builds a new action for the given route ends.
     */
    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_actions_map_GetMapRouteAction_MetaProducer {
        public ChinaAppScope __scope__;
        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }
        @Override public Class<? extends GetMapRouteAction> getEntityClass() {
            return GetMapRouteAction.class;
        }
        @Override public GetMapRouteAction getInstance(LatLng origin, LatLng destination) {
            return new GetMapRouteAction(origin, destination);
        }
        @Override public boolean isImplemented() {
            return true;
        }
    }
}
