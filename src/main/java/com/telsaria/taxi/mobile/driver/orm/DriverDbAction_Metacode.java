/*
 * Fills a DriverDbAction's driverDbManager field from an app scope, doing nothing for a scope not
 * assignable to ChinaAppScope, which leaves the field unset.
 */
package com.telsaria.taxi.mobile.driver.orm;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class DriverDbAction_Metacode implements Metacode<DriverDbAction>, InjectMetacode<DriverDbAction> {
    @Override
    public Class<DriverDbAction> getMasterClass() {
        return DriverDbAction.class;
    }

    @Override
    public void inject(MetaScope<?> context, DriverDbAction master) {
        if (context.isAssignable(ChinaAppScope.class)) {

            // Takes the shared DbManager from the scope's producer; the cast to MetaScopeImpl
            // requires the scope object to be that implementation.
            master.driverDbManager = (com.telsaria.china.orm.DbManager) ((ChinaAppScope_Metacode.MetaScopeImpl) context).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();

        }
    }

    /**
     * DriverDbAction has no static fields to set.
     */
    @Override
    public void injectStatic(MetaScope<?> context) {
    }
}
