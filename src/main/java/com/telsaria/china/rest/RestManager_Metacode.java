/*
 * Wires a RestManager. applyLogger sets its logger from a named provider, and inject fills its
 * client, converter, request interceptor and error handler from producers of the app scope.
 * injectStatic sets nothing.
 */
package com.telsaria.china.rest;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class RestManager_Metacode implements Metacode<RestManager>, LogMetacode<RestManager>, InjectMetacode<RestManager> {
	public Class<RestManager> getMasterClass() {
		return RestManager.class;
	}

	@Override
	public void applyLogger(RestManager master, NamedLoggerProvider<?> loggers) {
		// The cast requires the provider to hand back a com.telsaria.china.log.Logger for the name
		// "REST".
		master.logger = (Logger)loggers.get("REST");
	}

	@Override
	public void inject(final MetaScope<?> scope, final RestManager master) {
		// A scope that is not assignable to ChinaAppScope leaves all four fields unchanged.
		if (scope.isAssignable(ChinaAppScope.class)) {
			// The cast assumes the scope is a ChinaAppScope_Metacode.MetaScopeImpl, and any other
			// implementation throws ClassCastException here.
			final ChinaAppScope_Metacode.MetaScopeImpl<?> injectables = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
			master.client = injectables.retrofit_client_Client_ChinaAppScope_MetaProducer().getInstance();
			master.converter = injectables.retrofit_converter_Converter_ChinaAppScope_MetaProducer().getInstance();
			master.requestInterceptor = injectables.retrofit_RequestInterceptor_ChinaAppScope_MetaProducer().getInstance();
			master.errorHandler = injectables.retrofit_ErrorHandler_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(final MetaScope<?> scope) {
	}
}
