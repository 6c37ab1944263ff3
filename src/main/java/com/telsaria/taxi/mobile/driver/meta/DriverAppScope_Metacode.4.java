package com.telsaria.taxi.mobile.driver.meta;

import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.actions.fsm.SyncInstructionAction_Metacode;
import com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverAtPickupAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverAtPickupAction_Metacode;
import com.telsaria.taxi.mobile.driver.actions.fsm.handlers.StatusChangedAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.handlers.StatusChangedAction_Metacode;
import com.telsaria.taxi.mobile.driver.orm.DriverDbManager;
import com.telsaria.taxi.mobile.driver.orm.DriverDbManager_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.Extra;
import com.telsaria.taxi.mobile.driver.orm.entity.ExtraTemplate;
import com.telsaria.taxi.mobile.driver.orm.entity.MeetingBoard;
import com.telsaria.taxi.mobile.driver.orm.entity.MeetingBoard_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.Price_Metacode;
import com.telsaria.taxi.mobile.driver.rest.pojo.JobHistoryItem_Metacode;
import com.telsaria.taxi.mobile.driver.ui.DriverAlertManager;
import com.telsaria.taxi.mobile.driver.ui.DriverAlertManager_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.chat.PassengerChatActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.job.FinishJobActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.FinishJobActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.zones.RankServiceQueuesActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.dialogs.DeclineJobDialogFragment;
import com.telsaria.taxi.mobile.driver.ui.dialogs.DeclineJobDialogFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.EditExtraDialog;
import com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.EditExtraDialog_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.MapFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.MapFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.chat.PassengerChatFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.chat.PassengerChatFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobDetailsFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment_FinishJobConfirmDialog_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.payment.FinalPriceDialogFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.zones.PrebooksHeatZoneFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.zones.PrebooksHeatZoneFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.presenters.GeneralScreenPresenter;
import com.telsaria.taxi.mobile.driver.ui.presenters.GeneralScreenPresenter_Metacode;
import java.util.List;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScopeMetacode;

/**
 * Lazily created producer accessors of the driver app scope, with their cached fields.
 */
public class DriverAppScope_Metacode implements Metacode<DriverAppScope>, MetaScopeMetacode<DriverAppScope> {

    /**
     * Producer contract for EditExtraDialog. It offers a no-argument form and a form that takes
     * the extra templates, a resource id, the extra being edited and a title.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_dialogs_job_editor_EditExtraDialog_MetaProducer extends MetaProducer<EditExtraDialog> {
        EditExtraDialog getInstance();
        /**
         * Implementations receive these four arguments in this order. Changing their order or
         * types breaks every implementation of this interface and every caller.
         */
        EditExtraDialog getInstance(List<ExtraTemplate> extraObjects, int resourceId, Extra extra, String title);
    }

    /**
     * This extends the base scope's AlertManager producer instead of MetaProducer directly. That
     * lets a DriverAlertManager producer be returned wherever the base scope expects an
     * AlertManager producer, as the override further down does.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_ui_AlertManager_MetaProducer {
        /**
         * This narrows the return type of the inherited getInstance. It compiles only while
         * DriverAlertManager stays a subtype of the type the base producer returns.
         */
        DriverAlertManager getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_activities_job_FinishJobActivity_MetaProducer extends MetaProducer<FinishJobActivity> {
        FinishJobActivity getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_actions_fsm_handlers_DriverAtPickupAction_MetaProducer extends MetaProducer<DriverAtPickupAction> {
        DriverAtPickupAction getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_fragments_chat_PassengerChatFragment_MetaProducer extends MetaProducer<PassengerChatFragment> {
        PassengerChatFragment getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneFragment_MetaProducer extends MetaProducer<PrebooksHeatZoneFragment> {
        PrebooksHeatZoneFragment getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_presenters_GeneralScreenPresenter_MetaProducer extends MetaProducer<GeneralScreenPresenter> {
        GeneralScreenPresenter getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_dialogs_DeclineJobDialogFragment_MetaProducer extends MetaProducer<DeclineJobDialogFragment> {
        DeclineJobDialogFragment getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_actions_fsm_handlers_StatusChangedAction_MetaProducer extends MetaProducer<StatusChangedAction> {
        StatusChangedAction getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_orm_entity_MeetingBoard_MetaProducer extends MetaProducer<MeetingBoard> {
        MeetingBoard getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_FinishJobConfirmDialog_MetaProducer extends MetaProducer<JobFinisherFragment.FinishJobConfirmDialog> {
        JobFinisherFragment.FinishJobConfirmDialog getInstance();
    }

    /**
     * There is no no-argument getInstance, so every request for a DriverDbManager must name the
     * database and its version.
     */
    public interface com_telsaria_taxi_mobile_driver_orm_DriverDbManager_MetaProducer extends MetaProducer<DriverDbManager> {
        DriverDbManager getInstance(String dbName, int version);
    }

    public interface com_telsaria_taxi_mobile_driver_ui_fragments_MapFragment_MetaProducer extends MetaProducer<MapFragment> {
        MapFragment getInstance();
    }

    /**
     * Scope implementation for DriverAppScope and its subtypes. It inherits the base scope's
     * accessors and adds one lazily built producer per driver-side type. Each producer is handed
     * getScope() when it is constructed.
     */
    public static class MetaScopeImpl<S extends DriverAppScope> extends ChinaAppScope_Metacode.MetaScopeImpl<S> {

        /**
         * Cached producer. It stays null until the accessor is first called, then is kept for as
         * long as this scope instance lives.
         */
        private com_telsaria_taxi_mobile_driver_ui_fragments_MapFragment_MetaProducer entity47;

        /**
         * Returns the MapFragment producer, creating it on the first call. Every accessor below
         * uses the same check, lock, check-again shape, so at most one producer is stored per
         * field of a scope instance even when threads race.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_MapFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_MapFragment_DriverAppScope_MetaProducer() {
            if (entity47 == null) {
                // The lock is the producer interface's Class object, which all scope instances
                // share. Separate scopes that build the same producer type therefore wait on one
                // another, though each still fills its own field.
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_MapFragment_MetaProducer.class) {
                    // The second check inside the lock stops a thread that waited on the lock from
                    // replacing a producer another thread has just stored.
                    if (entity47 == null) {
                        entity47 = new MapFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity47;
        }

        private com_telsaria_taxi_mobile_driver_orm_DriverDbManager_MetaProducer entity48;

        /**
         * One DriverDbManager producer is cached and shared. The database name and version are
         * supplied on each getInstance call, not when the producer is built.
         */
        public com_telsaria_taxi_mobile_driver_orm_DriverDbManager_MetaProducer com_telsaria_taxi_mobile_driver_orm_DriverDbManager_DriverAppScope_MetaProducer() {
            if (entity48 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_orm_DriverDbManager_MetaProducer.class) {
                    if (entity48 == null) {
                        entity48 = new DriverDbManager_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity48;
        }

        private com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_FinishJobConfirmDialog_MetaProducer entity49;

        public com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_FinishJobConfirmDialog_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_FinishJobConfirmDialog_DriverAppScope_MetaProducer() {
            if (entity49 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_FinishJobConfirmDialog_MetaProducer.class) {
                    if (entity49 == null) {
                        entity49 = new JobFinisherFragment_FinishJobConfirmDialog_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity49;
        }

        private com_telsaria_taxi_mobile_driver_orm_entity_MeetingBoard_MetaProducer entity50;

        public com_telsaria_taxi_mobile_driver_orm_entity_MeetingBoard_MetaProducer com_telsaria_taxi_mobile_driver_orm_entity_MeetingBoard_DriverAppScope_MetaProducer() {
            if (entity50 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_orm_entity_MeetingBoard_MetaProducer.class) {
                    if (entity50 == null) {
                        entity50 = new MeetingBoard_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity50;
        }

        private com_telsaria_taxi_mobile_driver_actions_fsm_handlers_StatusChangedAction_MetaProducer entity51;

        public com_telsaria_taxi_mobile_driver_actions_fsm_handlers_StatusChangedAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_fsm_handlers_StatusChangedAction_DriverAppScope_MetaProducer() {
            if (entity51 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_fsm_handlers_StatusChangedAction_MetaProducer.class) {
                    if (entity51 == null) {
                        entity51 = new StatusChangedAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity51;
        }

        private com_telsaria_taxi_mobile_driver_ui_dialogs_DeclineJobDialogFragment_MetaProducer entity52;

        public com_telsaria_taxi_mobile_driver_ui_dialogs_DeclineJobDialogFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_dialogs_DeclineJobDialogFragment_DriverAppScope_MetaProducer() {
            if (entity52 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_dialogs_DeclineJobDialogFragment_MetaProducer.class) {
                    if (entity52 == null) {
                        entity52 = new DeclineJobDialogFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity52;
        }

        private com_telsaria_taxi_mobile_driver_ui_presenters_GeneralScreenPresenter_MetaProducer entity53;

        public com_telsaria_taxi_mobile_driver_ui_presenters_GeneralScreenPresenter_MetaProducer com_telsaria_taxi_mobile_driver_ui_presenters_GeneralScreenPresenter_DriverAppScope_MetaProducer() {
            if (entity53 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_presenters_GeneralScreenPresenter_MetaProducer.class) {
                    if (entity53 == null) {
                        entity53 = new GeneralScreenPresenter_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity53;
        }

        private com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneFragment_MetaProducer entity54;

        public com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneFragment_DriverAppScope_MetaProducer() {
            if (entity54 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneFragment_MetaProducer.class) {
                    if (entity54 == null) {
                        entity54 = new PrebooksHeatZoneFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity54;
        }

        private com_telsaria_taxi_mobile_driver_ui_fragments_chat_PassengerChatFragment_MetaProducer entity55;

        public com_telsaria_taxi_mobile_driver_ui_fragments_chat_PassengerChatFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_chat_PassengerChatFragment_DriverAppScope_MetaProducer() {
            if (entity55 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_chat_PassengerChatFragment_MetaProducer.class) {
                    if (entity55 == null) {
                        entity55 = new PassengerChatFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity55;
        }

        private com_telsaria_taxi_mobile_driver_actions_fsm_handlers_DriverAtPickupAction_MetaProducer entity56;

        public com_telsaria_taxi_mobile_driver_actions_fsm_handlers_DriverAtPickupAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_fsm_handlers_DriverAtPickupAction_DriverAppScope_MetaProducer() {
            if (entity56 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_fsm_handlers_DriverAtPickupAction_MetaProducer.class) {
                    if (entity56 == null) {
                        entity56 = new DriverAtPickupAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity56;
        }

        private com_telsaria_taxi_mobile_driver_ui_activities_job_FinishJobActivity_MetaProducer entity57;

        public com_telsaria_taxi_mobile_driver_ui_activities_job_FinishJobActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_job_FinishJobActivity_DriverAppScope_MetaProducer() {
            if (entity57 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_job_FinishJobActivity_MetaProducer.class) {
                    if (entity57 == null) {
                        entity57 = new FinishJobActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity57;
        }

        private com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_MetaProducer entity58;

        public com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_MetaProducer com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_DriverAppScope_MetaProducer() {
            if (entity58 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_MetaProducer.class) {
                    if (entity58 == null) {
                        entity58 = new DriverAlertManager_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity58;
        }

        /**
         * Routes the base scope's AlertManager accessor to the driver accessor. Code resolved
         * against the base scope then gets the DriverAlertManager producer, and both accessors
         * hand out the single cached entity58.
         */
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_ui_AlertManager_MetaProducer com_telsaria_china_ui_AlertManager_ChinaAppScope_MetaProducer() {
            // This delegates instead of constructing. Building a producer here would give the two
            // accessors different producers for the same service.
            return com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_DriverAppScope_MetaProducer();
        }

        private com_telsaria_taxi_mobile_driver_ui_dialogs_job_editor_EditExtraDialog_MetaProducer entity59;

        public com_telsaria_taxi_mobile_driver_ui_dialogs_job_editor_EditExtraDialog_MetaProducer com_telsaria_taxi_mobile_driver_ui_dialogs_job_editor_EditExtraDialog_DriverAppScope_MetaProducer() {
            if (entity59 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_dialogs_job_editor_EditExtraDialog_MetaProducer.class) {
                    if (entity59 == null) {
                        entity59 = new EditExtraDialog_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity59;
        }

        /**
         * Like the other fields, this stays null until first requested, so types that are never
         * injected never get a producer object.
         */
        private com_telsaria_taxi_mobile_driver_ui_fragments_job_JobDetailsFragment_MetaProducer entity60;

        public com_telsaria_taxi_mobile_driver_ui_fragments_job_JobDetailsFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_job_JobDetailsFragment_DriverAppScope_MetaProducer() {
            if (entity60 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_job_JobDetailsFragment_MetaProducer.class) {
                    if (entity60 == null) {
                        entity60 = new JobDetailsFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity60;
        }

        private retrofit_RequestInterceptor_MetaProducer entity61;

        /**
         * Unlike most accessors here, this producer comes from the DriverAppProviders request
         * interceptor provider instead of from the produced type's own metacode.
         */
        public retrofit_RequestInterceptor_MetaProducer retrofit_RequestInterceptor_DriverAppScope_MetaProducer() {
            if (entity61 == null) {
                synchronized (retrofit_RequestInterceptor_MetaProducer.class) {
                    if (entity61 == null) {
                        entity61 = new DriverAppProviders_RequestInterceptorProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity61;
        }

        /**
         * Same routing as for AlertManager. A request for the base scope's request interceptor
         * producer returns the driver one and reuses entity61.
         */
        @Override
        public ChinaAppScope_Metacode.retrofit_RequestInterceptor_MetaProducer retrofit_RequestInterceptor_ChinaAppScope_MetaProducer() {
            return retrofit_RequestInterceptor_DriverAppScope_MetaProducer();
        }

        /**
         * The Logger producer is built from the DriverAppProviders logger provider. The override
         * below sends the base scope's logger accessor here.
         */
        public com_telsaria_china_log_Logger_MetaProducer com_telsaria_china_log_Logger_DriverAppScope_MetaProducer() {
            if (entity62 == null) {
                synchronized (com_telsaria_china_log_Logger_MetaProducer.class) {
                    if (entity62 == null) {
                        entity62 = new DriverAppProviders_LoggerProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity62;
        }

        /**
         * Callers that ask the base scope for a Logger producer get this scope's cached one, so
         * both accessors share a single producer.
         */
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_log_Logger_MetaProducer com_telsaria_china_log_Logger_ChinaAppScope_MetaProducer() {
            return com_telsaria_china_log_Logger_DriverAppScope_MetaProducer();
        }

        /**
         * Lazily built FinalPriceDialogFragment producer with the same locking shape as the
         * others, cached in entity63.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_payment_FinalPriceDialogFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_payment_FinalPriceDialogFragment_DriverAppScope_MetaProducer() {
            if (entity63 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_payment_FinalPriceDialogFragment_MetaProducer.class) {
                    if (entity63 == null) {
                        entity63 = new FinalPriceDialogFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity63;
        }

        /**
         * Lazily built SyncInstructionAction producer, cached in entity64.
         */
        public com_telsaria_taxi_mobile_driver_actions_fsm_SyncInstructionAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_fsm_SyncInstructionAction_DriverAppScope_MetaProducer() {
            if (entity64 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_fsm_SyncInstructionAction_MetaProducer.class) {
                    if (entity64 == null) {
                        entity64 = new SyncInstructionAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity64;
        }

        /**
         * Passenger, like Price and JobHistoryItem below, is handed out through a scope producer
         * in the same way as the screens, so these objects also get getScope() at construction.
         */
        public com_telsaria_taxi_mobile_driver_orm_entity_Passenger_MetaProducer com_telsaria_taxi_mobile_driver_orm_entity_Passenger_DriverAppScope_MetaProducer() {
            if (entity65 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_orm_entity_Passenger_MetaProducer.class) {
                    if (entity65 == null) {
                        entity65 = new Passenger_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity65;
        }

        public com_telsaria_taxi_mobile_driver_rest_pojo_JobHistoryItem_MetaProducer com_telsaria_taxi_mobile_driver_rest_pojo_JobHistoryItem_DriverAppScope_MetaProducer() {
            if (entity66 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_rest_pojo_JobHistoryItem_MetaProducer.class) {
                    if (entity66 == null) {
                        entity66 = new JobHistoryItem_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity66;
        }

        public com_telsaria_taxi_mobile_driver_ui_activities_zones_RankServiceQueuesActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_zones_RankServiceQueuesActivity_DriverAppScope_MetaProducer() {
            if (entity67 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_zones_RankServiceQueuesActivity_MetaProducer.class) {
                    if (entity67 == null) {
                        entity67 = new RankServiceQueuesActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity67;
        }

        public com_telsaria_taxi_mobile_driver_orm_entity_Price_MetaProducer com_telsaria_taxi_mobile_driver_orm_entity_Price_DriverAppScope_MetaProducer() {
            if (entity68 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_orm_entity_Price_MetaProducer.class) {
                    if (entity68 == null) {
                        entity68 = new Price_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity68;
        }

        public com_telsaria_taxi_mobile_driver_ui_activities_chat_PassengerChatActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_chat_PassengerChatActivity_DriverAppScope_MetaProducer() {
            if (entity69 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_chat_PassengerChatActivity_MetaProducer.class) {
                    if (entity69 == null) {
                        entity69 = new PassengerChatActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity69;
        }
    }
}
