package com.telsaria.china.ui.fragments.list;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

/**
 * Wiring for CollectionFragment: names its logger and fills its two app-scope fields.
 */
public class CollectionFragment_Metacode implements Metacode<CollectionFragment>,
        LogMetacode<CollectionFragment>,
        InjectMetacode<CollectionFragment> {
    @Override public Class<CollectionFragment> getMasterClass() {
        return CollectionFragment.class;
    }
    @Override public void applyLogger(CollectionFragment master,
        NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("CollectionFragment");
    }
    /**
     * Nothing is assigned unless the scope is a ChinaAppScope.
     */
    @Override public void inject(final MetaScope<?> scope, final CollectionFragment master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
            master.uiUtils = impl
                .com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer()
                .getInstance();
            master.actionExecutor = impl
                .com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer()
                .getInstance();
        }
    }
    @Override public void injectStatic(final MetaScope<?> scope) {
    }
}
