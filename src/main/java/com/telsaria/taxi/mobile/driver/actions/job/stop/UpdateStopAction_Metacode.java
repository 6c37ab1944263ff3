/*
 * Connects UpdateStopAction to the injection framework. inject() sets only the database manager,
 * and only when the scope is assignable to ChinaAppScope. No producer is defined in this class.
 */
package com.telsaria.taxi.mobile.driver.actions.job.stop;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class UpdateStopAction_Metacode implements Metacode<UpdateStopAction>, InjectMetacode<UpdateStopAction> {

    public UpdateStopAction_Metacode() {
    }

    @Override
    public Class<UpdateStopAction> getMasterClass() {
        return UpdateStopAction.class;
    }

    @Override
    public void inject(MetaScope<?> ms, final UpdateStopAction instance) {
        if (ms.isAssignable(ChinaAppScope.class)) {
            // The cast relies on a scope assignable to ChinaAppScope being backed by this
            // MetaScopeImpl class.
            ChinaAppScope_Metacode.MetaScopeImpl  scp = (ChinaAppScope_Metacode.MetaScopeImpl) ms;
            instance.dbManager = scp.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * The action has no static injected fields, so nothing is done here.
     */
    @Override
    public void injectStatic(MetaScope<?> instance) {

    }

}
