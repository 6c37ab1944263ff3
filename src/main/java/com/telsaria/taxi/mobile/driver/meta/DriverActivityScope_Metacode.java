/*
 * Describes what a DriverActivityScope can supply. MetaScopeImpl wraps the scope, answers
 * scope-type checks, and hands out producers for DriverUiDelegator, DriverFragmentDelegator and
 * HotkeyInterceptor, passing any other class to the ActivityScope_Metacode parent. Each of the
 * three producers is built on first request with the wrapped scope and reused afterwards. Because
 * getMetaScope returns a new wrapper on every call, that reuse holds per wrapper, not per
 * DriverActivityScope.
 */
package com.telsaria.taxi.mobile.driver.meta;

import com.telsaria.china.meta.ActivityScope_Metacode;
import com.telsaria.taxi.mobile.driver.ui.DriverFragmentDelegator_Metacode;
import com.telsaria.taxi.mobile.driver.ui.DriverUiDelegator_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.base.HotkeyInterceptor_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.inject.MetaScopeMetacode;

public class DriverActivityScope_Metacode implements Metacode<DriverActivityScope>, MetaScopeMetacode<DriverActivityScope> {

	@Override
	public Class<DriverActivityScope> getMasterClass() {
		return DriverActivityScope.class;
	}

	@Override
	public MetaScope<DriverActivityScope> getMetaScope(DriverActivityScope scope) {
		return new MetaScopeImpl<DriverActivityScope>(scope);
	}

	/**
	 * Typed producer contracts that the three MetaProducerImpl classes implement, so
	 * getMetaProducer can return them without knowing their concrete classes.
	 */
	public static interface com_telsaria_taxi_mobile_driver_ui_DriverUiDelegator_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.ui.DriverUiDelegator> {
		public com.telsaria.taxi.mobile.driver.ui.DriverUiDelegator getInstance();
	}

	public static interface com_telsaria_taxi_mobile_driver_ui_DriverFragmentDelegator_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.ui.DriverFragmentDelegator> {
		public com.telsaria.taxi.mobile.driver.ui.DriverFragmentDelegator getInstance();
	}

	public static interface com_telsaria_taxi_mobile_driver_ui_activities_base_HotkeyInterceptor_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.ui.activities.base.HotkeyInterceptor> {
		public com.telsaria.taxi.mobile.driver.ui.activities.base.HotkeyInterceptor getInstance();
	}

	public static class MetaScopeImpl<S extends DriverActivityScope> extends ActivityScope_Metacode.MetaScopeImpl<S> {

		/**
		 * Kept as S, so getScope returns the driver subtype rather than the parent's type.
		 */
		private final S scope;

		public MetaScopeImpl(S scope) {
			super(scope);
			this.scope = scope;
		}

		@Override
		public S getScope() {
			return scope;
		}

		@Override
		public boolean isAssignable(Class scopeClass) {
			// Matches DriverActivityScope exactly, and leaves every other class, ActivityScope
			// included, to the parent's check.
			return scopeClass == DriverActivityScope.class || super.isAssignable(scopeClass);
		}

		/**
		 * Null until the first request; each of the three producer fields follows the same
		 * pattern.
		 */
		private com_telsaria_taxi_mobile_driver_ui_DriverUiDelegator_MetaProducer driverUiDelegatorProducer;

		public com_telsaria_taxi_mobile_driver_ui_DriverUiDelegator_MetaProducer com_telsaria_taxi_mobile_driver_ui_DriverUiDelegator_DriverActivityScope_MetaProducer() {
			if (driverUiDelegatorProducer == null) {
				// The lock is the interface's Class object, shared by every MetaScopeImpl
				// instance, so first-time creation in one wrapper waits for another wrapper
				// holding the same lock.
				synchronized(com_telsaria_taxi_mobile_driver_ui_DriverUiDelegator_MetaProducer.class) {
					if (driverUiDelegatorProducer == null) {
						// The producer receives the driver activity scope, not the wrapper.
						driverUiDelegatorProducer = new DriverUiDelegator_Metacode.MetaProducerImpl(getScope());
					}
				}
			}
			return driverUiDelegatorProducer;
		}

		private com_telsaria_taxi_mobile_driver_ui_DriverFragmentDelegator_MetaProducer driverFragmentDelegatorProducer;

		public com_telsaria_taxi_mobile_driver_ui_DriverFragmentDelegator_MetaProducer com_telsaria_taxi_mobile_driver_ui_DriverFragmentDelegator_DriverActivityScope_MetaProducer() {
			if (driverFragmentDelegatorProducer == null) {
				synchronized(com_telsaria_taxi_mobile_driver_ui_DriverFragmentDelegator_MetaProducer.class) {
					if (driverFragmentDelegatorProducer == null) {
						driverFragmentDelegatorProducer = new DriverFragmentDelegator_Metacode.MetaProducerImpl(getScope());
					}
				}
			}
			return driverFragmentDelegatorProducer;
		}

		private com_telsaria_taxi_mobile_driver_ui_activities_base_HotkeyInterceptor_MetaProducer hotkeyInterceptorProducer;

		/**
		 * Same lazy, locked creation as the two producers above, for HotkeyInterceptor.
		 */
		public com_telsaria_taxi_mobile_driver_ui_activities_base_HotkeyInterceptor_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_base_HotkeyInterceptor_DriverActivityScope_MetaProducer() {
			if (hotkeyInterceptorProducer == null) {
				synchronized(com_telsaria_taxi_mobile_driver_ui_activities_base_HotkeyInterceptor_MetaProducer.class) {
					if (hotkeyInterceptorProducer == null) {
						hotkeyInterceptorProducer = new HotkeyInterceptor_Metacode.MetaProducerImpl(getScope());
					}
				}
			}
			return hotkeyInterceptorProducer;
		}

		@Override
		@SuppressWarnings("unchecked")
		public <E> MetaProducer<? extends E> getMetaProducer(Class<E> entityClass) {
			// Matching is by exact Class identity; a subclass or supertype of these three does not
			// match here and goes to the parent.
			if (entityClass == com.telsaria.taxi.mobile.driver.ui.DriverUiDelegator.class) {
				return (MetaProducer<? extends E>)com_telsaria_taxi_mobile_driver_ui_DriverUiDelegator_DriverActivityScope_MetaProducer();
			} else if (entityClass == com.telsaria.taxi.mobile.driver.ui.DriverFragmentDelegator.class) {
				return (MetaProducer<? extends E>)com_telsaria_taxi_mobile_driver_ui_DriverFragmentDelegator_DriverActivityScope_MetaProducer();
			} else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.base.HotkeyInterceptor.class) {
				return (MetaProducer<? extends E>)com_telsaria_taxi_mobile_driver_ui_activities_base_HotkeyInterceptor_DriverActivityScope_MetaProducer();

			}
			// Every other entity class is resolved by the ActivityScope parent.
			return super.getMetaProducer(entityClass);
		}

	}

}
