package com.telsaria.taxi.mobile.driver.actions.job;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

/**
 * Jeta metacode for DeleteFullJobAction: its named logger and, from ChinaAppScope, dbManager.
 */
public class DeleteFullJobAction_Metacode implements Metacode<DeleteFullJobAction>,
        LogMetacode<DeleteFullJobAction>,
        InjectMetacode<DeleteFullJobAction> {

    @Override
    public Class<DeleteFullJobAction> getMasterClass() {
        return DeleteFullJobAction.class;
    }

    @Override
    public void applyLogger(DeleteFullJobAction master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("DeleteFullJobAction");
    }

    @Override
    public void inject(final MetaScope<?> scope, final DeleteFullJobAction master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }
}
