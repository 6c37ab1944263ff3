/*
 * Connects a JobFinisherFragment to the Jeta framework by filling its fields and hooking it to
 * outside services. It gives the fragment two named loggers and subscribes it to job, voice and
 * dialog events through filtered observers. It saves and restores three fields through a Bundle
 * and injects services from whichever of three scopes the given scope matches. It also sets up a
 * static provider and a producer that create the fragment.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.job;

import android.os.Bundle;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.IdsFilter;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.eventbus.TopicsFilter;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;

public class JobFinisherFragment_Metacode implements Metacode<JobFinisherFragment>, LogMetacode<JobFinisherFragment>, SubscriberMetacode<JobFinisherFragment>, RetainMetacode<JobFinisherFragment>, InjectMetacode<JobFinisherFragment> {
  @Override
  public Class<JobFinisherFragment> getMasterClass() {
    return (com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void applyLogger(final JobFinisherFragment master, final NamedLoggerProvider<?> provider) {
    // The fragment gets two loggers, one under the activity's name and one under its own. Each
    // cast assumes the provider yields this Logger type, and any other type throws
    // ClassCastException.
    com.telsaria.china.log.Logger daLogger = (com.telsaria.china.log.Logger) provider.get("DriverActivity");
    master.daLogger = daLogger;
    com.telsaria.china.log.Logger logger = (com.telsaria.china.log.Logger) provider.get("JobFinisherFragment");
    master.logger = logger;
  }

  @SuppressWarnings("unchecked")
  @Override
  public SubscriptionHandler applySubscribers(final EventBus eventBus, final JobFinisherFragment master) {
    // Each registration is added under its event class, and the handler is returned so that the
    // caller holds every subscription made in this method.
    final SubscriptionHandler handler = new SubscriptionHandler();
    handler.add(com.telsaria.taxi.mobile.driver.app.C.events.JobChangedEvent.class, eventBus.register(com.telsaria.taxi.mobile.driver.app.C.events.JobChangedEvent.class, new EventObserver<com.telsaria.taxi.mobile.driver.app.C.events.JobChangedEvent>() {
      @Override
      public void onEvent(com.telsaria.taxi.mobile.driver.app.C.events.JobChangedEvent event) {
        // Both observers here receive the same JobChangedEvent class. This one also needs the id
        // filter with 132 to accept, so an event tagged 132 and "JOB_EDITOR" reaches both handler
        // methods. A "JOB_EDITOR" event without that id reaches only the second. The filters are
        // rebuilt on every event, and null is passed for the first two accepts arguments.
        IdsFilter idsFilter = new IdsFilter(132);
        if (!idsFilter.accepts(null, null, event)) return;
        TopicsFilter topicsFilter = new TopicsFilter("JOB_EDITOR");
        if (!topicsFilter.accepts(null, null, event)) return;

        // Filters run in order and each one returns early, so the master method is called only
        // after both accept.
        master.onJobChangedEvent_JobFinisherFragment2(event);
      }
    }, 0));
    handler.add(com.telsaria.taxi.mobile.driver.app.C.events.JobChangedEvent.class, eventBus.register(com.telsaria.taxi.mobile.driver.app.C.events.JobChangedEvent.class, new EventObserver<com.telsaria.taxi.mobile.driver.app.C.events.JobChangedEvent>() {
      @Override
      public void onEvent(com.telsaria.taxi.mobile.driver.app.C.events.JobChangedEvent event) {
        // This observer has only the topic filter, so it sees every "JOB_EDITOR" change, including
        // those the id-filtered observer above also handles.
        TopicsFilter topicsFilter = new TopicsFilter("JOB_EDITOR");
        if (!topicsFilter.accepts(null, null, event)) return;

        master.onJobChangedEvent_JobFinisherFragment(event);
      }
    }, 0));
    // Voice commands have no filter, so every VoiceCommandEvent on the bus reaches
    // onVoiceCommandEvent. This observer passes 50 as the last register argument where the others
    // pass 0.
    handler.add(com.telsaria.china.services.VoiceControlService.VoiceCommandEvent.class, eventBus.register(com.telsaria.china.services.VoiceControlService.VoiceCommandEvent.class, new EventObserver<com.telsaria.china.services.VoiceControlService.VoiceCommandEvent>() {
      @Override
      public void onEvent(com.telsaria.china.services.VoiceControlService.VoiceCommandEvent event) {
        master.onVoiceCommandEvent(event);
      }
    }, 50));
    handler.add(com.telsaria.china.ui.dialogs.BaseDialogFragment.DialogEvent.class, eventBus.register(com.telsaria.china.ui.dialogs.BaseDialogFragment.DialogEvent.class, new EventObserver<com.telsaria.china.ui.dialogs.BaseDialogFragment.DialogEvent>() {
      @Override
      public void onEvent(com.telsaria.china.ui.dialogs.BaseDialogFragment.DialogEvent event) {
        // One observer covers eight dialog topics, and an event is forwarded only if its topic is
        // one of them. onDialogEvent therefore has to tell the dialogs apart itself. A new dialog
        // tag must be added here before its events reach the fragment.
        TopicsFilter topicsFilter = new TopicsFilter("SET_DESTINATION","FINISH_JOB_CONFIRM","FINISH_TIME_LIMIT","UPDATE_LINE_JOB_DROPOFF_CONFIRM","ASK_FOR_CHANGE_PAYMENT_TYPE","SQUAREUP_APPLICATION_NOT_INSTALLED","SQUAREUP_PAYMENT_ERROR","SPLIT_PAYMENT_REMINDER");
        if (!topicsFilter.accepts(null, null, event)) return;

        master.onDialogEvent(event);
      }
    }, 0));
    return handler;
  }

  @Override
  public void applySaveRetains(final JobFinisherFragment master, final Bundle bundle) {
    // The keys are prefixed with the class name and must match applyRestoreRetains exactly. The
    // UUID ids are stored as Serializable and the tag as a String.
    bundle.putSerializable("JobFinisherFragment_jobId", master.jobId);
    bundle.putString("JobFinisherFragment_jobEditorFragmentTag", master.jobEditorFragmentTag);
    bundle.putSerializable("JobFinisherFragment_driverId", master.driverId);
  }

  @Override
  public void applyRestoreRetains(final JobFinisherFragment master, final Bundle bundle) {
    // A key missing from the Bundle comes back as null, so each field is overwritten with null
    // rather than left as it was. A value of another type under the same key fails the UUID cast.
    master.jobId = (java.util.UUID) bundle.getSerializable("JobFinisherFragment_jobId");
    master.jobEditorFragmentTag = bundle.getString("JobFinisherFragment_jobEditorFragmentTag");
    master.driverId = (java.util.UUID) bundle.getSerializable("JobFinisherFragment_driverId");
  }

  @SuppressWarnings("unchecked")
  @Override
  public void inject(final MetaScope<?> metaScope, final JobFinisherFragment master) {
    // The three scope checks are independent. A scope assignable to more than one scope class
    // fills every matching group, and groups that don't match leave their fields untouched. Each
    // cast assumes the scope is that scope's generated MetaScopeImpl.
    if (metaScope.isAssignable(com.telsaria.china.meta.ChinaAppScope.class)) {
      com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<com.telsaria.china.meta.ChinaAppScope> scope = (com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<com.telsaria.china.meta.ChinaAppScope>) metaScope;
      android.content.SharedPreferences prefs = scope.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
      master.prefs = prefs;
      com.telsaria.china.app.TimeProvider timeProvider = scope.com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer().getInstance();
      master.timeProvider = timeProvider;
      com.telsaria.china.actions.ActionExecutor actionExecutor = scope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
      master.actionExecutor = actionExecutor;
      com.telsaria.china.events.EventBus bus = scope.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
      master.bus = bus;
      com.telsaria.china.utils.UiUtils uiUtils = scope.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
      master.uiUtils = uiUtils;
    }
    if (metaScope.isAssignable(com.telsaria.taxi.mobile.driver.meta.DriverAppScope.class)) {
      com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl<com.telsaria.taxi.mobile.driver.meta.DriverAppScope> scope = (com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl<com.telsaria.taxi.mobile.driver.meta.DriverAppScope>) metaScope;
      com.telsaria.taxi.mobile.driver.app.Availability availability = scope.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
      master.availability = availability;
      com.telsaria.taxi.mobile.driver.ui.DriverAlertManager alertManager = scope.com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_DriverAppScope_MetaProducer().getInstance();
      master.alertManager = alertManager;
      com.telsaria.taxi.mobile.driver.utils.PaymentUtils paymentUtils = scope.com_telsaria_taxi_mobile_driver_utils_PaymentUtils_DriverAppScope_MetaProducer().getInstance();
      master.paymentUtils = paymentUtils;
      com.telsaria.taxi.mobile.driver.orm.JobProvider jobs = scope.com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer().getInstance();
      master.jobs = jobs;
      com.telsaria.taxi.mobile.driver.fsm.InstructionManager fsm = scope.com_telsaria_taxi_mobile_driver_fsm_InstructionManager_DriverAppScope_MetaProducer().getInstance();
      master.fsm = fsm;
      com.telsaria.taxi.mobile.driver.orm.DriverProvider drivers = scope.com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer().getInstance();
      master.drivers = drivers;
    }
    // driverDelegator is injected only from an activity scope, so an app-level scope alone leaves
    // it unset.
    if (metaScope.isAssignable(com.telsaria.taxi.mobile.driver.meta.DriverActivityScope.class)) {
      com.telsaria.taxi.mobile.driver.meta.DriverActivityScope_Metacode.MetaScopeImpl<com.telsaria.taxi.mobile.driver.meta.DriverActivityScope> scope = (com.telsaria.taxi.mobile.driver.meta.DriverActivityScope_Metacode.MetaScopeImpl<com.telsaria.taxi.mobile.driver.meta.DriverActivityScope>) metaScope;
      com.telsaria.taxi.mobile.driver.ui.DriverFragmentDelegator driverDelegator = scope.com_telsaria_taxi_mobile_driver_ui_DriverFragmentDelegator_DriverActivityScope_MetaProducer().getInstance();
      master.driverDelegator = driverDelegator;
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public void injectStatic(final MetaScope<?> metaScope) {
    // The static provider is set only for a DriverAppScope. Its get() asks the scope's fragment
    // producer on every call and caches nothing here.
    if (metaScope.isAssignable(com.telsaria.taxi.mobile.driver.meta.DriverAppScope.class)) {
      final com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl<com.telsaria.taxi.mobile.driver.meta.DriverAppScope> scope = (com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.MetaScopeImpl<com.telsaria.taxi.mobile.driver.meta.DriverAppScope>) metaScope;
      com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment.provider = new org.brooth.jeta.Provider<com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment>() {
        @Override
        public com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment get() {
          JobFinisherFragment fragment = scope.com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_DriverAppScope_MetaProducer().getInstance();
          return fragment;
        }
      };
    }
  }

  /**
   * Producer registered with DriverAppScope. getInstance builds a new JobFinisherFragment with the
   * no-argument constructor on every call, and isImplemented always reports true. The scope passed
   * in is kept in __scope__.
   */
  public static class MetaProducerImpl implements com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_MetaProducer {
    public com.telsaria.taxi.mobile.driver.meta.DriverAppScope __scope__;

    @SuppressWarnings("unchecked")
    public MetaProducerImpl(final com.telsaria.taxi.mobile.driver.meta.DriverAppScope scope) {
      this.__scope__ = scope;
    }

    @Override
    public Class<? extends com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment> getEntityClass() {
      return com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment.class;
    }

    @Override
    public boolean isImplemented() {
      return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    public com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment getInstance() {
      return (new com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment());
    }
  }
}
