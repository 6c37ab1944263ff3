/*
 * Gives DriverFcmMessageService its injected fields and a type collection, and provides a producer
 * the driver scope uses to create instances. The time provider and bus come from the app scope,
 * and the instruction action and session manager come from the driver scope. Each group is set
 * only when the given scope is assignable to that scope type.
 */
package com.telsaria.taxi.mobile.driver.services;

import com.telsaria.china.gcm.GcmMessageTypeEnum;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.collector.TypeCollectorMetacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DriverFcmMessageService_Metacode implements Metacode<DriverFcmMessageService>, TypeCollectorMetacode,
        InjectMetacode<DriverFcmMessageService> {

    @Override
    public Class<DriverFcmMessageService> getMasterClass() {
        return DriverFcmMessageService.class;
    }

    @Override
    public List<Class<?>> getTypeCollection(Class<? extends Annotation> annotation) {
        // For the GcmMessageTypeEnum annotation it returns an empty, modifiable list; for any
        // other annotation it returns null, so callers must check for null.
        if (annotation == GcmMessageTypeEnum.class) {
            return new ArrayList(0);

        }
        return null;
    }

    @Override
    public void inject(final MetaScope<?> scope, final DriverFcmMessageService master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl __scope = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.time = __scope.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
            master.bus = __scope.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {
            DriverAppScope_Metacode.MetaScopeImpl __scope = (DriverAppScope_Metacode.MetaScopeImpl) scope;
            master.processInstructionAction = __scope.com_telsaria_taxi_mobile_driver_actions_fsm_ProcessInstructionAction_DriverAppScope_MetaProducer().getInstance();
            master.sessionManager = __scope.com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

    /**
     * Producer registered with the driver scope; it keeps the scope it was built with but does not
     * use it when creating instances.
     */
    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_services_DriverFcmMessageService_MetaProducer {

        public MetaProducerImpl(DriverAppScope scope) {
            this.__scope__ = scope;
        }

        @Override
		public Class<? extends DriverFcmMessageService> getEntityClass() {
            return DriverFcmMessageService.class;
        }

        @Override
		public boolean isImplemented() {
            // Reports that this producer can create instances.
            return true;
        }

        @Override
		public DriverFcmMessageService getInstance() {
            // Each call returns a new service object; nothing is cached and no fields are injected
            // here.
            return new DriverFcmMessageService();
        }

        public DriverAppScope __scope__;

    }
}
