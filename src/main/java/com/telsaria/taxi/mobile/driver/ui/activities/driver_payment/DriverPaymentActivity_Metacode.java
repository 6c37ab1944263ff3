/*
 * Wires DriverPaymentActivity's annotated fields for the Jeta framework. The logger is looked up
 * by the activity's name, the views are found by id, and the presenter comes from the screen
 * scope's producer. View lookup from an Activity goes through its window's decor view, so it needs
 * the layout set first. A nested producer registered with the app scope creates activity
 * instances.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.driver_payment;

import android.app.Activity;
import android.view.View;

import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class DriverPaymentActivity_Metacode implements Metacode<DriverPaymentActivity>, 
        LogMetacode<DriverPaymentActivity>, FindViewMetacode<DriverPaymentActivity>, 
        InjectMetacode<DriverPaymentActivity> {
	@Override
	public Class<DriverPaymentActivity> getMasterClass() {
		return DriverPaymentActivity.class;
	}
	
	/**
	 * The logger is requested under the fixed name "DriverPaymentActivity" rather than the class
	 * object.
	 */
	@Override
	public void applyLogger(DriverPaymentActivity master, NamedLoggerProvider<?> provider) {
		master.logger = (Logger) provider.get("DriverPaymentActivity");
	}
	
	/**
	 * Searches the whole window through the decor view. findViewById returns null for ids that are
	 * not inflated, so this must run after setContentView.
	 */
	@Override
	public void applyFindViews(DriverPaymentActivity master, Activity root) {
		applyFindViews(master, root.getWindow().getDecorView());
	}
	
	@Override
	public void applyFindViews(DriverPaymentActivity master, View root) {
		master.progressBar = (android.widget.ProgressBar) root.findViewById(R.id.driverPaymentActivity_progressBar);
		master.backButton = (android.view.View) root.findViewById(R.id.driverPaymentActivity_backButton);
		master.payButton = (android.view.View) root.findViewById(R.id.driverPaymentActivity_payButton);
		master.creditCardsBrowserButton = (android.view.View) root.findViewById(R.id.driverPaymentActivity_creditCardsBrowserButton);
		master.debtValueTextView = (android.widget.TextView) root.findViewById(R.id.driverPaymentActivity_debtValueTextView);
		master.driverNameTextView = (android.widget.TextView) root.findViewById(R.id.driverPaymentActivity_driverNameTextView);
		master.messageTextView = (android.widget.TextView) root.findViewById(R.id.driverPaymentActivity_messageTextView);
		master.tryAgainButton = (android.view.View) root.findViewById(R.id.driverPaymentActivity_tryAgainButton);
		master.debtPrefixTextView = (android.widget.TextView) root.findViewById(R.id.driverPaymentActivity_debtPrefixTextView);
		master.debtMessageTextView = (android.widget.TextView) root.findViewById(R.id.driverPaymentActivity_debtMessageTextView);
	}
	
	/**
	 * The presenter is assigned only when the current scope is a DriverScreenScope; in any other
	 * scope the field is left as it was.
	 */
	@Override
	public void inject(final MetaScope<?> currentScope, final DriverPaymentActivity master) {
		if (currentScope.isAssignable(DriverScreenScope.class)) {
			master.presenter = ((DriverScreenScope_Metacode.MetaScopeImpl) currentScope).com_telsaria_taxi_mobile_driver_ui_presenters_driver_payment_DriverPaymentPresenter_DriverScreenScope_MetaProducer().getInstance();
		}
	}
	
	/**
	 * Empty because the activity declares no static fields to inject.
	 */
	@Override
	public void injectStatic(final MetaScope<?> currentScope) {
		
	}
	
	/**
	 * Producer used by DriverAppScope. It keeps the scope it was built with, and each getInstance
	 * call builds a new activity through the no-argument constructor, with no injection applied.
	 */
	public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_activities_driver_payment_DriverPaymentActivity_MetaProducer {
		public DriverAppScope __scope__;
		public MetaProducerImpl(DriverAppScope __scope__) {
			this.__scope__ = __scope__;
		}
		
		@Override
		public boolean isImplemented() {
			return true;
		}
		
		@Override
		public Class<? extends DriverPaymentActivity> getEntityClass() {
			return DriverPaymentActivity.class;
		}
		
		@Override
		public DriverPaymentActivity getInstance() {
			DriverPaymentActivity instance = new DriverPaymentActivity();
			return instance;
		}
	}
}
