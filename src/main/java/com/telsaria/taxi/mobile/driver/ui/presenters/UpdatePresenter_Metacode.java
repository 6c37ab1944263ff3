package com.telsaria.taxi.mobile.driver.ui.presenters;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

/**
 * @generated
 */
public class UpdatePresenter_Metacode
        implements Metacode<UpdatePresenter>,
        LogMetacode<UpdatePresenter>,
        InjectMetacode<UpdatePresenter> {

    @Override
    public Class<UpdatePresenter> getMasterClass() {
        return UpdatePresenter.class;
    }

    @Override
    public void applyLogger(UpdatePresenter master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("UpdatePresenter");
    }

    @Override
    public void inject(final MetaScope<?> scope, final UpdatePresenter master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl =
                    (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;

            // inject master.application
            master.application = impl.android_app_Application_ChinaAppScope_MetaProducer().getInstance();

            // inject master.executor
            master.executor = impl.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();

            // inject master.prefs
            master.prefs = impl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {

    }

    /**
     * Implementation of meta-producer
     *
     * @generated
     */
    public static class MetaProducerImpl
            implements DriverScreenScope_Metacode.com_telsaria_taxi_mobile_driver_ui_presenters_UpdatePresenter_MetaProducer {

        public DriverScreenScope __scope__;
        private volatile UpdatePresenter instance;

        public MetaProducerImpl(DriverScreenScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends UpdatePresenter> getEntityClass() {
            return UpdatePresenter.class;
        }

        @Override
        public UpdatePresenter getInstance() {
            if (instance == null) {
                synchronized (this) {
                    if (instance == null) {
                        instance = new UpdatePresenter(__scope__);
                    }
                }
            }

            return instance;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
