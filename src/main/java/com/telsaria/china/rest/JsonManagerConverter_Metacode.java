package com.telsaria.china.rest;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

/**
 * Wiring for JsonManagerConverter: the "REST" logger and the app-scope JsonManager.
 */
public class JsonManagerConverter_Metacode implements Metacode<JsonManagerConverter>,
        LogMetacode<JsonManagerConverter>, InjectMetacode<JsonManagerConverter> {
    @Override public Class<JsonManagerConverter> getMasterClass() {
        return JsonManagerConverter.class;
    }
    @Override public void applyLogger(JsonManagerConverter master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("REST");
    }
    @Override public void inject(final MetaScope<?> scope, final JsonManagerConverter master) {
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
            master.jsonManager = impl
                .com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer()
                .getInstance();
        }
    }
    @Override public void injectStatic(final MetaScope<?> scope) {
    }
}
