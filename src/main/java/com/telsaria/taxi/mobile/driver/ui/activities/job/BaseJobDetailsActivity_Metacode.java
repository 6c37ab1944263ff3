/*
 * Wires BaseJobDetailsActivity into the Jeta framework. It names the two loggers, finds the two
 * optional buttons in the window's view tree and registers the activity's three bus handlers. It
 * also copies resultData, retainContext and performFsmEvent to and from a Bundle, and fills
 * injected fields from whichever app or session scopes the given scope can be treated as. Each
 * apply method writes the activity's fields directly, which the shared package and non-private
 * fields allow.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.job;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.app.C;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.meta.SessionScope_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobDetailsFragment;

import org.brooth.androjeta.retain.RetainMetacode;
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

public class BaseJobDetailsActivity_Metacode implements Metacode<BaseJobDetailsActivity>, LogMetacode<BaseJobDetailsActivity>, FindViewMetacode<BaseJobDetailsActivity>, SubscriberMetacode<BaseJobDetailsActivity>, RetainMetacode<BaseJobDetailsActivity>, InjectMetacode<BaseJobDetailsActivity> {
  @Override public Class<BaseJobDetailsActivity> getMasterClass() {
    return BaseJobDetailsActivity.class;
  }
  @Override public void applyLogger(BaseJobDetailsActivity master, NamedLoggerProvider<?> provider) {
    // Two named loggers: the class's own name for lifecycle traces and the shared "DriverActivity"
    // name for button-press records.
    master.logger = (Logger) provider.get("BaseJobDetailsActivity");
    master.daLogger = (Logger) provider.get("DriverActivity");
  }
  @Override public void applyFindViews(BaseJobDetailsActivity master, Activity activity) {
    // The Activity form searches from the window's decor view, so any view in the current content
    // can be found.
    applyFindViews(master, activity.getWindow().getDecorView());
  }
  @Override public void applyFindViews(BaseJobDetailsActivity master, View view) {
    // findViewById returns null when the layout has no view with that id, which is why the
    // activity checks both buttons for null before use.
    master.callControllerButton = (Button) view.findViewById(R.id.baseJobDetailsActivity_callControllerButton);
    master.backButton = (Button) view.findViewById(R.id.baseJobDetailsActivity_backButton);
  }
  @Override public SubscriptionHandler applySubscribers(EventBus bus, final BaseJobDetailsActivity master) {
    // The handler gathers all three registrations into one object that is returned to the caller.
    SubscriptionHandler handler = new SubscriptionHandler();
    handler.add(JobDetailsFragment.GotoStopEvent.class, bus.register(JobDetailsFragment.GotoStopEvent.class, new EventObserver<JobDetailsFragment.GotoStopEvent>() {
      @Override
      public void onEvent(JobDetailsFragment.GotoStopEvent event) {
        master.onGotoStopEvent(event);
      }
    }, 0));
    handler.add(C.events.JobChangedEvent.class, bus.register(C.events.JobChangedEvent.class, new EventObserver<C.events.JobChangedEvent>() {
      @Override
      public void onEvent(C.events.JobChangedEvent event) {
        // Job-change events reach the activity only when the TopicsFilter for "JOB_EDITOR" and
        // "JOB_FINISHER" accepts them; all others are dropped here.
        if (!new TopicsFilter("JOB_EDITOR", "JOB_FINISHER").accepts(null, null, event)) return;
        master.onJobChangedEvent(event);
      }
    }, 0));
    // Handled-instruction events are registered with priority -100 rather than the 0 used for the
    // other two; the activity filters them further by job id.
    handler.add(InstructionManager.HandledInstructionEvent.class, bus.register(InstructionManager.HandledInstructionEvent.class, new EventObserver<InstructionManager.HandledInstructionEvent>() {
      @Override
      public void onEvent(InstructionManager.HandledInstructionEvent event) {
        master.onHandledInstructionEvent(event);
      }
    }, -100));
    return handler;
  }
  @Override public void applySaveRetains(BaseJobDetailsActivity master, Bundle bundle) {
    // Keys carry the class name as a prefix, and the restore step reads back exactly the same
    // three keys.
    bundle.putParcelable("BaseJobDetailsActivity_resultData", master.resultData);
    bundle.putSerializable("BaseJobDetailsActivity_retainContext", master.retainContext);
    bundle.putSerializable("BaseJobDetailsActivity_performFsmEvent", master.performFsmEvent);
  }
  @Override public void applyRestoreRetains(BaseJobDetailsActivity master, Bundle bundle) {
    // Bundle getters return null for a missing key, so a performFsmEvent that was cleared before
    // saving comes back cleared.
    master.resultData = (Intent) bundle.getParcelable("BaseJobDetailsActivity_resultData");
    master.retainContext = (BaseJobDetailsActivity.RetainContext) bundle.getSerializable("BaseJobDetailsActivity_retainContext");
    master.performFsmEvent = (InstructionType) bundle.getSerializable("BaseJobDetailsActivity_performFsmEvent");
  }
  @Override public void inject(final MetaScope<?> scope, final BaseJobDetailsActivity master) {
        // Each block runs only when the scope can be treated as that scope type, so a scope
        // matching none leaves every field unchanged, and one matching several fills each group.
        if (scope.isAssignable(ChinaAppScope.class)) {
          ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl<?>) scope;
          master.uiUtils = impl.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
          master.dbManager = impl.com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(SessionScope.class)) {
          // performInstructionPresenter comes only from a SessionScope, which is why the activity
          // calls inject with the session's meta scope in onCreate.
          master.performInstructionPresenter = ((SessionScope_Metacode.MetaScopeImpl<?>) scope).com_telsaria_taxi_mobile_driver_ui_presenters_fsm_PerformInstructionPresenter_SessionScope_MetaProducer().getInstance();
        }
        if (scope.isAssignable(DriverAppScope.class)) {
          DriverAppScope_Metacode.MetaScopeImpl<?> impl = (DriverAppScope_Metacode.MetaScopeImpl<?>) scope;
          // sessionManager, jobs and fsm come from a DriverAppScope; sessionManager must be set
          // this way before onCreate uses it to reach the session scope.
          master.sessionManager = impl.com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer().getInstance();
          master.jobs = impl.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
          master.fsm = impl.com_telsaria_taxi_mobile_driver_fsm_InstructionManager_DriverAppScope_MetaProducer().getInstance();
        }
  }
  /**
   * Has an empty body; no static fields are injected for this class.
   */
  @Override public void injectStatic(final MetaScope<?> scope) {
  }
}
