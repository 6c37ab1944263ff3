/*
 * Jeta support code for MeterPriceDialog. applyLogger sets daLogger to the logger the provider
 * returns for the name DriverActivity. inject sets uiUtils when the scope is a ChinaAppScope. The
 * two calls are independent, and injectStatic fills nothing.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class MeterPriceDialog_Metacode implements Metacode<MeterPriceDialog>,
        LogMetacode<MeterPriceDialog>, InjectMetacode<MeterPriceDialog> {
    @Override
    public Class<MeterPriceDialog> getMasterClass() {
        return MeterPriceDialog.class;
    }

    @Override
    public void applyLogger(MeterPriceDialog meterPriceDialog, NamedLoggerProvider<?> namedLoggerProvider) {
        // The cast assumes the provider returns a com.telsaria.china.log.Logger for this name.
        meterPriceDialog.daLogger = (Logger) namedLoggerProvider.get("DriverActivity");
    }

    @Override
    public void injectStatic(MetaScope<?> metaScope) {

    }

    @Override
    public void inject(MetaScope<?> metaScope, MeterPriceDialog meterPriceDialog) {
        if (metaScope.isAssignable(ChinaAppScope.class)) {

            ChinaAppScope_Metacode.MetaScopeImpl<?> scopeImpl = (ChinaAppScope_Metacode.MetaScopeImpl<?>)metaScope;
            meterPriceDialog.uiUtils = scopeImpl.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer()
                    .getInstance();

        }
    }
}
