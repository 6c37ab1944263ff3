/*
 * Describes InstructionManager to the Jeta library through the interfaces implemented here. It
 * lists the handler and resolver classes tied to two annotations, names the class's logger, fills
 * its event bus and action executor from a ChinaAppScope, and produces instances for
 * DriverAppScope. applyLogger and inject assign directly to the instance's fields rather than
 * through setters. The producer only constructs the object, so bus and actionExecutor stay unset
 * until inject runs with a scope that is assignable to ChinaAppScope.
 */
package com.telsaria.taxi.mobile.driver.fsm;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.collector.TypeCollectorMetacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class InstructionManager_Metacode implements Metacode<InstructionManager>, TypeCollectorMetacode, LogMetacode<InstructionManager>,
    InjectMetacode<InstructionManager> {

  /**
   * Names the class whose fields and annotations this metadata describes.
   */
  public Class<InstructionManager> getMasterClass() {
    return InstructionManager.class;
  }

  /**
   * Matches the argument by identity against exact annotation classes and builds a new mutable
   * list on every call. InstructionHandler gives 33 handler classes and InstructionResolver gives
   * 7 resolver classes, each in the order they are added below.
   */
  @SuppressWarnings({"unchecked"})
  public List<Class<?>> getTypeCollection(Class<? extends Annotation> annotationClass) {
    if (annotationClass == InstructionHandler.class) {
      // The raw List lets class literals be added without generic casts, and the initial capacity
      // of 33 equals the number of adds that follow, so the list never has to grow.
      List res = new ArrayList<Class<?>>(33);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.PassengerOnBoardAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverJoinedRankServiceQueueAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.BackOnWayStateAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverNotTakeJobAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoingHomeAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverJoinedRankAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.LeaveRankAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoChargingAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.StatusChangedAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverLeftRankServiceQueueAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoOnlineAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverAtPickupAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DeclineJobAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverCirclingAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DeviceReassignedAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.BackPobAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverTakesJobAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.OnBreakAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DropIn5Action.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverStopAndWaitAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.FinishJobAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverLeftRankAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.JobSeenAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.UpdateDeviceInfoAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DoneJobAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.AcceptJobAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.UpdatedJobDetailsAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.AllocatedJobAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.CancelOnArrivalAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DoNothingAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoOfflineAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DropIn10Action.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.handlers.ResumeJourneyAction.class);
      return res;
    }
    else if (annotationClass == InstructionResolver.class) {
      // Same pattern, with a capacity of 7 for the seven resolver classes.
      List res = new ArrayList<Class<?>>(7);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.resolvers.DriverStatusResolverAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.resolvers.DriverLiveStatusResolverAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.resolvers.DriverMissedJobResolverAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.resolvers.DriverDoneJobResolverAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.resolvers.DriverJobStatusesResolverAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.resolvers.DriverLeaveRankResolverAction.class);
      res.add(com.telsaria.taxi.mobile.driver.actions.fsm.resolvers.JobReceivedResolverAction.class);
      return res;
    }
    // Any other annotation yields null rather than an empty list, so a caller must check for null
    // before iterating.
    return null;
  }

  /**
   * Fetches the logger registered under the fixed name "InstructionManager" and casts it to
   * Logger, so a provider that returns a different logger type fails here with a
   * ClassCastException.
   */
  public void applyLogger(InstructionManager instance, NamedLoggerProvider<?> loggerProvider) {
    instance.logger = (Logger)loggerProvider.get("InstructionManager");
  }

  public void inject(final MetaScope<?> rawScope, final InstructionManager instance) {
    // When the scope is not assignable to ChinaAppScope, nothing is injected and no error is
    // raised, so bus and actionExecutor keep their previous values.
    if (rawScope.isAssignable(ChinaAppScope.class)) {
      // The cast requires any such scope to be a ChinaAppScope_Metacode.MetaScopeImpl; any other
      // implementation throws a ClassCastException here.
      final ChinaAppScope_Metacode.MetaScopeImpl<?> scope = (ChinaAppScope_Metacode.MetaScopeImpl<?>) rawScope;
      instance.bus = scope.com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
      instance.actionExecutor = scope.com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer().getInstance();
    }
  }

  /**
   * No static members of InstructionManager are injected, so this method does nothing.
   */
  public void injectStatic(final MetaScope<?> rawScope) {
  }

  /**
   * Creates InstructionManager objects on behalf of DriverAppScope. It keeps the scope it was
   * built with, but getInstance does not use it.
   */
  public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_fsm_InstructionManager_MetaProducer {

    public DriverAppScope __scope__;

    public MetaProducerImpl(DriverAppScope scope) {
      __scope__ = scope;
    }

    public Class<? extends InstructionManager> getEntityClass() {
      return InstructionManager.class;
    }

    /**
     * Returns a fresh object on every call and sets none of logger, bus or actionExecutor.
     */
    public InstructionManager getInstance() {
      return new InstructionManager();
    }

    /**
     * Always true, reporting that this producer can supply instances.
     */
    public boolean isImplemented() {
      return true;
    }

  }

}
