/*
 * Supplies Jeta's per-class hooks for LoadPhotosAction: applyLogger sets its logger from a named
 * provider, and inject sets its database manager from the application scope.
 */
package com.telsaria.taxi.mobile.driver.actions.job.attachment;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class LoadPhotosAction_Metacode implements Metacode<LoadPhotosAction>, LogMetacode<LoadPhotosAction>,
        InjectMetacode<LoadPhotosAction> {

    public Class<LoadPhotosAction> getMasterClass() {
        return LoadPhotosAction.class;
    }

    public void applyLogger(LoadPhotosAction master, NamedLoggerProvider<?> loggerProvider) {
        // The logger is looked up by the fixed name LoadPhotosAction.
        master.logger = (Logger) loggerProvider.get("LoadPhotosAction");
    }

    public void inject(final MetaScope<?> metaScope, final LoadPhotosAction master) {
        // dbManager is assigned only when the scope is assignable to ChinaAppScope; otherwise the
        // field is left as it was.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) metaScope).
                    com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(final MetaScope<?> metaScope) {
    }
}
