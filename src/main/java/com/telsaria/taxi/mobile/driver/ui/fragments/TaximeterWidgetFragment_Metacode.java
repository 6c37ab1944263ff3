package com.telsaria.taxi.mobile.driver.ui.fragments;

import com.telsaria.china.log.Logger;

/**
 * @generated
 */
public class TaximeterWidgetFragment_Metacode implements
        org.brooth.jeta.Metacode<TaximeterWidgetFragment>,
        org.brooth.jeta.log.LogMetacode<TaximeterWidgetFragment>,
        org.brooth.androjeta.retain.RetainMetacode<TaximeterWidgetFragment>,
        org.brooth.jeta.inject.InjectMetacode<TaximeterWidgetFragment> {

    @Override
    public Class<TaximeterWidgetFragment> getMasterClass() {
        return TaximeterWidgetFragment.class;
    }

    @Override
    public void applyLogger(TaximeterWidgetFragment master, org.brooth.jeta.log.NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("TaximeterWidgetFragment");
    }

    @Override
    public void applySaveRetains(TaximeterWidgetFragment master, android.os.Bundle state) {
        state.putInt("TaximeterWidgetFragment_boxResId", master.boxResId);
    }

    @Override
    public void applyRestoreRetains(TaximeterWidgetFragment master, android.os.Bundle state) {
        master.boxResId = state.getInt("TaximeterWidgetFragment_boxResId");
    }

    @Override
    public void inject(final org.brooth.jeta.inject.MetaScope<?> metaScope, final TaximeterWidgetFragment master) {
        if (metaScope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
            com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?> s = (com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?>)metaScope;
            master.prefs = s.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }

        if (metaScope.isAssignable(com.telsaria.taxi.mobile.driver.meta.DriverAppScope.class)) {
            com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl<?> s = (com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl<?>)metaScope;
            master.availability = s.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
            master.presenter = s.com_telsaria_taxi_mobile_driver_ui_presenters_TaximeterPresenter_DriverAppScope_MetaProducer().getInstance();
            master.jobs = s.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
        }

    }

    @Override
    public void injectStatic(final org.brooth.jeta.inject.MetaScope<?> metaScope) {
    }
}
