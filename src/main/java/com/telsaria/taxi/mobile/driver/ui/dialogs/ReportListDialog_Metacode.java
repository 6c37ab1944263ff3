/*
 * Fills the uiUtils field of a ReportListDialog from a dependency scope. inject copies the
 * instance from the scope's UiUtils producer only when the scope is assignable to ChinaAppScope,
 * and any other scope leaves the field unchanged. No static members are injected, so injectStatic
 * does nothing.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ReportListDialog_Metacode implements Metacode<ReportListDialog>, InjectMetacode<ReportListDialog> {

    @Override
    public Class<ReportListDialog> getMasterClass() {
        return ReportListDialog.class;
    }

    @Override
    public void inject(MetaScope<?> scope, ReportListDialog master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.uiUtils = ((ChinaAppScope_Metacode.MetaScopeImpl<?>) scope).com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(MetaScope<?> scope) {
    }
}
