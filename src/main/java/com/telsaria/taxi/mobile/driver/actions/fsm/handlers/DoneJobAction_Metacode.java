package com.telsaria.taxi.mobile.driver.actions.fsm.handlers;

public class DoneJobAction_Metacode
	implements org.brooth.jeta.Metacode <DoneJobAction>,
			   org.brooth.jeta.log.LogMetacode <DoneJobAction>,
			   org.brooth.jeta.inject.InjectMetacode <DoneJobAction>
{
	@Override
	public Class<DoneJobAction> getMasterClass() {
		return DoneJobAction.class;
	}

	@Override
	public void applyLogger(DoneJobAction master, org.brooth.jeta.log.NamedLoggerProvider<?> provider) {
		// The logger is named "DoneJobAction" and is set apart from inject, so the scope check
		// below does not affect it.
		master.logger = (com.telsaria.china.log.Logger) provider.get("DoneJobAction");
	}

	@Override
	public void inject(final org.brooth.jeta.inject.MetaScope<?> scope, final DoneJobAction master) {
		// dbManager, rest and bus are set only in a ChinaAppScope. Otherwise they stay null.
		if (scope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
			final com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?> s =
				(com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
			master.dbManager = s.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
			master.rest = s.com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer().getInstance();
			master.bus = s.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	@Override
	public void injectStatic(final org.brooth.jeta.inject.MetaScope<?> scope) {
	}
}
