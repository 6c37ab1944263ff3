/*
 * Companion code for DeclineJobDialogFragment. It writes the declineReasons array into a
 * saved-state bundle and reads it back, and it injects the action executor and availability from
 * their scopes. It also provides a producer that makes new fragment instances for the driver app
 * scope. Save and restore use the same bundle key, so the array survives recreation even though
 * newInstance sets it only as a field.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs;

import android.os.Bundle;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.DeclineReason;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DeclineJobDialogFragment_Metacode implements Metacode<DeclineJobDialogFragment>, RetainMetacode<DeclineJobDialogFragment>, InjectMetacode<DeclineJobDialogFragment> {
    @Override
    public Class<DeclineJobDialogFragment> getMasterClass() {
        return DeclineJobDialogFragment.class;
    }

    @Override
    public void applySaveRetains(DeclineJobDialogFragment __master__, Bundle __bundle__) {
        __bundle__.putSerializable("DeclineJobDialogFragment_declineReasons", __master__.declineReasons);
    }

    @Override
    public void applyRestoreRetains(DeclineJobDialogFragment __master__, Bundle __bundle__) {
        // A bundle without that key yields null, which the dialog treats as having no preset
        // reasons.
        __master__.declineReasons = (DeclineReason[]) __bundle__.getSerializable("DeclineJobDialogFragment_declineReasons");
    }

    @Override
    public void inject(final MetaScope<?> __scope__, final DeclineJobDialogFragment __master__) {
        // Each field is filled only when the scope can supply it; a field whose scope does not
        // match is left unchanged.
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            __master__.actionExecutor = ((ChinaAppScope_Metacode.MetaScopeImpl) __scope__).com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
        }

        if (__scope__.isAssignable(DriverAppScope.class)) {
            __master__.availability = ((DriverAppScope_Metacode.MetaScopeImpl) __scope__).com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> __scope__) {
    }

    /**
     * Producer for the driver app scope. Each getInstance call returns a new fragment with no
     * event scope or reasons set, and these methods never read the stored scope.
     */
    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_dialogs_DeclineJobDialogFragment_MetaProducer {
        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends DeclineJobDialogFragment> getEntityClass() {
            return DeclineJobDialogFragment.class;
        }

        @Override
        public DeclineJobDialogFragment getInstance() {
            return new DeclineJobDialogFragment();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
