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
 * Wiring for VersionedEntityProvider: the "VersionedEntityProvider" logger and the app DbManager.
 */
public class VersionedEntityProvider_Metacode implements Metacode<VersionedEntityProvider>,
        LogMetacode<VersionedEntityProvider>, InjectMetacode<VersionedEntityProvider> {
    @Override public Class<VersionedEntityProvider> getMasterClass() {
        return VersionedEntityProvider.class;
    }
    @Override public void applyLogger(VersionedEntityProvider master, NamedLoggerProvider<?> provider) {
        master.log = (Logger) provider.get("VersionedEntityProvider");
    }
    @Override public void inject(final MetaScope<?> scope, final VersionedEntityProvider master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.dbManager = impl
                .com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer()
                .getInstance();
        }
    }
    @Override public void injectStatic(final MetaScope<?> scope) {
    }
}
