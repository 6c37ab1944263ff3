/*
 * Sets up logging and injection for CalcWorkingHoursAction: applyLogger gives it a logger named
 * after the class, and inject fills its time provider from the app scope. execute reads both
 * fields without null checks, so both hooks run before it.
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

public class CalcWorkingHoursAction_Metacode implements Metacode<CalcWorkingHoursAction>, LogMetacode<CalcWorkingHoursAction>, InjectMetacode<CalcWorkingHoursAction> {
    public Class<CalcWorkingHoursAction> getMasterClass() {
            return CalcWorkingHoursAction.class;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void applyLogger(CalcWorkingHoursAction master, NamedLoggerProvider<?> provider) {
        // The provider is cast to one that yields this app's Logger type, and the name passed tags
        // the log lines.
        master.logger = ((NamedLoggerProvider<Logger>) provider).get("CalcWorkingHoursAction");
    }

    @Override
    public void inject(final MetaScope<?> scope, final CalcWorkingHoursAction master) {

        // timeProvider is set only when the scope is assignable to ChinaAppScope; otherwise the
        // field keeps its current value.
        if (scope.isAssignable(ChinaAppScope.class)) {

            master.timeProvider = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
        }
    }

    /**
     * The class has no static fields to fill, so this is empty.
     */
    @Override
    public void injectStatic(final MetaScope<?> scope) {
    }

}
