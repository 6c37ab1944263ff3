/*
 * Sets up a ChinaMapFragment's logger and dependency fields from a Jeta MetaScope. applyLogger
 * asks the provider for the logger named "ChinaMapFragment". inject fills each field from a
 * producer on the scope. A scope assignable to ActivityScope supplies delegator and dialogManager.
 * One assignable to ChinaAppScope supplies prefs, executor, uiUtils and routeUtils. A scope that
 * matches both fills all six fields; one that matches neither leaves them unchanged.
 */
package com.telsaria.china.ui.fragments.map;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ChinaMapFragment_Metacode implements Metacode<ChinaMapFragment>,
        LogMetacode<ChinaMapFragment>,
        InjectMetacode<ChinaMapFragment> {
    @Override public Class<ChinaMapFragment> getMasterClass() {
        return ChinaMapFragment.class;
    }
    @Override public void applyLogger(ChinaMapFragment master,
        NamedLoggerProvider<?> provider) {
        // The cast assumes the provider returns a Logger; any other type throws ClassCastException
        // here.
        master.logger = (Logger) provider.get("ChinaMapFragment");
    }
    @Override public void inject(final MetaScope<?> scope, final ChinaMapFragment master) {
        if (scope.isAssignable(ActivityScope.class)) {
            // This cast holds only if every scope assignable to ActivityScope is an
            // ActivityScope_Metacode.MetaScopeImpl; otherwise it throws ClassCastException.
            ActivityScope_Metacode.MetaScopeImpl<?> impl = (ActivityScope_Metacode.MetaScopeImpl<?>)scope;
            master.delegator = impl
                .com_telsaria_china_ui_fragments_ChinaFragmentDelegator_ActivityScope_MetaProducer()
                .getInstance();
            master.dialogManager = impl
                .com_telsaria_china_ui_dialogs_DialogManager_ActivityScope_MetaProducer()
                .getInstance();
        }
        // This check is separate from the ActivityScope check, not an else branch, so a scope
        // matching both fills every field.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
            master.prefs = impl
                .android_content_SharedPreferences_ChinaAppScope_MetaProducer()
                .getInstance();
            master.executor = impl
                .com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer()
                .getInstance();
            master.uiUtils = impl
                .com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer()
                .getInstance();
            master.routeUtils = impl
                .com_telsaria_china_utils_RouteUtils_ChinaAppScope_MetaProducer()
                .getInstance();
        }
    }
    /**
     * ChinaMapFragment has no static fields to inject, so this does nothing.
     */
    @Override public void injectStatic(final MetaScope<?> scope) {
    }
}
