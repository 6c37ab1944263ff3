/*
 * Gives a CheckEtaAction a logger named CheckEtaAction and, when the scope is assignable to
 * ChinaAppScope, a dbManager; execute uses the logger and dbManager only when the ETA changes.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class CheckEtaAction_Metacode implements Metacode<CheckEtaAction>, LogMetacode<CheckEtaAction>, InjectMetacode<CheckEtaAction> {
    public Class<CheckEtaAction> getMasterClass() {
            return CheckEtaAction.class;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void applyLogger(CheckEtaAction master, NamedLoggerProvider<?> provider) {
        // The provider is cast to one that yields this app's Logger type, and the name passed tags
        // the log lines.
        master.logger = ((NamedLoggerProvider<Logger>) provider).get("CheckEtaAction");
    }

    @Override
    public void inject(final MetaScope<?> scope, final CheckEtaAction master) {

        // In a scope of any other type, dbManager is left as it was.
        if (scope.isAssignable(ChinaAppScope.class)) {

            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * The class has no static members to inject.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

}
