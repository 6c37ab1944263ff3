/*
 * Fills in GetDirectionDataAction: the executor and route utilities come from a ChinaAppScope, and
 * the availability tracker comes from a DriverAppScope. Its nested producer hands out a single
 * lazily created instance per producer object for DriverAppScope. Because the constructor of
 * GetDirectionDataAction calls MetaHelper.inject, the first getInstance call also triggers this
 * injection.
 */
package com.telsaria.taxi.mobile.driver.actions.map;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetDirectionDataAction_Metacode implements Metacode<GetDirectionDataAction>, InjectMetacode<GetDirectionDataAction> {
    public Class<GetDirectionDataAction> getMasterClass() {
        return GetDirectionDataAction.class;
    }

    public void inject(final MetaScope<?> __scope__, final GetDirectionDataAction master) {
        if (__scope__.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
            com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?>)__scope__;
            // The scope is cast again inline instead of reusing impl; it is the same object either
            // way.
            master.executor = ((com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?>)__scope__).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
            master.routeUtils = impl.com_telsaria_china_utils_RouteUtils_ChinaAppScope_MetaProducer().getInstance();
        }
        if (__scope__.isAssignable(DriverAppScope.class)) {
            // availability is needed by every route request and every cached lookup, so the action
            // only works when the scope is also a DriverAppScope.
            master.availability = ((DriverAppScope_Metacode.MetaScopeImpl)__scope__).com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance(); 
        }
    }

    public void injectStatic(final MetaScope<?> __scope__) {
    }

    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_actions_map_GetDirectionDataAction_MetaProducer {
        /**
         * volatile is required for the double-checked creation below, so that other threads never
         * see a partly constructed instance.
         */
        private volatile GetDirectionDataAction instance;

        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        public Class<? extends GetDirectionDataAction> getEntityClass() {
            return GetDirectionDataAction.class;
        }

        /**
         * The outer check skips locking once the instance exists. The inner check, under the lock,
         * stops two racing threads from both creating one.
         */
        public GetDirectionDataAction getInstance() {
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new GetDirectionDataAction();
                    }
                }
            }

            return instance;
        }

        /**
         * Always reports true, marking this producer as providing a real instance.
         */
        public boolean isImplemented() {
            return true;
        }

        public DriverAppScope __scope__;
    }
}
