/*
 * Sets up a TaximeterActivity from outside the class. It gives the activity two loggers:
 * "TaximeterActivity" for its own messages and "DriverActivity" for button presses. It also looks
 * up the finish and drop-off buttons by id in the window's decor view. MetaProducerImpl lets
 * DriverAppScope produce the activity; each getInstance call constructs a new TaximeterActivity
 * with its no-argument constructor.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class TaximeterActivity_Metacode implements Metacode<TaximeterActivity>, LogMetacode<TaximeterActivity>, FindViewMetacode<TaximeterActivity>{
	public Class<TaximeterActivity> getMasterClass() {
		return TaximeterActivity.class;
	}
	
	public void applyLogger(TaximeterActivity master, NamedLoggerProvider<?> provider) {
		master.logger = (Logger) provider.get("TaximeterActivity");
		master.daLogger = (Logger) provider.get("DriverActivity");
	}
	public void applyFindViews(TaximeterActivity master, Activity activity) {
		applyFindViews(master, activity.getWindow().getDecorView());
	}
	
	/**
	 * A missing id leaves that button null, and updateViews would then fail when it calls
	 * setVisibility.
	 */
	public void applyFindViews(TaximeterActivity master, View root) {
		master.finishButton = (Button)root.findViewById(R.id.taximeterActivity_finishButton);
		master.atDropOffButton = (Button)root.findViewById(R.id.taximeterActivity_atDropOffButton);
	}

	public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_activities_job_TaximeterActivity_MetaProducer {
		public DriverAppScope __scope__;
		
		public MetaProducerImpl(DriverAppScope __scope__) {
			this.__scope__ = __scope__;
		}
		
		public Class<? extends TaximeterActivity> getEntityClass() {
			return TaximeterActivity.class;
		}
		
		/**
		 * Returns a new object on every call, never a shared one.
		 */
		public TaximeterActivity getInstance() {
			return new TaximeterActivity();
		}
		
		public boolean isImplemented() {
			return true;
		}
		
	}
	
}
