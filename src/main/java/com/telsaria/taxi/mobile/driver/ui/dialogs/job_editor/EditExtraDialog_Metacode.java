/*
 * Jeta support code for EditExtraDialog. inject fills actionExecutor and uiUtils when the scope is
 * a ChinaAppScope. applySaveRetains and applyRestoreRetains move extraTemplates into and out of a
 * Bundle under a single key, so the list survives recreation. MetaProducerImpl lets a
 * DriverAppScope build the dialog either bare or already passed through init.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor;

import android.os.Bundle;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.Extra;
import com.telsaria.taxi.mobile.driver.orm.entity.ExtraTemplate;

import java.util.ArrayList;
import java.util.List;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

@SuppressWarnings("unused")
public class EditExtraDialog_Metacode implements Metacode<EditExtraDialog>,
        RetainMetacode<EditExtraDialog>, InjectMetacode<EditExtraDialog> {

    @Override
    public Class<EditExtraDialog> getMasterClass() {
        return EditExtraDialog.class;
    }

    @Override
    public void injectStatic(MetaScope<?> metaScope) {

    }

    @Override
    public void inject(MetaScope<?> metaScope, EditExtraDialog editExtraDialog) {
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> scopeImpl =
                    (ChinaAppScope_Metacode.MetaScopeImpl<?>)metaScope;
            editExtraDialog.actionExecutor = scopeImpl
                    .com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer()
                    .getInstance();
            editExtraDialog.uiUtils = scopeImpl.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer()
                    .getInstance();
        }
    }

    @Override
    public void applyRestoreRetains(EditExtraDialog editExtraDialog, Bundle bundle) {
        //noinspection unchecked
        editExtraDialog.extraTemplates = (ArrayList<ExtraTemplate>)bundle.getSerializable("EditExtraDialog_extraTemplates");
    }

    @Override
    public void applySaveRetains(EditExtraDialog editExtraDialog, Bundle bundle) {
        // The list is stored as Serializable, so every ExtraTemplate in it must be serializable
        // for the save to succeed.
        bundle.putSerializable("EditExtraDialog_extraTemplates", editExtraDialog.extraTemplates);
    }

    public static class MetaProducerImpl
            implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_dialogs_job_editor_EditExtraDialog_MetaProducer {

        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends EditExtraDialog> getEntityClass() {
            return EditExtraDialog.class;
        }

        @Override
        public EditExtraDialog getInstance(List<ExtraTemplate> extraTemplates, int eventScope, Extra extra, String currency) {
            // Each call builds a new dialog and runs init on it in one step.
            return new EditExtraDialog().init(extraTemplates, eventScope, extra, currency);
        }

        @Override
        public EditExtraDialog getInstance() {
            // A bare dialog has no arguments and no templates, so init must run before
            // createDialog reads them.
            return new EditExtraDialog();
        }

        @Override
        public boolean isImplemented() {
            return true;
        }
    }
}
