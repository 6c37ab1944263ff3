/*
 * Supplies PaymentUtils to the Jeta meta framework. inject copies four shared objects (resources,
 * UI utilities, application and preferences) from an app scope into an existing PaymentUtils.
 * MetaProducerImpl gives DriverAppScope one lazily built PaymentUtils per producer, built through
 * the PaymentUtils constructor, which calls MetaHelper.inject.
 */
package com.telsaria.taxi.mobile.driver.utils;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class PaymentUtils_Metacode implements Metacode<PaymentUtils>, InjectMetacode<PaymentUtils> {
	@Override
	public Class<PaymentUtils> getMasterClass() {
		return PaymentUtils.class;
	}

	@Override
	@SuppressWarnings("all")
	public void inject(final MetaScope<?> __metaScope__, final PaymentUtils existing) {
		// Fields are assigned only when the scope is assignable to ChinaAppScope, after a cast to
		// its MetaScopeImpl. Any other scope leaves all four fields untouched, so they stay null
		// on a fresh instance.
		if (__metaScope__.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl metaScope = (ChinaAppScope_Metacode.MetaScopeImpl) __metaScope__;
			existing.resources = metaScope.android_content_res_Resources_ChinaAppScope_MetaProducer().getInstance();
			existing.uiUtils = metaScope.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
			existing.app = metaScope.android_app_Application_ChinaAppScope_MetaProducer().getInstance();
			existing.prefs = metaScope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	/**
	 * PaymentUtils has no static fields to inject, so this does nothing.
	 */
	@Override
	public void injectStatic(final MetaScope<?> __metaScope__) {
	}

	public static class MetaProducerImpl implements
			DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_utils_PaymentUtils_MetaProducer {
		public DriverAppScope __scope__;

		public MetaProducerImpl(DriverAppScope scope) {
			__scope__ = scope;
		}

		@Override
		public Class<? extends PaymentUtils> getEntityClass() {
			return PaymentUtils.class;
		}

		private volatile PaymentUtils instance;

		@Override
		public PaymentUtils getInstance() {
			// Double-checked locking on the volatile field keeps one PaymentUtils per producer
			// even when first calls arrive from several threads at once.
			if (instance == null) {
				synchronized (this) {
					if (instance == null) {
						instance = new PaymentUtils();
					}
				}
			}
			return instance;
		}

		@Override
		public boolean isImplemented() {
			return true;
		}
	}
}
