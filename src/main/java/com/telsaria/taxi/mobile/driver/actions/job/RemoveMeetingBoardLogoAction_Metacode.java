/*
 * Injects `Logger` and `Application` into a `RemoveMeetingBoardLogoAction` when the scope is
 * assignable to `ChinaAppScope`. In any other scope, both fields stay null.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class RemoveMeetingBoardLogoAction_Metacode
        implements Metacode<RemoveMeetingBoardLogoAction>, InjectMetacode<RemoveMeetingBoardLogoAction>
{
    @Override
    public Class<RemoveMeetingBoardLogoAction> getMasterClass()
    {
        return RemoveMeetingBoardLogoAction.class;
    }

    @Override
    public void inject(final MetaScope<?> scope, final RemoveMeetingBoardLogoAction master)
    {
        if (scope.isAssignable(ChinaAppScope.class))
        {
            final ChinaAppScope_Metacode.MetaScopeImpl<?> appScope =
                    ((ChinaAppScope_Metacode.MetaScopeImpl<?>) scope);
            master.logger = appScope
                    .com_telsaria_china_log_Logger_ChinaAppScope_MetaProducer().getInstance();
            // `application` is needed to resolve logo file paths, and `logger` only reports
            // successful deletions.
            master.application = appScope
                    .android_app_Application_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * No static members exist to inject.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope)
    {
    }
}
