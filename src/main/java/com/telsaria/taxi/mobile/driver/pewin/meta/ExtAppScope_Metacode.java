/*
 * Jeta metadata for the ExtAppScope injection scope. It builds a MetaScopeImpl for each scope
 * object. That impl swaps in Pewin producers wherever the parent driver scope would hand out
 * producers for the job details and finisher fragments, prices, new-stop commits and job syncs.
 * Each Pewin producer is created on first request and then reused by that MetaScopeImpl, and the
 * overridden parent accessors return those same instances. Lookup by class goes through
 * getMetaProducer, which matches the five Pewin classes exactly and otherwise defers to the parent
 * scope.
 */
package com.telsaria.taxi.mobile.driver.pewin.meta;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.Account;
import com.telsaria.taxi.mobile.driver.orm.entity.Service;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.pewin.actions.job.PewinSyncJobAction;
import com.telsaria.taxi.mobile.driver.pewin.actions.job.PewinSyncJobAction_Metacode;
import com.telsaria.taxi.mobile.driver.pewin.actions.job.stop.PewinCommitNewStopAction;
import com.telsaria.taxi.mobile.driver.pewin.actions.job.stop.PewinCommitNewStopAction_Metacode;
import com.telsaria.taxi.mobile.driver.pewin.entity.PewinPrice;
import com.telsaria.taxi.mobile.driver.pewin.entity.PewinPrice_Metacode;
import com.telsaria.taxi.mobile.driver.pewin.fragments.PewinJobDetailsFragment;
import com.telsaria.taxi.mobile.driver.pewin.fragments.PewinJobDetailsFragment_Metacode;
import com.telsaria.taxi.mobile.driver.pewin.fragments.PewinJobFinisherFragment;
import com.telsaria.taxi.mobile.driver.pewin.fragments.PewinJobFinisherFragment_Metacode;

import java.util.UUID;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.inject.MetaScopeMetacode;

/**
 * The outer class holds no fields, so all producer caching lives in the MetaScopeImpl objects it
 * creates.
 */
public class ExtAppScope_Metacode implements Metacode<ExtAppScope>, MetaScopeMetacode<ExtAppScope> {
  /*=========================================================================
      Scope Implementation
     =======================================================================*/
  public static class MetaScopeImpl<S extends ExtAppScope> extends DriverAppScope_Metacode.MetaScopeImpl<S> {
    /**
     * The scope is kept under its own type S so getScope can return it without a cast, while the
     * parent receives the same object through super(scope).
     */
    private final S scope;

    public MetaScopeImpl(S scope) {
      super(scope);
      this.scope = scope;
    }

    @Override
    public S getScope() {
      return scope;
    }

    @Override
    public boolean isAssignable(Class scopeClass) {
      // Matches by class identity. ExtAppScope.class returns true here, and any other class,
      // including a subclass of ExtAppScope, is decided by the parent's check.
      return scopeClass == ExtAppScope.class || super.isAssignable(scopeClass);
    }

    /*===========================================================================
        MetaProducers
       ===========================================================================*/
    private com_telsaria_taxi_mobile_driver_pewin_fragments_PewinJobDetailsFragment_MetaProducer pewinJobDetailsFragment;

    /**
     * Creates the producer on the first call and returns the same instance afterwards. The lock is
     * the producer interface's Class object, which every MetaScopeImpl shares, so threads building
     * this producer in different scopes wait on one another.
     */
    public com_telsaria_taxi_mobile_driver_pewin_fragments_PewinJobDetailsFragment_MetaProducer com_telsaria_taxi_mobile_driver_pewin_fragments_PewinJobDetailsFragment_ExtAppScope_MetaProducer() {
      // The outer check skips locking once the producer exists.
      if (pewinJobDetailsFragment == null)
        synchronized (com_telsaria_taxi_mobile_driver_pewin_fragments_PewinJobDetailsFragment_MetaProducer.class) {
          // The second check stops a thread that waited on the lock from building a second
          // producer after another thread already stored one.
          if (pewinJobDetailsFragment == null)
            pewinJobDetailsFragment = new PewinJobDetailsFragment_Metacode.MetaProducerImpl(getScope());
        }
      return pewinJobDetailsFragment;
    }

    /**
     * Overrides the parent's job-details accessor so that lookups made through the driver scope
     * receive the Pewin producer. Because it calls the getter above, both paths share one
     * instance.
     */
    @Override
    public DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_fragments_job_JobDetailsFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_job_JobDetailsFragment_DriverAppScope_MetaProducer() {
      return com_telsaria_taxi_mobile_driver_pewin_fragments_PewinJobDetailsFragment_ExtAppScope_MetaProducer();
    }

    /**
     * Null until the first price request. After that it holds the one producer returned by both
     * price accessors of this scope.
     */
    private com_telsaria_taxi_mobile_driver_pewin_entity_PewinPrice_MetaProducer pewinPrice;

    public com_telsaria_taxi_mobile_driver_pewin_entity_PewinPrice_MetaProducer com_telsaria_taxi_mobile_driver_pewin_entity_PewinPrice_ExtAppScope_MetaProducer() {
      if (pewinPrice == null)
        synchronized (com_telsaria_taxi_mobile_driver_pewin_entity_PewinPrice_MetaProducer.class) {
          if (pewinPrice == null)
            pewinPrice = new PewinPrice_Metacode.MetaProducerImpl(getScope());
        }
      return pewinPrice;
    }

    /**
     * Parent code asking for a Price producer gets the PewinPrice one, whose getInstance yields a
     * PewinPrice that the helper class above returns as a Price.
     */
    @Override
    public DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_orm_entity_Price_MetaProducer com_telsaria_taxi_mobile_driver_orm_entity_Price_DriverAppScope_MetaProducer() {
      return com_telsaria_taxi_mobile_driver_pewin_entity_PewinPrice_ExtAppScope_MetaProducer();
    }

    private com_telsaria_taxi_mobile_driver_pewin_fragments_PewinJobFinisherFragment_MetaProducer pewinJobFinisherFragment;

    public com_telsaria_taxi_mobile_driver_pewin_fragments_PewinJobFinisherFragment_MetaProducer com_telsaria_taxi_mobile_driver_pewin_fragments_PewinJobFinisherFragment_ExtAppScope_MetaProducer() {
      if (pewinJobFinisherFragment == null)
        synchronized (com_telsaria_taxi_mobile_driver_pewin_fragments_PewinJobFinisherFragment_MetaProducer.class) {
          if (pewinJobFinisherFragment == null)
            pewinJobFinisherFragment = new PewinJobFinisherFragment_Metacode.MetaProducerImpl(getScope());
        }
      return pewinJobFinisherFragment;
    }

    /**
     * The same redirection for the finisher fragment: the parent accessor returns the Pewin
     * finisher producer, built on first use.
     */
    @Override
    public DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_DriverAppScope_MetaProducer() {
      return com_telsaria_taxi_mobile_driver_pewin_fragments_PewinJobFinisherFragment_ExtAppScope_MetaProducer();
    }

    private com_telsaria_taxi_mobile_driver_pewin_actions_job_stop_PewinCommitNewStopAction_MetaProducer pewinCommitNewStopAction;

    public com_telsaria_taxi_mobile_driver_pewin_actions_job_stop_PewinCommitNewStopAction_MetaProducer com_telsaria_taxi_mobile_driver_pewin_actions_job_stop_PewinCommitNewStopAction_ExtAppScope_MetaProducer() {
      if (pewinCommitNewStopAction == null)
        synchronized (com_telsaria_taxi_mobile_driver_pewin_actions_job_stop_PewinCommitNewStopAction_MetaProducer.class) {
          if (pewinCommitNewStopAction == null)
            pewinCommitNewStopAction = new PewinCommitNewStopAction_Metacode.MetaProducerImpl(getScope());
        }
      return pewinCommitNewStopAction;
    }

    /**
     * Redirects the parent's new-stop producer to the Pewin one, which takes the same job id and
     * Stop arguments.
     */
    @Override
    public DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_actions_job_stop_CommitNewStopAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_job_stop_CommitNewStopAction_DriverAppScope_MetaProducer() {
      return com_telsaria_taxi_mobile_driver_pewin_actions_job_stop_PewinCommitNewStopAction_ExtAppScope_MetaProducer();
    }

    private com_telsaria_taxi_mobile_driver_pewin_actions_job_PewinSyncJobAction_MetaProducer pewinSyncJobAction;

    public com_telsaria_taxi_mobile_driver_pewin_actions_job_PewinSyncJobAction_MetaProducer com_telsaria_taxi_mobile_driver_pewin_actions_job_PewinSyncJobAction_ExtAppScope_MetaProducer() {
      if (pewinSyncJobAction == null)
        synchronized (com_telsaria_taxi_mobile_driver_pewin_actions_job_PewinSyncJobAction_MetaProducer.class) {
          if (pewinSyncJobAction == null)
            pewinSyncJobAction = new PewinSyncJobAction_Metacode.MetaProducerImpl(getScope());
        }
      return pewinSyncJobAction;
    }

    /**
     * The parent's sync-job producer is replaced by the Pewin producer and its three getInstance
     * overloads.
     */
    @Override
    public DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_actions_job_SyncJobAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_job_SyncJobAction_DriverAppScope_MetaProducer() {
      return com_telsaria_taxi_mobile_driver_pewin_actions_job_PewinSyncJobAction_ExtAppScope_MetaProducer();
    }

    /**
     * Compares classes by identity, so only these five exact Pewin classes are served here.
     * Example: PewinPrice.class returns this scope's price producer, creating it on first use,
     * while Price.class is not matched and goes to the parent's lookup. The unchecked casts hold
     * because each branch returns the producer for the very class it tested.
     */
    @Override
    @SuppressWarnings({"unchecked"})
    public <E> MetaProducer<? extends E> getMetaProducer(Class<E> entityClass) {
      if (entityClass == PewinJobDetailsFragment.class)
        return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_pewin_fragments_PewinJobDetailsFragment_ExtAppScope_MetaProducer();
      if (entityClass == PewinPrice.class)
        return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_pewin_entity_PewinPrice_ExtAppScope_MetaProducer();
      if (entityClass == PewinJobFinisherFragment.class)
        return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_pewin_fragments_PewinJobFinisherFragment_ExtAppScope_MetaProducer();
      if (entityClass == PewinCommitNewStopAction.class)
        return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_pewin_actions_job_stop_PewinCommitNewStopAction_ExtAppScope_MetaProducer();
      if (entityClass == PewinSyncJobAction.class)
        return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_pewin_actions_job_PewinSyncJobAction_ExtAppScope_MetaProducer();

      return super.getMetaProducer(entityClass);
    }
  }

  /**
   * Names ExtAppScope as the class this metacode describes.
   */
  @Override
  public Class<ExtAppScope> getMasterClass() {
    return ExtAppScope.class;
  }

  /**
   * Builds a fresh MetaScopeImpl on every call, so producers cached in one returned scope are not
   * shared with another. Reuse depends on keeping the same returned MetaScope.
   */
  @Override
  public MetaScope<ExtAppScope> getMetaScope(ExtAppScope scope) {
    return new MetaScopeImpl<ExtAppScope>(scope);
  }

  /*===========================================================================
      MetaProducers
     ===========================================================================*/
  public interface com_telsaria_taxi_mobile_driver_pewin_fragments_PewinJobDetailsFragment_MetaProducer
        extends DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_fragments_job_JobDetailsFragment_MetaProducer {
    /**
     * Narrows the return type to the Pewin class, so one implementation serves callers of both
     * this interface and the parent producer interface it extends.
     */
    PewinJobDetailsFragment getInstance();
  }

  public interface com_telsaria_taxi_mobile_driver_pewin_entity_PewinPrice_MetaProducer
        extends DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_orm_entity_Price_MetaProducer {
    PewinPrice getInstance();
  }

  public interface com_telsaria_taxi_mobile_driver_pewin_fragments_PewinJobFinisherFragment_MetaProducer
        extends DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_MetaProducer {
    PewinJobFinisherFragment getInstance();
  }

  public interface com_telsaria_taxi_mobile_driver_pewin_actions_job_stop_PewinCommitNewStopAction_MetaProducer
        extends DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_actions_job_stop_CommitNewStopAction_MetaProducer {
    /**
     * Takes the job id and the Stop to commit, and returns the Pewin action.
     */
    PewinCommitNewStopAction getInstance(UUID jobId, Stop stop);
  }

  public interface com_telsaria_taxi_mobile_driver_pewin_actions_job_PewinSyncJobAction_MetaProducer
        extends DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_actions_job_SyncJobAction_MetaProducer {
    /**
     * Three overloads run from job id plus candidate flag up to account, driver service and the
     * gps and save-to-database flags. The static helpers in the companion class pass arguments to
     * each in this order.
     */
    PewinSyncJobAction getInstance(UUID jobId, boolean unassignCandidates);

    PewinSyncJobAction getInstance(UUID jobId, boolean unassignCandidates, boolean useGps, boolean saveOriginalToDB);

    PewinSyncJobAction getInstance(UUID jobId, Account account, Service driverService, boolean unassignCandidates, boolean useGps, boolean saveOriginalToDB);
  }
}
