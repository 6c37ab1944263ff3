/*
 * Injects DbManager into GetDriverStatusAction from a ChinaAppScope and provides a producer that a
 * DriverAppScope uses to create new instances. The producer only calls constructors and assigns no
 * fields.
 */
package com.telsaria.taxi.mobile.driver.actions.driver;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import java.util.UUID;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class GetDriverStatusAction_Metacode implements Metacode<GetDriverStatusAction>,InjectMetacode<GetDriverStatusAction>
{
	public Class<GetDriverStatusAction> getMasterClass() {
		return GetDriverStatusAction.class;
	}

	public void inject(final MetaScope<?> scope, final GetDriverStatusAction master) {
		if (scope.isAssignable(ChinaAppScope.class)) {
			master.dbManager = ((ChinaAppScope_Metacode.MetaScopeImpl)scope).com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
		}
	}

	public void injectStatic(final MetaScope<?> __scope) {
	}

	/**
	 * Holds the DriverAppScope it was created for; getEntityClass reports the action class and
	 * isImplemented returns true.
	 */
	public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_actions_driver_GetDriverStatusAction_MetaProducer
	{
		public DriverAppScope __scope__;
		public MetaProducerImpl(DriverAppScope __scope__) {
			this.__scope__ = __scope__;
		}
		public Class<? extends GetDriverStatusAction> getEntityClass() {
			return GetDriverStatusAction.class;
		}
		/**
		 * Uses the one-argument constructor, so includeDoingJobStatus stays true and active jobs
		 * report DOING_JOB.
		 */
		public GetDriverStatusAction getInstance(UUID driverId) {
			return new GetDriverStatusAction(driverId);
		}
		/**
		 * Passes the flag through, letting callers ask for the stored status alone.
		 */
		public GetDriverStatusAction getInstance(UUID driverId,boolean includeDoingJobStatus) {
			return new GetDriverStatusAction(driverId,includeDoingJobStatus);
		}
		public boolean isImplemented() {
			return true;
		}
	}
}
