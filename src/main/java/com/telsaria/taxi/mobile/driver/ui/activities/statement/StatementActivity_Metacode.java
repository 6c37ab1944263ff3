/*
 * Sets up a StatementActivity for the Jeta framework. It names the activity's logger, binds its
 * view fields from the window, and subscribes it to dialog events on an event bus. It also fills
 * the dialog manager and statements presenter from a dependency scope. Each method writes straight
 * into the activity's fields, so view binding must come after the layout is inflated. The nested
 * producer lets the driver app scope create activity objects.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.statement;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;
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

public class StatementActivity_Metacode implements Metacode<StatementActivity>, LogMetacode<StatementActivity>, FindViewMetacode<StatementActivity>, SubscriberMetacode<StatementActivity>, InjectMetacode<StatementActivity> {

  public Class<StatementActivity> getMasterClass() {
    return StatementActivity.class;
  }

  public void applyLogger(StatementActivity master, NamedLoggerProvider<?> provider) {
    // The logger is looked up under the shared name "DriverActivity", not the class name, so its
    // output groups with the other driver screens that use that name.
    master.daLogger = (Logger) provider.get("DriverActivity");
  }

  @Override
  public void applyFindViews(StatementActivity master, Activity parent) {
    // Searching from the window's decor view covers the whole window, so the Activity overload
    // binds exactly the same fields as the View overload.
    applyFindViews(master, parent.getWindow().getDecorView());
  }

  @Override
  public void applyFindViews(StatementActivity master, View parent) {
    // Each lookup needs the statement layout already inflated. An id missing from the hierarchy
    // leaves its field null, and a view of another type fails the cast with ClassCastException.
    master.yearTextView = (AppCompatTextView) parent.findViewById(R.id.statementActivity_yearTextView);
    master.progressBar = (ProgressBar) parent.findViewById(R.id.statementActivity_progressBar);
    master.leftYearButton = (AppCompatImageView) parent.findViewById(R.id.statementActivity_leftYearButton);
    master.periodsContainer = (LinearLayout) parent.findViewById(R.id.statementActivity_periodsContainer);
    master.monthFilterPicker = (NumberPicker) parent.findViewById(R.id.statementActivity_monthFilterPicker);
    master.emptyTextView = (AppCompatTextView) parent.findViewById(R.id.statementActivity_emptyTextView);
    master.rightYearButton = (AppCompatImageView) parent.findViewById(R.id.statementActivity_rightYearButton);
    master.errorTextView = (AppCompatTextView) parent.findViewById(R.id.statementActivity_errorTextView);
  }

  public SubscriptionHandler applySubscribers(EventBus bus, final StatementActivity master) {
    // The returned handler records the registration made below, giving the caller one object that
    // holds this subscription.
    SubscriptionHandler handler = new SubscriptionHandler();
    handler.add(BaseDialogFragment.DialogEvent.class, bus.register(BaseDialogFragment.DialogEvent.class, new EventObserver<BaseDialogFragment.DialogEvent>() {
      @Override
      public void onEvent(BaseDialogFragment.DialogEvent event) {
        // Only dialog events carrying the REPORT_LIST_DIALOG topic reach the activity; events from
        // any other dialog return here without calling onDialogEvent.
        if (!new TopicsFilter("REPORT_LIST_DIALOG").accepts(null, null, event)) return;
        master.onDialogEvent(event);
      }
    }, 0));
    return handler;
  }

  @Override
  public void inject(final MetaScope<?> __scope, final StatementActivity master) {
    // Each field is set only when the given scope is assignable to the scope that produces it. A
    // scope matching neither leaves both fields untouched, and the cast assumes a matching scope
    // is that scope's MetaScopeImpl.
    if (__scope.isAssignable(ActivityScope.class)) {
      master.dialogManager = ((ActivityScope_Metacode.MetaScopeImpl) __scope).com_telsaria_china_ui_dialogs_DialogManager_ActivityScope_MetaProducer().getInstance();
    }
    if (__scope.isAssignable(DriverScreenScope.class)) {
      master.statementsPresenter = ((DriverScreenScope_Metacode.MetaScopeImpl) __scope).com_telsaria_taxi_mobile_driver_ui_presenters_statement_StatementsPresenter_DriverScreenScope_MetaProducer().getInstance();
    }
  }

  public void injectStatic(final MetaScope<?> __scope) {
  }

  /**
   * Producer through which the driver app scope obtains StatementActivity objects; it keeps the
   * scope it was built with, and isImplemented always returns true.
   */
  public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_activities_statement_StatementActivity_MetaProducer {
    public DriverAppScope __scope__;

    public MetaProducerImpl(DriverAppScope scope) {
      this.__scope__ = scope;
    }

    public Class<? extends StatementActivity> getEntityClass() {
      return StatementActivity.class;
    }

    /**
     * Each call builds a new activity object rather than handing back a shared one.
     */
    public StatementActivity getInstance() {
      return new StatementActivity();
    }

    public boolean isImplemented() {
      return true;
    }
  }
}
