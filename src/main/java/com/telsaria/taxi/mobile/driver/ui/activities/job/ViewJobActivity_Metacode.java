/*
 * Sets up ViewJobActivity from outside the class: applyLogger assigns its logger under the name
 * "ViewJobActivity". MetaProducerImpl is the DriverAppScope producer for the activity and reports
 * itself as implemented.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ViewJobActivity_Metacode implements Metacode<ViewJobActivity>, LogMetacode<ViewJobActivity>{
	public Class<ViewJobActivity> getMasterClass() {
		return ViewJobActivity.class;
	}
	
	public void applyLogger(ViewJobActivity master, NamedLoggerProvider<?> provider) {
		master.logger = (Logger) provider.get("ViewJobActivity");
	}
	
	/**
	 * Stores the scope it is given; getEntityClass reports ViewJobActivity.
	 */
	public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_activities_job_ViewJobActivity_MetaProducer {
		public DriverAppScope __scope__;
		
		public MetaProducerImpl(DriverAppScope __scope__) {
			this.__scope__ = __scope__;
		}
		
		public Class<? extends ViewJobActivity> getEntityClass() {
			return ViewJobActivity.class;
		}
		
		/**
		 * Builds a new ViewJobActivity with its no-argument constructor on every call, so callers
		 * never share an instance.
		 */
		public ViewJobActivity getInstance() {
			return new ViewJobActivity();
		}
		
		public boolean isImplemented() {
			return true;
		}
		
	}
	
}
