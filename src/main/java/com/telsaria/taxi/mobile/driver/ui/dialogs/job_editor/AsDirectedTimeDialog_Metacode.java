/*
 * Fills AsDirectedTimeDialog's dependencies from a Jeta MetaScope. inject checks the scope against
 * two scope types independently, with no else between the checks. A ChinaAppScope supplies
 * actionExecutor, uiUtils and prefs, and a DriverAppScope supplies jobs. A scope assignable to
 * both fills all four fields, and one assignable to neither leaves them untouched, even though
 * createDialog dereferences jobs and the OK handler dereferences prefs and uiUtils.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

@SuppressWarnings("unused")
public class AsDirectedTimeDialog_Metacode implements Metacode<AsDirectedTimeDialog>,
        InjectMetacode<AsDirectedTimeDialog> {

    @Override
    public Class<AsDirectedTimeDialog> getMasterClass() {
        return AsDirectedTimeDialog.class;
    }

    @Override
    public void injectStatic(MetaScope<?> metaScope) {

    }

    @Override
    public void inject(MetaScope<?> metaScope, AsDirectedTimeDialog asDirectedTimeDialog) {

        // isAssignable guards the cast to ChinaAppScope_Metacode.MetaScopeImpl on the next line.
        if (metaScope.isAssignable(ChinaAppScope.class)) {

            ChinaAppScope_Metacode.MetaScopeImpl<?> scope =
                    (ChinaAppScope_Metacode.MetaScopeImpl<?>)metaScope;
            asDirectedTimeDialog.actionExecutor = scope
                    .com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer()
                    .getInstance();
            asDirectedTimeDialog.uiUtils = scope.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer()
                    .getInstance();
            asDirectedTimeDialog.prefs = scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer()
                    .getInstance();

        }

        // The DriverAppScope check guards its own cast in the same way and runs whatever the first
        // check decided.
        if (metaScope.isAssignable(DriverAppScope.class)) {

            DriverAppScope_Metacode.MetaScopeImpl scope = (DriverAppScope_Metacode.MetaScopeImpl)metaScope;
            asDirectedTimeDialog.jobs = scope
                    .com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer()
                    .getInstance();

        }

    }
}
