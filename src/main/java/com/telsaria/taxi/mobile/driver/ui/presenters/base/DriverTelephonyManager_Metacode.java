/*
 * Supplies the Jeta metacode for DriverTelephonyManager: a logger named "DriverTelephonyManager"
 * through applyLogger, and field injection through inject, where each scope provides the fields it
 * knows. MetaProducerImpl hands out a single lazily built DriverTelephonyManager per producer; it
 * only calls the empty constructor, so the instance still needs applyLogger and inject before use.
 */
package com.telsaria.taxi.mobile.driver.ui.presenters.base;

public class DriverTelephonyManager_Metacode
	implements org.brooth.jeta.Metacode<com.telsaria.taxi.mobile.driver.ui.presenters.base.DriverTelephonyManager>
	, org.brooth.jeta.log.LogMetacode<com.telsaria.taxi.mobile.driver.ui.presenters.base.DriverTelephonyManager>
	, org.brooth.jeta.inject.InjectMetacode<com.telsaria.taxi.mobile.driver.ui.presenters.base.DriverTelephonyManager>
{
	@Override
	public Class<com.telsaria.taxi.mobile.driver.ui.presenters.base.DriverTelephonyManager> getMasterClass() {
		return com.telsaria.taxi.mobile.driver.ui.presenters.base.DriverTelephonyManager.class;
	}
	
	@Override
	public void applyLogger(final com.telsaria.taxi.mobile.driver.ui.presenters.base.DriverTelephonyManager master, final org.brooth.jeta.log.NamedLoggerProvider<?> provider) {
		// The provider's result is cast to the app's Logger type before it is stored in the field.
		master.logger = (com.telsaria.china.log.Logger) provider.get("DriverTelephonyManager");
	}
	   
	@Override
	public void inject(final org.brooth.jeta.inject.MetaScope<?> scope, final com.telsaria.taxi.mobile.driver.ui.presenters.base.DriverTelephonyManager master) {
		// The two scope checks are independent: a scope assignable to both fills all seven fields,
		// while one assignable to neither leaves them null.
		if (scope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
			com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?> productionScope = (com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
			// Each field takes the instance from its producer in the scope, in the same way as
			// getInstance below.
			master.encryptedPrefsProvider = productionScope.com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer().getInstance();
			master.prefs = productionScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
			master.timeProvider = productionScope.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
			master.actionExecutor = productionScope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
			master.context = productionScope.android_content_Context_ChinaAppScope_MetaProducer().getInstance();
			master.resources = productionScope.android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
		}
		if (scope.isAssignable(com.telsaria.taxi.mobile.driver.meta.DriverAppScope.class)) {
			com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl productionScope = (com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl)scope;
			// availability comes only from DriverAppScope, so callController and callPassenger
			// need that scope.
			master.availability = productionScope.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
		}
	}   

	/**
	 * Left empty: DriverTelephonyManager declares no static fields to inject.
	 */
	@Override
	public void injectStatic(final org.brooth.jeta.inject.MetaScope<?> scope) {
	}
	
	public static class MetaProducerImpl
		implements com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_presenters_base_DriverTelephonyManager_MetaProducer
	{
		/**
		 * Kept from the constructor; getInstance does not use it.
		 */
		public com.telsaria.taxi.mobile.driver.meta.DriverAppScope __scope__;
		
		public MetaProducerImpl(com.telsaria.taxi.mobile.driver.meta.DriverAppScope __scope__) {
			this.__scope__ = __scope__;
		}
			
		@Override
		public Class<? extends com.telsaria.taxi.mobile.driver.ui.presenters.base.DriverTelephonyManager> getEntityClass() {
			return com.telsaria.taxi.mobile.driver.ui.presenters.base.DriverTelephonyManager.class;
		}
		   
		@Override
		public boolean isImplemented() {
			return true;
		}
		
		/**
		 * volatile lets the unsynchronized first null check see a fully built instance written by
		 * another thread.
		 */
		private volatile com.telsaria.taxi.mobile.driver.ui.presenters.base.DriverTelephonyManager instance;
		
		@Override
		public com.telsaria.taxi.mobile.driver.ui.presenters.base.DriverTelephonyManager getInstance() {
			// Double-checked locking: the lock is taken only while no instance exists, and the
			// second check stops two threads from each creating one.
			if (instance == null) {
				synchronized (this) {
					if (instance == null) {
						instance = new com.telsaria.taxi.mobile.driver.ui.presenters.base.DriverTelephonyManager();
					}
				}
			}
			return instance;
		}
	}
}
