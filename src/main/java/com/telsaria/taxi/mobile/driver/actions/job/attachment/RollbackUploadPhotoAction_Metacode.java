/*
 * Hook for Jeta to inject RollbackUploadPhotoAction's database manager; the action has no logger,
 * so only field injection is implemented.
 */
package com.telsaria.taxi.mobile.driver.actions.job.attachment;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class RollbackUploadPhotoAction_Metacode implements Metacode<RollbackUploadPhotoAction>,
        InjectMetacode<RollbackUploadPhotoAction> {

    public Class<RollbackUploadPhotoAction> getMasterClass() {
        return RollbackUploadPhotoAction.class;
    }

    public void inject(final MetaScope<?> metaScope, final RollbackUploadPhotoAction master) {
        // The field is set only for a scope assignable to ChinaAppScope, from that scope's
        // DbManager producer; other scopes leave it unchanged.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) metaScope).
                    com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * Empty because the action has no static injected fields.
     */
    public void injectStatic(final MetaScope<?> metaScope) {
    }
}
