package com.telsaria.china.orm;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

/**
 * Wiring for DbManager: the "DbManager" logger and the application.
 */
public class DbManager_Metacode implements Metacode<DbManager>, LogMetacode<DbManager>, InjectMetacode<DbManager> {
    @Override public Class<DbManager> getMasterClass() {
        return DbManager.class;
    }
    @Override public void applyLogger(DbManager master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("DbManager");
    }
    @Override public void inject(final MetaScope<?> scope, final DbManager master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.application = impl
                .android_app_Application_ChinaAppScope_MetaProducer()
                .getInstance();
        }
    }
    @Override public void injectStatic(final MetaScope<?> scope) {
    }
}
