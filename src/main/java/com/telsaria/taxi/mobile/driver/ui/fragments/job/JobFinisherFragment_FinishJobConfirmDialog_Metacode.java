/*
 * Connects the finish-job confirmation dialog nested in JobFinisherFragment to the jeta framework.
 * It gives the dialog its "DriverActivity" logger, keeps the job and driver ids across a state
 * save through a Bundle, and fills its availability, driver and job fields from a DriverAppScope.
 * injectStatic points the dialog class's static provider at the scope's producer, and the nested
 * implementation of that producer creates a new dialog on each call.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.job;

import android.os.Bundle;

import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import java.util.UUID;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class JobFinisherFragment_FinishJobConfirmDialog_Metacode implements Metacode<JobFinisherFragment.FinishJobConfirmDialog>, LogMetacode<JobFinisherFragment.FinishJobConfirmDialog>, RetainMetacode<JobFinisherFragment.FinishJobConfirmDialog>, InjectMetacode<JobFinisherFragment.FinishJobConfirmDialog> {
	public Class<JobFinisherFragment.FinishJobConfirmDialog> getMasterClass() {
		return JobFinisherFragment.FinishJobConfirmDialog.class;
	}
	
	public void applyLogger(JobFinisherFragment.FinishJobConfirmDialog master, NamedLoggerProvider<?> provider) {
		master.daLogger = (Logger) provider.get("DriverActivity");
	}
	
	/**
	 * Both ids are saved as Serializable values under keys prefixed with the dialog name.
	 * Restoring reads the same keys and casts back to UUID, so a key missing from the bundle
	 * yields null for that id.
	 */
	public void applySaveRetains(JobFinisherFragment.FinishJobConfirmDialog master, Bundle $bundle) {
		$bundle.putSerializable("FinishJobConfirmDialog_jobId", master.jobId);
		$bundle.putSerializable("FinishJobConfirmDialog_driverId", master.driverId);
	}
	
	public void applyRestoreRetains(JobFinisherFragment.FinishJobConfirmDialog master, Bundle $bundle) {
		master.jobId = (UUID) $bundle.getSerializable("FinishJobConfirmDialog_jobId");
		master.driverId = (UUID) $bundle.getSerializable("FinishJobConfirmDialog_driverId");
	}
	
	/**
	 * Only a DriverAppScope provides these three fields; any other scope leaves them unset. The
	 * cast assumes such a scope is DriverAppScope_Metacode.MetaScopeImpl.
	 */
	public void inject(final MetaScope<?> scope, final JobFinisherFragment.FinishJobConfirmDialog master) {
		if (scope.isAssignable(DriverAppScope.class)) {
			final DriverAppScope_Metacode.MetaScopeImpl appScope = (DriverAppScope_Metacode.MetaScopeImpl) scope;
			master.availability = appScope.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
			master.drivers = appScope.com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer().getInstance();
			master.jobs = appScope.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
		}
	}
	
	/**
	 * The static provider is replaced only for a DriverAppScope, and each get() defers to the
	 * scope's dialog producer at call time.
	 */
	public void injectStatic(final MetaScope<?> scope) {
		if (scope.isAssignable(DriverAppScope.class)) {
			final DriverAppScope_Metacode.MetaScopeImpl appScope = (DriverAppScope_Metacode.MetaScopeImpl) scope;
			JobFinisherFragment.FinishJobConfirmDialog.provider = new Provider<JobFinisherFragment.FinishJobConfirmDialog>(){
				public JobFinisherFragment.FinishJobConfirmDialog get(){
					return appScope.com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_FinishJobConfirmDialog_DriverAppScope_MetaProducer().getInstance();
				}
			};
		}
	}
	
	/**
	 * Produces the dialog within DriverAppScope. getInstance returns a fresh, uninjected dialog on
	 * every call, and isImplemented always reports true.
	 */
	public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_FinishJobConfirmDialog_MetaProducer {
		public DriverAppScope __scope__;
		
		public MetaProducerImpl(DriverAppScope __scope__) {
			this.__scope__ = __scope__;
		}
		
		public Class<? extends JobFinisherFragment.FinishJobConfirmDialog> getEntityClass() {
			return JobFinisherFragment.FinishJobConfirmDialog.class;
		}
		
		public JobFinisherFragment.FinishJobConfirmDialog getInstance() {
			return new JobFinisherFragment.FinishJobConfirmDialog();
		}
		
		public boolean isImplemented() {
			return true;
		}
	}
}
