package com.telsaria.taxi.mobile.driver.actions.job;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

/**
 * Supplies dbManager from ChinaAppScope. In other scopes it stays null and execute throws
 * NullPointerException.
 */
public class GetJobStatusAction_Metacode implements Metacode<GetJobStatusAction>, InjectMetacode<GetJobStatusAction> {
    public Class<GetJobStatusAction> getMasterClass() {
        return GetJobStatusAction.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final GetJobStatusAction master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

}
