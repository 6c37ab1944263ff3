package com.telsaria.china.ui.fragments;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Wiring for ChinaFragment: fills its two activity-scope fields.
 */
public class ChinaFragment_Metacode implements Metacode<ChinaFragment>,
        InjectMetacode<ChinaFragment> {
    @Override public Class<ChinaFragment> getMasterClass() {
        return ChinaFragment.class;
    }
    /**
     * Any scope other than an activity scope leaves both fields untouched.
     */
    @Override public void inject(final MetaScope<?> scope, final ChinaFragment master) {
        if (scope.isAssignable(ActivityScope.class)) {
            ActivityScope_Metacode.MetaScopeImpl<?> impl = (ActivityScope_Metacode.MetaScopeImpl<?>)scope;
            master.delegator = impl
                .com_telsaria_china_ui_fragments_ChinaFragmentDelegator_ActivityScope_MetaProducer()
                .getInstance();
            master.dialogManager = impl
                .com_telsaria_china_ui_dialogs_DialogManager_ActivityScope_MetaProducer()
                .getInstance();
        }
    }
    @Override public void injectStatic(final MetaScope<?> scope) {
    }
}
