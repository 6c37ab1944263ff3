/*
 * Jeta scope metadata for DriverScreenScope. getMetaScope wraps a scope in MetaScopeImpl, which
 * answers producer lookups for ten driver presenter and scene types and passes every other class
 * to the ScreenScope_Metacode.MetaScopeImpl it extends. A lookup goes through getMetaProducer,
 * which matches the requested class by identity and calls the accessor for that type. The accessor
 * builds that type's MetaProducerImpl once, bound to this scope, and caches it in a field. The
 * nested interfaces are the producer contracts those accessors return. Each has a no-argument
 * getInstance, and some types add an overload that takes UUIDs.
 */
package com.telsaria.taxi.mobile.driver.meta;

import com.telsaria.china.meta.ScreenScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.inject.MetaScopeMetacode;

public class DriverScreenScope_Metacode implements Metacode<com.telsaria.taxi.mobile.driver.meta.DriverScreenScope>, MetaScopeMetacode<com.telsaria.taxi.mobile.driver.meta.DriverScreenScope> {

    /**
     * Names DriverScreenScope as the class this metadata describes.
     */
    @Override
    public Class<com.telsaria.taxi.mobile.driver.meta.DriverScreenScope> getMasterClass() {
        return com.telsaria.taxi.mobile.driver.meta.DriverScreenScope.class;
    }

    /**
     * Builds a new MetaScopeImpl on every call, so producers cached in one wrapper are not shared
     * with another wrapper around the same scope.
     */
    @Override
    public MetaScope<com.telsaria.taxi.mobile.driver.meta.DriverScreenScope> getMetaScope(com.telsaria.taxi.mobile.driver.meta.DriverScreenScope scope) {
        return new MetaScopeImpl<com.telsaria.taxi.mobile.driver.meta.DriverScreenScope>(scope);
    }

    /**
     * Per-scope lookup table. The type bound on S keeps getScope typed to DriverScreenScope or a
     * subclass of it, and any class not handled here is answered by the screen-scope superclass.
     */
    public static class MetaScopeImpl<S extends com.telsaria.taxi.mobile.driver.meta.DriverScreenScope> extends ScreenScope_Metacode.MetaScopeImpl<S> {

        /**
         * Each of the ten producer fields below stays null until its accessor first runs, then
         * holds that producer for the life of this MetaScopeImpl; nothing here ever resets one.
         */
        private com_telsaria_taxi_mobile_driver_ui_presenters_driver_payment_DriverPaymentPresenter_MetaProducer driverPaymentPresenterProducer;

        private com_telsaria_taxi_mobile_driver_ui_presenters_statement_StatementsPresenter_MetaProducer statementsPresenterProducer;

        private com_telsaria_taxi_mobile_driver_ui_presenters_job_SumupPaymentScene_MetaProducer sumupPaymentSceneProducer;

        private com_telsaria_taxi_mobile_driver_ui_presenters_job_ConfirmJobPresenter_MetaProducer confirmJobPresenterProducer;

        private com_telsaria_taxi_mobile_driver_ui_presenters_zones_RankWorkflowPresenter_MetaProducer rankWorkflowPresenterProducer;

        private com_telsaria_taxi_mobile_driver_ui_presenters_UpdatePresenter_MetaProducer updatePresenterProducer;

        private com_telsaria_taxi_mobile_driver_ui_presenters_job_NewJobNotificationPresenter_MetaProducer newJobNotificationPresenterProducer;

        private com_telsaria_taxi_mobile_driver_ui_presenters_driver_payment_NewCreditCardPresenter_MetaProducer newCreditCardPresenterProducer;

        private com_telsaria_taxi_mobile_driver_ui_presenters_driver_payment_CreditCardsBrowserPresenter_MetaProducer creditCardsBrowserPresenterProducer;

        private com_telsaria_taxi_mobile_driver_ui_presenters_job_JobPhotosPresenter_MetaProducer jobPhotosPresenterProducer;

        /**
         * Typed copy of the scope given to the constructor; each producer built below receives it
         * through getScope().
         */
        private final S scope;

        /**
         * Hands the scope to the superclass for its own lookups and also keeps it here as S.
         */
        public MetaScopeImpl(S scope) {
            super(scope);
            this.scope = scope;
        }

        /**
         * Returns the constructor's scope typed as S, which is the value every MetaProducerImpl
         * constructor in this class receives.
         */
        @Override
        public S getScope() {
            return scope;
        }

        /**
         * Matches DriverScreenScope.class by identity only, so a subclass of DriverScreenScope is
         * not matched on this branch. Every other class is left to the superclass's rule.
         */
        @Override
        public boolean isAssignable(Class scopeClass) {
            return scopeClass == com.telsaria.taxi.mobile.driver.meta.DriverScreenScope.class || super.isAssignable(scopeClass);
        }

        /**
         * Uses double-checked creation. The unlocked null test skips the monitor once the producer
         * exists, and the second test inside the lock stops two threads that both saw null from
         * each building one. The monitor is the interface's Class object, which is shared by every
         * MetaScopeImpl, so creation for different scope instances also serializes here.
         */
        public com_telsaria_taxi_mobile_driver_ui_presenters_driver_payment_DriverPaymentPresenter_MetaProducer com_telsaria_taxi_mobile_driver_ui_presenters_driver_payment_DriverPaymentPresenter_DriverScreenScope_MetaProducer() {
            if (driverPaymentPresenterProducer == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_presenters_driver_payment_DriverPaymentPresenter_MetaProducer.class) {
                    if (driverPaymentPresenterProducer == null) {
                        driverPaymentPresenterProducer = new com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment.DriverPaymentPresenter_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return driverPaymentPresenterProducer;
        }

        /**
         * Follows the same lazy pattern for StatementsPresenter. The first call constructs
         * StatementsPresenter_Metacode.MetaProducerImpl with this scope, and later calls return
         * the cached field, so two lookups yield the same producer object.
         */
        public com_telsaria_taxi_mobile_driver_ui_presenters_statement_StatementsPresenter_MetaProducer com_telsaria_taxi_mobile_driver_ui_presenters_statement_StatementsPresenter_DriverScreenScope_MetaProducer() {
            if (statementsPresenterProducer == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_presenters_statement_StatementsPresenter_MetaProducer.class) {
                    if (statementsPresenterProducer == null) {
                        statementsPresenterProducer = new com.telsaria.taxi.mobile.driver.ui.presenters.statement.StatementsPresenter_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return statementsPresenterProducer;
        }

        /**
         * One cached SumupPaymentScene producer serves both getInstance forms declared on its
         * interface, the no-argument one and the one taking two UUIDs, so a single creation covers
         * both.
         */
        public com_telsaria_taxi_mobile_driver_ui_presenters_job_SumupPaymentScene_MetaProducer com_telsaria_taxi_mobile_driver_ui_presenters_job_SumupPaymentScene_DriverScreenScope_MetaProducer() {
            if (sumupPaymentSceneProducer == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_presenters_job_SumupPaymentScene_MetaProducer.class) {
                    if (sumupPaymentSceneProducer == null) {
                        sumupPaymentSceneProducer = new com.telsaria.taxi.mobile.driver.ui.presenters.job.SumupPaymentScene_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return sumupPaymentSceneProducer;
        }

        /**
         * Locks on its own interface class rather than a shared lock, so creating the
         * ConfirmJobPresenter producer never waits on, for example, creation of the
         * DriverPaymentPresenter producer.
         */
        public com_telsaria_taxi_mobile_driver_ui_presenters_job_ConfirmJobPresenter_MetaProducer com_telsaria_taxi_mobile_driver_ui_presenters_job_ConfirmJobPresenter_DriverScreenScope_MetaProducer() {
            if (confirmJobPresenterProducer == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_presenters_job_ConfirmJobPresenter_MetaProducer.class) {
                    if (confirmJobPresenterProducer == null) {
                        confirmJobPresenterProducer = new com.telsaria.taxi.mobile.driver.ui.presenters.job.ConfirmJobPresenter_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return confirmJobPresenterProducer;
        }

        /**
         * Once set, the RankWorkflowPresenter producer keeps the scope it was built with for as
         * long as this MetaScopeImpl exists.
         */
        public com_telsaria_taxi_mobile_driver_ui_presenters_zones_RankWorkflowPresenter_MetaProducer com_telsaria_taxi_mobile_driver_ui_presenters_zones_RankWorkflowPresenter_DriverScreenScope_MetaProducer() {
            if (rankWorkflowPresenterProducer == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_presenters_zones_RankWorkflowPresenter_MetaProducer.class) {
                    if (rankWorkflowPresenterProducer == null) {
                        rankWorkflowPresenterProducer = new com.telsaria.taxi.mobile.driver.ui.presenters.zones.RankWorkflowPresenter_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return rankWorkflowPresenterProducer;
        }

        /**
         * Lazily creates and caches the UpdatePresenter producer; its interface offers only the
         * no-argument getInstance.
         */
        public com_telsaria_taxi_mobile_driver_ui_presenters_UpdatePresenter_MetaProducer com_telsaria_taxi_mobile_driver_ui_presenters_UpdatePresenter_DriverScreenScope_MetaProducer() {
            if (updatePresenterProducer == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_presenters_UpdatePresenter_MetaProducer.class) {
                    if (updatePresenterProducer == null) {
                        updatePresenterProducer = new com.telsaria.taxi.mobile.driver.ui.presenters.UpdatePresenter_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return updatePresenterProducer;
        }

        /**
         * Lazily creates and caches the NewJobNotificationPresenter producer, whose interface also
         * takes a jobAssignmentId and jobId pair.
         */
        public com_telsaria_taxi_mobile_driver_ui_presenters_job_NewJobNotificationPresenter_MetaProducer com_telsaria_taxi_mobile_driver_ui_presenters_job_NewJobNotificationPresenter_DriverScreenScope_MetaProducer() {
            if (newJobNotificationPresenterProducer == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_presenters_job_NewJobNotificationPresenter_MetaProducer.class) {
                    if (newJobNotificationPresenterProducer == null) {
                        newJobNotificationPresenterProducer = new com.telsaria.taxi.mobile.driver.ui.presenters.job.NewJobNotificationPresenter_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return newJobNotificationPresenterProducer;
        }

        /**
         * Lazily creates and caches the NewCreditCardPresenter producer, bound to this scope on
         * first use.
         */
        public com_telsaria_taxi_mobile_driver_ui_presenters_driver_payment_NewCreditCardPresenter_MetaProducer com_telsaria_taxi_mobile_driver_ui_presenters_driver_payment_NewCreditCardPresenter_DriverScreenScope_MetaProducer() {
            if (newCreditCardPresenterProducer == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_presenters_driver_payment_NewCreditCardPresenter_MetaProducer.class) {
                    if (newCreditCardPresenterProducer == null) {
                        newCreditCardPresenterProducer = new com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment.NewCreditCardPresenter_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return newCreditCardPresenterProducer;
        }

        /**
         * Lazily creates and caches the CreditCardsBrowserPresenter producer, bound to this scope
         * on first use.
         */
        public com_telsaria_taxi_mobile_driver_ui_presenters_driver_payment_CreditCardsBrowserPresenter_MetaProducer com_telsaria_taxi_mobile_driver_ui_presenters_driver_payment_CreditCardsBrowserPresenter_DriverScreenScope_MetaProducer() {
            if (creditCardsBrowserPresenterProducer == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_presenters_driver_payment_CreditCardsBrowserPresenter_MetaProducer.class) {
                    if (creditCardsBrowserPresenterProducer == null) {
                        creditCardsBrowserPresenterProducer = new com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment.CreditCardsBrowserPresenter_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return creditCardsBrowserPresenterProducer;
        }

        /**
         * Last of the ten accessors; getMetaProducer reaches it only when asked for
         * JobPhotosPresenter.class itself.
         */
        public com_telsaria_taxi_mobile_driver_ui_presenters_job_JobPhotosPresenter_MetaProducer com_telsaria_taxi_mobile_driver_ui_presenters_job_JobPhotosPresenter_DriverScreenScope_MetaProducer() {
            if (jobPhotosPresenterProducer == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_presenters_job_JobPhotosPresenter_MetaProducer.class) {
                    if (jobPhotosPresenterProducer == null) {
                        jobPhotosPresenterProducer = new com.telsaria.taxi.mobile.driver.ui.presenters.job.JobPhotosPresenter_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return jobPhotosPresenterProducer;
        }

        /**
         * Checks the requested class against the ten handled types in order using ==, not
         * isAssignableFrom. For example, getMetaProducer(StatementsPresenter.class) fails the
         * first test, passes the second, and returns the lazily built StatementsPresenter
         * producer. A subclass of StatementsPresenter passes none of the ten tests and goes to the
         * superclass. The unchecked cast holds because each accessor's producer type declares the
         * very class that was matched.
         */
        @Override
        public <E extends Object> MetaProducer<? extends E> getMetaProducer(Class<E> cls) {
            if (cls == com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment.DriverPaymentPresenter.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_presenters_driver_payment_DriverPaymentPresenter_DriverScreenScope_MetaProducer();
            }
            if (cls == com.telsaria.taxi.mobile.driver.ui.presenters.statement.StatementsPresenter.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_presenters_statement_StatementsPresenter_DriverScreenScope_MetaProducer();
            }
            if (cls == com.telsaria.taxi.mobile.driver.ui.presenters.job.SumupPaymentScene.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_presenters_job_SumupPaymentScene_DriverScreenScope_MetaProducer();
            }
            if (cls == com.telsaria.taxi.mobile.driver.ui.presenters.job.ConfirmJobPresenter.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_presenters_job_ConfirmJobPresenter_DriverScreenScope_MetaProducer();
            }
            if (cls == com.telsaria.taxi.mobile.driver.ui.presenters.zones.RankWorkflowPresenter.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_presenters_zones_RankWorkflowPresenter_DriverScreenScope_MetaProducer();
            }
            if (cls == com.telsaria.taxi.mobile.driver.ui.presenters.UpdatePresenter.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_presenters_UpdatePresenter_DriverScreenScope_MetaProducer();
            }
            if (cls == com.telsaria.taxi.mobile.driver.ui.presenters.job.NewJobNotificationPresenter.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_presenters_job_NewJobNotificationPresenter_DriverScreenScope_MetaProducer();
            }
            if (cls == com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment.NewCreditCardPresenter.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_presenters_driver_payment_NewCreditCardPresenter_DriverScreenScope_MetaProducer();
            }
            if (cls == com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment.CreditCardsBrowserPresenter.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_presenters_driver_payment_CreditCardsBrowserPresenter_DriverScreenScope_MetaProducer();
            }
            if (cls == com.telsaria.taxi.mobile.driver.ui.presenters.job.JobPhotosPresenter.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_presenters_job_JobPhotosPresenter_DriverScreenScope_MetaProducer();
            }
            // Anything unmatched, including null, is answered by the
            // ScreenScope_Metacode.MetaScopeImpl lookup.
            return super.getMetaProducer(cls);
        }

    }

    /**
     * Producer contract for DriverPaymentPresenter, with only a no-argument getInstance.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_presenters_driver_payment_DriverPaymentPresenter_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment.DriverPaymentPresenter> {

        public com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment.DriverPaymentPresenter getInstance();

    }

    /**
     * Producer contract for StatementsPresenter, with only a no-argument getInstance.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_presenters_statement_StatementsPresenter_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.ui.presenters.statement.StatementsPresenter> {

        public com.telsaria.taxi.mobile.driver.ui.presenters.statement.StatementsPresenter getInstance();

    }

    /**
     * Producer contract for SumupPaymentScene, offering a plain getInstance and a UUID overload.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_presenters_job_SumupPaymentScene_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.ui.presenters.job.SumupPaymentScene> {

        public com.telsaria.taxi.mobile.driver.ui.presenters.job.SumupPaymentScene getInstance();

        /**
         * Overload taking jobAssignmentPointId and jobAssignmentTaxiPointId as UUIDs.
         */
        public com.telsaria.taxi.mobile.driver.ui.presenters.job.SumupPaymentScene getInstance(java.util.UUID jobAssignmentPointId, java.util.UUID jobAssignmentTaxiPointId);

    }

    /**
     * Producer contract for ConfirmJobPresenter, offering a plain getInstance and a UUID overload.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_presenters_job_ConfirmJobPresenter_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.ui.presenters.job.ConfirmJobPresenter> {

        public com.telsaria.taxi.mobile.driver.ui.presenters.job.ConfirmJobPresenter getInstance();

        /**
         * Overload taking jobId and jobOfferId as UUIDs.
         */
        public com.telsaria.taxi.mobile.driver.ui.presenters.job.ConfirmJobPresenter getInstance(java.util.UUID jobId, java.util.UUID jobOfferId);

    }

    /**
     * Producer contract for RankWorkflowPresenter, offering a plain getInstance and a UUID
     * overload.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_presenters_zones_RankWorkflowPresenter_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.ui.presenters.zones.RankWorkflowPresenter> {

        public com.telsaria.taxi.mobile.driver.ui.presenters.zones.RankWorkflowPresenter getInstance();

        /**
         * Overload taking a single rankId UUID.
         */
        public com.telsaria.taxi.mobile.driver.ui.presenters.zones.RankWorkflowPresenter getInstance(java.util.UUID rankId);

    }

    /**
     * Producer contract for UpdatePresenter, with only a no-argument getInstance.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_presenters_UpdatePresenter_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.ui.presenters.UpdatePresenter> {

        public com.telsaria.taxi.mobile.driver.ui.presenters.UpdatePresenter getInstance();

    }

    /**
     * Producer contract for NewJobNotificationPresenter, offering a plain getInstance and a UUID
     * overload.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_presenters_job_NewJobNotificationPresenter_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.ui.presenters.job.NewJobNotificationPresenter> {

        public com.telsaria.taxi.mobile.driver.ui.presenters.job.NewJobNotificationPresenter getInstance();

        /**
         * Overload taking jobAssignmentId and jobId as UUIDs.
         */
        public com.telsaria.taxi.mobile.driver.ui.presenters.job.NewJobNotificationPresenter getInstance(java.util.UUID jobAssignmentId, java.util.UUID jobId);

    }

    /**
     * Producer contract for NewCreditCardPresenter, with only a no-argument getInstance.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_presenters_driver_payment_NewCreditCardPresenter_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment.NewCreditCardPresenter> {

        public com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment.NewCreditCardPresenter getInstance();

    }

    /**
     * Producer contract for CreditCardsBrowserPresenter, with only a no-argument getInstance.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_presenters_driver_payment_CreditCardsBrowserPresenter_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment.CreditCardsBrowserPresenter> {

        public com.telsaria.taxi.mobile.driver.ui.presenters.driver_payment.CreditCardsBrowserPresenter getInstance();

    }

    /**
     * Producer contract for JobPhotosPresenter, offering a plain getInstance and a UUID overload.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_presenters_job_JobPhotosPresenter_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.ui.presenters.job.JobPhotosPresenter> {

        public com.telsaria.taxi.mobile.driver.ui.presenters.job.JobPhotosPresenter getInstance();

        /**
         * Overload taking a single jobId UUID.
         */
        public com.telsaria.taxi.mobile.driver.ui.presenters.job.JobPhotosPresenter getInstance(java.util.UUID jobId);

    }

}
