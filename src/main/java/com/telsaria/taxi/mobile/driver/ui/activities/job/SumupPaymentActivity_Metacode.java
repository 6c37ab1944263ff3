/*
 * Fills a SumupPaymentActivity's fields from outside the class, so every field it writes must be
 * visible from this package. applyLogger sets the logger under the name "SumupPaymentActivity",
 * and applyFindViews resolves seven views by id. applySubscribers forwards dialog events to the
 * activity, but only for the "BLUETOOTH_PERMISSION_DIALOG" topic. inject copies dependencies from
 * whichever scopes the given MetaScope matches. The Activity overload of applyFindViews searches
 * the window's decor view, so it must run after the content layout holding these ids is set, or
 * the fields stay null.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope;
import com.telsaria.taxi.mobile.driver.meta.DriverScreenScope_Metacode;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.eventbus.TopicsFilter;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class SumupPaymentActivity_Metacode implements Metacode<SumupPaymentActivity>, LogMetacode<SumupPaymentActivity>, FindViewMetacode<SumupPaymentActivity>, SubscriberMetacode<SumupPaymentActivity>, InjectMetacode<SumupPaymentActivity>{
	public Class<SumupPaymentActivity> getMasterClass() {
		return SumupPaymentActivity.class;
	}
	
	/**
	 * The provider's result is cast to Logger, so a provider that hands back any other type fails
	 * here with ClassCastException.
	 */
	public void applyLogger(SumupPaymentActivity master, NamedLoggerProvider<?> provider) {
		master.logger = (Logger) provider.get("SumupPaymentActivity");
	}
	public void applyFindViews(SumupPaymentActivity master, Activity activity) {
		applyFindViews(master, activity.getWindow().getDecorView());
	}
	
	/**
	 * A missing id leaves its field null; a view of an unexpected class throws ClassCastException.
	 * progressLayout and messageLayout are kept as plain View because only View methods are needed
	 * for them.
	 */
	public void applyFindViews(SumupPaymentActivity master, View root) {
		master.messageLayoutMessage = (TextView)root.findViewById(R.id.sumupPaymentActivity_messageLayoutMessage);
		master.progressLayout = root.findViewById(R.id.sumupPaymentActivity_progressLayout);
		master.messageLayoutPositiveButton = (TextView)root.findViewById(R.id.sumupPaymentActivity_messageLayoutPositiveButton);
		master.messageLayoutNegativeButton = (TextView)root.findViewById(R.id.sumupPaymentActivity_messageLayoutNegativeButton);
		master.messageLayout = root.findViewById(R.id.sumupPaymentActivity_messageLayout);
		master.progressMessage = (TextView)root.findViewById(R.id.sumupPaymentActivity_progressMessage);
		master.messageLayoutIcon = (ImageView)root.findViewById(R.id.sumupPaymentActivity_messageLayoutIcon);
	}
	
	/**
	 * One observer is registered for DialogEvent and recorded in the returned handler under that
	 * event class; the caller keeps the handler to manage the subscription.
	 */
	public SubscriptionHandler applySubscribers(EventBus bus, final SumupPaymentActivity master) {
		SubscriptionHandler sh = new SubscriptionHandler();
		sh.add(BaseDialogFragment.DialogEvent.class, bus.register(BaseDialogFragment.DialogEvent.class, new EventObserver<BaseDialogFragment.DialogEvent>() {
			public void onEvent(BaseDialogFragment.DialogEvent event) {
				// A new TopicsFilter is built for each event; events with any other topic return
				// early and never reach the activity.
				if (!new TopicsFilter("BLUETOOTH_PERMISSION_DIALOG").accepts(null, null, event)) return;
				master.onDialogEvent(event);
			}
		}, 0));
		return sh;
	}

	/**
	 * Each block runs only when the scope is assignable to that scope type, which is what makes
	 * the cast after it valid. A scope matching none leaves all five fields as they were, and a
	 * scope matching several fills each matching group.
	 */
	public void inject(MetaScope<?> __scope__, SumupPaymentActivity master) {
		if (__scope__.isAssignable(ActivityScope.class)) master.dialogManager = ((ActivityScope_Metacode.MetaScopeImpl)__scope__).com_telsaria_china_ui_dialogs_DialogManager_ActivityScope_MetaProducer().getInstance();

		// One cast serves both fields taken from ChinaAppScope.
		if (__scope__.isAssignable(ChinaAppScope.class)) {
			ChinaAppScope_Metacode.MetaScopeImpl<?> $s$ = (ChinaAppScope_Metacode.MetaScopeImpl<?>)__scope__;
			master.uiUtils = $s$.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
			master.actionExecutor = $s$.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
		}

		if (__scope__.isAssignable(DriverAppScope.class)) master.paymentUtils = ((DriverAppScope_Metacode.MetaScopeImpl)__scope__).com_telsaria_taxi_mobile_driver_utils_PaymentUtils_DriverAppScope_MetaProducer().getInstance();

		if (__scope__.isAssignable(DriverScreenScope.class)) master.paymentScene = ((DriverScreenScope_Metacode.MetaScopeImpl)__scope__).com_telsaria_taxi_mobile_driver_ui_presenters_job_SumupPaymentScene_DriverScreenScope_MetaProducer().getInstance();
	}

	/**
	 * The class has no static members to inject, so this does nothing.
	 */
	public void injectStatic(MetaScope<?> __scope__) {

	}
}
