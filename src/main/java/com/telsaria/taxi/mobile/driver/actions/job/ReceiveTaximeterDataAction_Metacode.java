/*
 * Fills a `ReceiveTaximeterDataAction`'s dependencies from a `MetaScope`. The two scope checks are
 * independent: a scope assignable to both sets both fields, and one assignable to neither leaves
 * `dbManager` and `metaFactory` null. `dbManager` is fetched once at injection. `metaFactory` only
 * keeps the scope, so each sync action is produced when `execute` asks for it.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import java.util.UUID;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class ReceiveTaximeterDataAction_Metacode
        implements Metacode<ReceiveTaximeterDataAction>, InjectMetacode<ReceiveTaximeterDataAction>
{
    @Override
    public Class<ReceiveTaximeterDataAction> getMasterClass()
    {
        return ReceiveTaximeterDataAction.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final ReceiveTaximeterDataAction master)
    {
        if (scope.isAssignable(ChinaAppScope.class))
        {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> appScope =
                    ((ChinaAppScope_Metacode.MetaScopeImpl<?>) scope);
            master.dbManager = appScope
                    .com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class))
        {
            final DriverAppScope_Metacode.MetaScopeImpl appScope =
                    ((DriverAppScope_Metacode.MetaScopeImpl) scope);
            // The anonymous factory captures `appScope`. Each `getSyncJobAction` call asks the
            // producer with the job id and commit flag given at that moment, not with values known
            // at injection.
            master.metaFactory = new ReceiveTaximeterDataAction.MetaFactory()
            {
                @Override
                public SyncJobAction getSyncJobAction(final UUID jobId, final boolean commit)
                {
                    return appScope
                            .com_telsaria_taxi_mobile_driver_actions_job_SyncJobAction_DriverAppScope_MetaProducer()
                            .getInstance(jobId, commit);
                }
            };
        }
    }

    /**
     * The action has no static members, so there is nothing to inject here.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope)
    {
    }
}
