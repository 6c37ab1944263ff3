/*
 * Supplies Jeta's per-class hooks for DeletePhotoAction: applyLogger sets its logger from a named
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

public class DeletePhotoAction_Metacode implements Metacode<DeletePhotoAction>, LogMetacode<DeletePhotoAction>,
        InjectMetacode<DeletePhotoAction> {

    public Class<DeletePhotoAction> getMasterClass() {
        return DeletePhotoAction.class;
    }

    public void applyLogger(DeletePhotoAction master, NamedLoggerProvider<?> loggerProvider) {
        // The logger is looked up by the fixed name DeletePhotoAction.
        master.logger = (Logger) loggerProvider.get("DeletePhotoAction");
    }

    public void inject(final MetaScope<?> metaScope, final DeletePhotoAction master) {
        // dbManager is assigned only when the scope is assignable to ChinaAppScope, using that
        // scope's DbManager producer; for any other scope the field is left as it was.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) metaScope).
                    com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Empty because DeletePhotoAction declares no static injected fields.
     */
    public void injectStatic(final MetaScope<?> metaScope) {
    }
}
