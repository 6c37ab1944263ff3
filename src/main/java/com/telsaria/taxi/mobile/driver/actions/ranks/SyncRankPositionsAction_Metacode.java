/*
 * Supplies a SyncRankPositionsAction with its dependencies. It reports which class it serves,
 * gives the action a logger named after that class, and fills its database manager from the
 * application scope. No static members are set.
 */
package com.telsaria.taxi.mobile.driver.actions.ranks;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class SyncRankPositionsAction_Metacode implements Metacode<SyncRankPositionsAction> ,LogMetacode<SyncRankPositionsAction> , InjectMetacode<SyncRankPositionsAction> {

    @Override
    public Class<SyncRankPositionsAction> getMasterClass() {
        return SyncRankPositionsAction.class;
    }

    @Override
    public void applyLogger(SyncRankPositionsAction master, NamedLoggerProvider<?> provider) {
        // The logger name is the plain class name, so this action's log lines carry that tag.
        master.logger = (Logger) provider.get("SyncRankPositionsAction");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void inject(final MetaScope<?> scope, final SyncRankPositionsAction master) {
        // The database manager is assigned only when the scope can be treated as the application
        // scope. For any other scope the field keeps its current value.
        if (scope.isAssignable(ChinaAppScope.class)) {
            master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl) scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    @Override
    public void injectStatic(final MetaScope<?> scope) {}

}
