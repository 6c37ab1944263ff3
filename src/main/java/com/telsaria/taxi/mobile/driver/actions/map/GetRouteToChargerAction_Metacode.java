/*
 * Fills in GetRouteToChargerAction with its route utilities and action executor, both taken from a
 * ChinaAppScope. Its nested producer lazily creates and hands out a single instance per producer
 * for DriverAppScope. The instance's constructor calls MetaHelper.inject, so the first getInstance
 * call runs this injection inside the producer's lock.
 */
package com.telsaria.taxi.mobile.driver.actions.map;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetRouteToChargerAction_Metacode implements Metacode<GetRouteToChargerAction>, InjectMetacode<GetRouteToChargerAction> {
    public Class<GetRouteToChargerAction> getMasterClass() {
        return GetRouteToChargerAction.class;
    }

    public void inject(final MetaScope<?> __scope__, final GetRouteToChargerAction master) {
        // Both dependencies come only from ChinaAppScope; under a scope that is not one, executor
        // and routeUtils stay unset.
        if (__scope__.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
            com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?>)__scope__;
            master.routeUtils = impl.com_telsaria_china_utils_RouteUtils_ChinaAppScope_MetaProducer().getInstance();
            master.executor = impl.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(final MetaScope<?> __scope__) {
    }

    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_actions_map_GetRouteToChargerAction_MetaProducer {
        /**
         * volatile makes the double-checked creation safe, so other threads see the fully built
         * instance.
         */
        private volatile GetRouteToChargerAction instance;

        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends GetRouteToChargerAction> getEntityClass() {
            return GetRouteToChargerAction.class;
        }

        /**
         * The first null check avoids locking after creation; the second, under the lock, keeps
         * two racing threads from each building an instance.
         */
        public GetRouteToChargerAction getInstance() {
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new GetRouteToChargerAction();
                    }
                }
            }

            return instance;
        }

        /**
         * Always true, so the scope treats this producer as supplying a real instance.
         */
        public boolean isImplemented() {
            return true;
        }

        public DriverAppScope __scope__;
    }
}
