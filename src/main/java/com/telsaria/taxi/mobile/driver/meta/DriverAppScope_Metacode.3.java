package com.telsaria.taxi.mobile.driver.meta;

import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.actions.chat.passenger.SyncAsReadPassengerChatMessageAction;
import com.telsaria.taxi.mobile.driver.actions.chat.passenger.SyncAsReadPassengerChatMessageAction_Metacode;
import com.telsaria.taxi.mobile.driver.actions.fsm.ProcessInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.ProcessInstructionAction_Metacode;
import com.telsaria.taxi.mobile.driver.actions.job.stop.CommitNewStopAction;
import com.telsaria.taxi.mobile.driver.actions.job.stop.CommitNewStopAction_Metacode;
import com.telsaria.taxi.mobile.driver.actions.job.stop.GetStopAndWaitTsAction_Metacode;
import com.telsaria.taxi.mobile.driver.actions.job.stop.StartPickupStopAndWaitTimerAction_Metacode;
import com.telsaria.taxi.mobile.driver.gcm.DriverGcmMessageType_Metacode;
import com.telsaria.taxi.mobile.driver.log.DriverLoggerProvider;
import com.telsaria.taxi.mobile.driver.log.DriverLoggerProvider_Metacode;
import com.telsaria.taxi.mobile.driver.orm.JobProvider_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.Job_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.PassengerChatSyncTime_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.services.DriverFcmMessageService;
import com.telsaria.taxi.mobile.driver.services.DriverFcmMessageService_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.LoginActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.MainActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.MainActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.PreferenceActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.history.JobHistoryItemActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.history.JobHistoryItemActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.job.AcceptJobActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.AcceptJobActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.dialogs.JobSwitcherDialogFragment;
import com.telsaria.taxi.mobile.driver.ui.dialogs.JobSwitcherDialogFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.SignatureFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.SignatureFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.login.PasswordLoginFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.payment.PaymentFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.payment.PaymentFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.zones.PrebooksHeatZoneListFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.zones.PrebooksHeatZoneListFragment_Metacode;
import com.telsaria.taxi.mobile.driver.utils.PaymentUtils_Metacode;
import java.util.UUID;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScopeMetacode;
import retrofit.client.Client;

/**
 * Producer interfaces for the driver app's objects and a scope implementation that lazily
 * creates and caches their producers.
 */
public class DriverAppScope_Metacode implements Metacode<DriverAppScope>, MetaScopeMetacode<DriverAppScope> {

    /**
     * Extends the base scope's Client producer so a driver-scope producer can be returned wherever
     * the base scope's producer type is expected. getInstance is narrowed to Client here.
     */
    public interface retrofit_client_Client_MetaProducer extends ChinaAppScope_Metacode.retrofit_client_Client_MetaProducer {
        @Override
        Client getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryItemActivity_MetaProducer extends MetaProducer<JobHistoryItemActivity> {
        JobHistoryItemActivity getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_activities_MainActivity_MetaProducer extends MetaProducer<MainActivity> {
        MainActivity getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_actions_fsm_ProcessInstructionAction_MetaProducer extends MetaProducer<ProcessInstructionAction> {
        ProcessInstructionAction getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_log_DriverLoggerProvider_MetaProducer extends MetaProducer<DriverLoggerProvider> {
        DriverLoggerProvider getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_actions_chat_passenger_SyncAsReadPassengerChatMessageAction_MetaProducer extends MetaProducer<SyncAsReadPassengerChatMessageAction> {
        SyncAsReadPassengerChatMessageAction getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_actions_job_stop_CommitNewStopAction_MetaProducer extends MetaProducer<CommitNewStopAction> {
        /**
         * This is the only producer here whose getInstance needs arguments. Callers must supply a
         * job UUID and a Stop on each request.
         */
        CommitNewStopAction getInstance(UUID job, Stop stop);
    }

    public interface com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneListFragment_MetaProducer extends MetaProducer<PrebooksHeatZoneListFragment> {
        PrebooksHeatZoneListFragment getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_dialogs_JobSwitcherDialogFragment_MetaProducer extends MetaProducer<JobSwitcherDialogFragment> {
        JobSwitcherDialogFragment getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_fragments_job_SignatureFragment_MetaProducer extends MetaProducer<SignatureFragment> {
        SignatureFragment getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_activities_job_AcceptJobActivity_MetaProducer extends MetaProducer<AcceptJobActivity> {
        AcceptJobActivity getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_fragments_payment_PaymentFragment_MetaProducer extends MetaProducer<PaymentFragment> {
        PaymentFragment getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_orm_entity_Job_MetaProducer extends MetaProducer<Job> {
        Job getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_services_DriverFcmMessageService_MetaProducer extends MetaProducer<DriverFcmMessageService> {
        DriverFcmMessageService getInstance();
    }

    /**
     * Driver-level scope that extends the base scope. Each producer is created on its first
     * request, then cached in its field and returned on every later call to the same scope
     * instance.
     */
    public static class MetaScopeImpl<S extends DriverAppScope> extends ChinaAppScope_Metacode.MetaScopeImpl<S> {
        private com_telsaria_taxi_mobile_driver_services_DriverFcmMessageService_MetaProducer entity24;
        private com_telsaria_taxi_mobile_driver_orm_entity_Job_MetaProducer entity25;
        private com_telsaria_taxi_mobile_driver_ui_fragments_payment_PaymentFragment_MetaProducer entity26;
        private com_telsaria_taxi_mobile_driver_ui_activities_job_AcceptJobActivity_MetaProducer entity27;
        private com_telsaria_taxi_mobile_driver_ui_fragments_job_SignatureFragment_MetaProducer entity28;
        private com_telsaria_taxi_mobile_driver_ui_dialogs_JobSwitcherDialogFragment_MetaProducer entity29;
        private com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneListFragment_MetaProducer entity30;
        private com_telsaria_taxi_mobile_driver_actions_job_stop_CommitNewStopAction_MetaProducer entity31;
        private com_telsaria_taxi_mobile_driver_actions_chat_passenger_SyncAsReadPassengerChatMessageAction_MetaProducer entity32;
        private com_telsaria_taxi_mobile_driver_log_DriverLoggerProvider_MetaProducer entity33;
        private com_telsaria_taxi_mobile_driver_actions_fsm_ProcessInstructionAction_MetaProducer entity34;
        private com_telsaria_taxi_mobile_driver_ui_activities_MainActivity_MetaProducer entity35;
        private com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryItemActivity_MetaProducer entity36;
        private retrofit_client_Client_MetaProducer entity37;
        private com_telsaria_taxi_mobile_driver_actions_job_stop_StartPickupStopAndWaitTimerAction_MetaProducer entity38;

        /**
         * Lazily creates and caches the DriverFcmMessageService producer.
         */
        public com_telsaria_taxi_mobile_driver_services_DriverFcmMessageService_MetaProducer com_telsaria_taxi_mobile_driver_services_DriverFcmMessageService_DriverAppScope_MetaProducer() {
            // The first null check skips the lock once the producer exists, so only the first
            // calls pay for synchronization.
            if (entity24 == null) {
                // The lock is the producer interface's class object, not this scope. All scope
                // instances therefore share one lock per producer type, while each still caches
                // its own producer in its own field.
                synchronized (com_telsaria_taxi_mobile_driver_services_DriverFcmMessageService_MetaProducer.class) {
                    // Checked again inside the lock because another thread may have created the
                    // producer between the first check and acquiring the lock. Without it, two
                    // producers could be built and one overwritten.
                    if (entity24 == null) {
                        // The producer receives this scope through getScope(), so it is tied to
                        // the scope that created it.
                        entity24 = new DriverFcmMessageService_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity24;
        }

        /**
         * Lazily creates and caches the Job producer.
         */
        public com_telsaria_taxi_mobile_driver_orm_entity_Job_MetaProducer com_telsaria_taxi_mobile_driver_orm_entity_Job_DriverAppScope_MetaProducer() {
            if (entity25 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_orm_entity_Job_MetaProducer.class) {
                    if (entity25 == null) {
                        entity25 = new Job_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity25;
        }

        /**
         * Lazily creates and caches the PaymentFragment producer.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_payment_PaymentFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_payment_PaymentFragment_DriverAppScope_MetaProducer() {
            if (entity26 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_payment_PaymentFragment_MetaProducer.class) {
                    if (entity26 == null) {
                        entity26 = new PaymentFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity26;
        }

        /**
         * Lazily creates and caches the AcceptJobActivity producer.
         */
        public com_telsaria_taxi_mobile_driver_ui_activities_job_AcceptJobActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_job_AcceptJobActivity_DriverAppScope_MetaProducer() {
            if (entity27 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_job_AcceptJobActivity_MetaProducer.class) {
                    if (entity27 == null) {
                        entity27 = new AcceptJobActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity27;
        }

        /**
         * Lazily creates and caches the SignatureFragment producer.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_job_SignatureFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_job_SignatureFragment_DriverAppScope_MetaProducer() {
            if (entity28 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_job_SignatureFragment_MetaProducer.class) {
                    if (entity28 == null) {
                        entity28 = new SignatureFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity28;
        }

        /**
         * Lazily creates and caches the JobSwitcherDialogFragment producer.
         */
        public com_telsaria_taxi_mobile_driver_ui_dialogs_JobSwitcherDialogFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_dialogs_JobSwitcherDialogFragment_DriverAppScope_MetaProducer() {
            if (entity29 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_dialogs_JobSwitcherDialogFragment_MetaProducer.class) {
                    if (entity29 == null) {
                        entity29 = new JobSwitcherDialogFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity29;
        }

        /**
         * Lazily creates and caches the PrebooksHeatZoneListFragment producer.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneListFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneListFragment_DriverAppScope_MetaProducer() {
            if (entity30 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneListFragment_MetaProducer.class) {
                    if (entity30 == null) {
                        entity30 = new PrebooksHeatZoneListFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity30;
        }

        /**
         * Lazily creates and caches the CommitNewStopAction producer. Only the producer is cached
         * here; its getInstance still takes the job and stop on each call.
         */
        public com_telsaria_taxi_mobile_driver_actions_job_stop_CommitNewStopAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_job_stop_CommitNewStopAction_DriverAppScope_MetaProducer() {
            if (entity31 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_job_stop_CommitNewStopAction_MetaProducer.class) {
                    if (entity31 == null) {
                        entity31 = new CommitNewStopAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity31;
        }

        /**
         * Lazily creates and caches the SyncAsReadPassengerChatMessageAction producer.
         */
        public com_telsaria_taxi_mobile_driver_actions_chat_passenger_SyncAsReadPassengerChatMessageAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_chat_passenger_SyncAsReadPassengerChatMessageAction_DriverAppScope_MetaProducer() {
            if (entity32 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_chat_passenger_SyncAsReadPassengerChatMessageAction_MetaProducer.class) {
                    if (entity32 == null) {
                        entity32 = new SyncAsReadPassengerChatMessageAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity32;
        }

        /**
         * Lazily creates and caches the DriverLoggerProvider producer.
         */
        public com_telsaria_taxi_mobile_driver_log_DriverLoggerProvider_MetaProducer com_telsaria_taxi_mobile_driver_log_DriverLoggerProvider_DriverAppScope_MetaProducer() {
            if (entity33 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_log_DriverLoggerProvider_MetaProducer.class) {
                    if (entity33 == null) {
                        entity33 = new DriverLoggerProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity33;
        }

        /**
         * Lazily creates and caches the ProcessInstructionAction producer.
         */
        public com_telsaria_taxi_mobile_driver_actions_fsm_ProcessInstructionAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_fsm_ProcessInstructionAction_DriverAppScope_MetaProducer() {
            if (entity34 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_fsm_ProcessInstructionAction_MetaProducer.class) {
                    if (entity34 == null) {
                        entity34 = new ProcessInstructionAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity34;
        }

        /**
         * Lazily creates and caches the MainActivity producer.
         */
        public com_telsaria_taxi_mobile_driver_ui_activities_MainActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_MainActivity_DriverAppScope_MetaProducer() {
            if (entity35 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_MainActivity_MetaProducer.class) {
                    if (entity35 == null) {
                        entity35 = new MainActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity35;
        }

        /**
         * Lazily creates and caches the JobHistoryItemActivity producer.
         */
        public com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryItemActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryItemActivity_DriverAppScope_MetaProducer() {
            if (entity36 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryItemActivity_MetaProducer.class) {
                    if (entity36 == null) {
                        entity36 = new JobHistoryItemActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity36;
        }

        /**
         * Lazily creates and caches the driver Client producer. The base scope's Client accessor
         * below also returns this object.
         */
        public retrofit_client_Client_MetaProducer retrofit_client_Client_DriverAppScope_MetaProducer() {
            if (entity37 == null) {
                synchronized (retrofit_client_Client_MetaProducer.class) {
                    if (entity37 == null) {
                        // The Client producer comes from
                        // DriverAppProviders_ClientProvider_Metacode rather than from a Client
                        // metacode class, so Client instances are supplied by that provider.
                        entity37 = new DriverAppProviders_ClientProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity37;
        }

        /**
         * Redirects the base scope's Client producer request to the driver producer. Both
         * accessors then return the same cached object, and code asking the base scope gets the
         * driver's Client.
         */
        @Override
        public ChinaAppScope_Metacode.retrofit_client_Client_MetaProducer retrofit_client_Client_ChinaAppScope_MetaProducer() {
            return retrofit_client_Client_DriverAppScope_MetaProducer();
        }

        /**
         * Lazily creates and caches the StartPickupStopAndWaitTimerAction producer.
         */
        public com_telsaria_taxi_mobile_driver_actions_job_stop_StartPickupStopAndWaitTimerAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_job_stop_StartPickupStopAndWaitTimerAction_DriverAppScope_MetaProducer() {
            if (entity38 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_job_stop_StartPickupStopAndWaitTimerAction_MetaProducer.class) {
                    if (entity38 == null) {
                        entity38 = new StartPickupStopAndWaitTimerAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity38;
        }

        /**
         * Lazily creates and caches the PassengerChatSyncTime producer.
         */
        public com_telsaria_taxi_mobile_driver_orm_entity_PassengerChatSyncTime_MetaProducer com_telsaria_taxi_mobile_driver_orm_entity_PassengerChatSyncTime_DriverAppScope_MetaProducer() {
            if (entity39 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_orm_entity_PassengerChatSyncTime_MetaProducer.class) {
                    if (entity39 == null) {
                        entity39 = new PassengerChatSyncTime_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity39;
        }

        /**
         * Lazily creates and caches the JobProvider producer.
         */
        public com_telsaria_taxi_mobile_driver_orm_JobProvider_MetaProducer com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer() {
            if (entity40 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_orm_JobProvider_MetaProducer.class) {
                    if (entity40 == null) {
                        entity40 = new JobProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity40;
        }

        /**
         * Lazily creates and caches the GetStopAndWaitTsAction producer.
         */
        public com_telsaria_taxi_mobile_driver_actions_job_stop_GetStopAndWaitTsAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_job_stop_GetStopAndWaitTsAction_DriverAppScope_MetaProducer() {
            if (entity41 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_job_stop_GetStopAndWaitTsAction_MetaProducer.class) {
                    if (entity41 == null) {
                        entity41 = new GetStopAndWaitTsAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity41;
        }

        /**
         * Lazily creates and caches the PaymentUtils producer.
         */
        public com_telsaria_taxi_mobile_driver_utils_PaymentUtils_MetaProducer com_telsaria_taxi_mobile_driver_utils_PaymentUtils_DriverAppScope_MetaProducer() {
            if (entity42 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_utils_PaymentUtils_MetaProducer.class) {
                    if (entity42 == null) {
                        entity42 = new PaymentUtils_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity42;
        }

        /**
         * Lazily creates and caches the DriverGcmMessageType producer. The base scope's
         * GcmMessageType accessor also returns this object.
         */
        public com_telsaria_taxi_mobile_driver_gcm_DriverGcmMessageType_MetaProducer com_telsaria_taxi_mobile_driver_gcm_DriverGcmMessageType_DriverAppScope_MetaProducer() {
            if (entity43 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_gcm_DriverGcmMessageType_MetaProducer.class) {
                    if (entity43 == null) {
                        entity43 = new DriverGcmMessageType_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity43;
        }

        /**
         * Redirects the base scope's GcmMessageType producer request to the DriverGcmMessageType
         * producer. Base-scope consumers then receive driver message types, sharing the instance
         * cached for the driver accessor.
         */
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_gcm_GcmMessageType_MetaProducer com_telsaria_china_gcm_GcmMessageType_ChinaAppScope_MetaProducer() {
            return com_telsaria_taxi_mobile_driver_gcm_DriverGcmMessageType_DriverAppScope_MetaProducer();
        }

        /**
         * Lazily creates and caches the PreferenceActivity producer.
         */
        public com_telsaria_taxi_mobile_driver_ui_activities_PreferenceActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_PreferenceActivity_DriverAppScope_MetaProducer() {
            if (entity44 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_PreferenceActivity_MetaProducer.class) {
                    if (entity44 == null) {
                        entity44 = new PreferenceActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity44;
        }

        /**
         * Lazily creates and caches the PasswordLoginFragment producer.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_login_PasswordLoginFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_login_PasswordLoginFragment_DriverAppScope_MetaProducer() {
            if (entity45 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_login_PasswordLoginFragment_MetaProducer.class) {
                    if (entity45 == null) {
                        entity45 = new PasswordLoginFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity45;
        }

        /**
         * Lazily creates and caches the LoginActivity producer.
         */
        public com_telsaria_taxi_mobile_driver_ui_activities_LoginActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_LoginActivity_DriverAppScope_MetaProducer() {
            if (entity46 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_LoginActivity_MetaProducer.class) {
                    if (entity46 == null) {
                        entity46 = new LoginActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity46;
        }
    }
}
