/*
 * Injection support for StopWaitingTimeDialog. When the scope is assignable to ChinaAppScope,
 * inject casts it once and takes both the ActionExecutor and the SharedPreferences from its
 * producers. No other scope type is checked, so for any other scope both fields stay as they were.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class StopWaitingTimeDialog_Metacode implements Metacode<StopWaitingTimeDialog>, InjectMetacode<StopWaitingTimeDialog> {

    public Class<StopWaitingTimeDialog> getMasterClass() {
        return StopWaitingTimeDialog.class;
    }

    /**
     * Empty, because StopWaitingTimeDialog has no static fields to fill.
     */
    public void injectStatic(final MetaScope<?> scope) {
    }

    public void inject(final MetaScope<?> scope, final StopWaitingTimeDialog master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl) scope;
            master.actionExecutor = impl.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer()
                    .getInstance();
            master.prefs = impl.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
        }
    }
}
