/*
 * Lets Jeta fill UploadPhotoAction's injected database manager; the action has no logger field, so
 * there is no logger hook.
 */
package com.telsaria.taxi.mobile.driver.actions.job.attachment;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class UploadPhotoAction_Metacode implements Metacode<UploadPhotoAction>, InjectMetacode<UploadPhotoAction> {

    public Class<UploadPhotoAction> getMasterClass() {
        return UploadPhotoAction.class;
    }

    public void inject(final MetaScope<?> metaScope, final UploadPhotoAction master) {
        // Injection happens only for a scope assignable to ChinaAppScope, with the manager taken
        // from that scope's DbManager producer.
        if (metaScope.isAssignable(ChinaAppScope.class)) {
            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) metaScope).
                    com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    public void injectStatic(final MetaScope<?> metaScope) {
    }
}
