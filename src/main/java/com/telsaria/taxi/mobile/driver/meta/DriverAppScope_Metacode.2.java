package com.telsaria.taxi.mobile.driver.meta;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.actions.chat.controller.ReceiveChatMessagesAction_Metacode;
import com.telsaria.taxi.mobile.driver.actions.chat.controller.SendChatMessageAction_Metacode;
import com.telsaria.taxi.mobile.driver.actions.driver.GetDriverStatusAction;
import com.telsaria.taxi.mobile.driver.actions.driver.GetDriverStatusAction_Metacode;
import com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction_Metacode;
import com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DeclineJobAction_Metacode;
import com.telsaria.taxi.mobile.driver.actions.job.stop.SetPickupArrivedTimeAction_Metacode;
import com.telsaria.taxi.mobile.driver.actions.map.GetRouteToChargerAction;
import com.telsaria.taxi.mobile.driver.actions.map.GetRouteToChargerAction_Metacode;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager_Metacode;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory;
import com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory_Metacode;
import com.telsaria.taxi.mobile.driver.prefs.DriverSharedPreferencesInitializer_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.DriverPaymentActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.DriverPaymentActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.job.ConfirmJobActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.ConfirmJobActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.activities.job.NewJobNotificationActivity_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.RelateToAreaFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.RelateToAreaFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.StatusBarFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.StatusBarFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobEditorFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobEditorFragment_Metacode;
import com.telsaria.taxi.mobile.driver.ui.presenters.TaximeterPresenter;
import com.telsaria.taxi.mobile.driver.ui.presenters.TaximeterPresenter_Metacode;
import com.telsaria.taxi.mobile.driver.ui.presenters.base.DriverTelephonyManager;
import com.telsaria.taxi.mobile.driver.ui.presenters.base.DriverTelephonyManager_Metacode;
import com.telsaria.taxi.mobile.driver.ui.presenters.zones.RankNotifyPresenter;
import com.telsaria.taxi.mobile.driver.ui.presenters.zones.RankNotifyPresenter_Metacode;
import com.telsaria.taxi.mobile.driver.utils.DriverRouteUtils;
import com.telsaria.taxi.mobile.driver.utils.DriverRouteUtils_Metacode;
import java.util.UUID;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScopeMetacode;

/**
 * Scope implementation that lazily creates and caches the producers for the driver application's
 * components (fragments, presenters, activities, actions, persistence and preference helpers).
 */
public class DriverAppScope_Metacode implements Metacode<DriverAppScope>, MetaScopeMetacode<DriverAppScope> {

    /**
     * Extends the parent app scope implementation, so every producer getter defined there stays
     * available here. Four of them are overridden below to return driver producers. Each producer
     * is created on first request and then reused for the life of this object.
     */
    public static class MetaScopeImpl<S extends DriverAppScope> extends ChinaAppScope_Metacode.MetaScopeImpl<S> {

        /**
         * Holds the cached producer. It stays null until the getter is first called and is never
         * reassigned after that.
         */
        private com_telsaria_taxi_mobile_driver_utils_DriverRouteUtils_MetaProducer entity2;
        /**
         * Getter names are the producer interface name followed by the scope name. The parent
         * getters overridden below follow the same rule with the parent scope name, so renaming
         * either side breaks the override.
         */
        public com_telsaria_taxi_mobile_driver_utils_DriverRouteUtils_MetaProducer com_telsaria_taxi_mobile_driver_utils_DriverRouteUtils_DriverAppScope_MetaProducer() {
            // The outer null check lets calls after the first skip the lock entirely. The inner
            // check, made while holding the lock, stops two threads that both saw null from each
            // creating a producer.
            if (entity2 == null) {
                // The lock is the producer interface's Class object, not this scope instance.
                // Every MetaScopeImpl object therefore shares it, as does any other code that
                // synchronizes on the same Class. Each getter below locks on its own producer
                // interface in the same way.
                synchronized (com_telsaria_taxi_mobile_driver_utils_DriverRouteUtils_MetaProducer.class) {
                    if (entity2 == null) {
                        // The producer captures getScope() at creation. Every later call returns
                        // this same producer, so it stays bound to the scope seen on first use.
                        entity2 = new DriverRouteUtils_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            // Every call after the first returns this same object, so callers may keep it or fetch
            // it again with the same result.
            return entity2;
        }
        /**
         * Requests for the parent's route utils producer get the driver producer instead. Both
         * getters then share the one cached object in entity2, and callers typed against the
         * parent receive the DriverRouteUtils producer. This compiles only because the driver
         * producer interface extends the parent's.
         */
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_utils_RouteUtils_MetaProducer com_telsaria_china_utils_RouteUtils_ChinaAppScope_MetaProducer() {
            return com_telsaria_taxi_mobile_driver_utils_DriverRouteUtils_DriverAppScope_MetaProducer();
        }

        /**
         * From here on each getter repeats the same lazy, double-checked creation. Only the cached
         * field, the lock class and the metacode used to build the producer differ.
         */
        private com_telsaria_taxi_mobile_driver_ui_presenters_zones_RankNotifyPresenter_MetaProducer entity3;
        public com_telsaria_taxi_mobile_driver_ui_presenters_zones_RankNotifyPresenter_MetaProducer com_telsaria_taxi_mobile_driver_ui_presenters_zones_RankNotifyPresenter_DriverAppScope_MetaProducer() {
            if (entity3 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_presenters_zones_RankNotifyPresenter_MetaProducer.class) {
                    if (entity3 == null) {
                        entity3 = new RankNotifyPresenter_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity3;
        }

        private com_telsaria_taxi_mobile_driver_ui_fragments_StatusBarFragment_MetaProducer entity4;
        public com_telsaria_taxi_mobile_driver_ui_fragments_StatusBarFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_StatusBarFragment_DriverAppScope_MetaProducer() {
            if (entity4 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_StatusBarFragment_MetaProducer.class) {
                    if (entity4 == null) {
                        entity4 = new StatusBarFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity4;
        }

        private com_telsaria_taxi_mobile_driver_actions_driver_GetDriverStatusAction_MetaProducer entity5;
        public com_telsaria_taxi_mobile_driver_actions_driver_GetDriverStatusAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_driver_GetDriverStatusAction_DriverAppScope_MetaProducer() {
            if (entity5 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_driver_GetDriverStatusAction_MetaProducer.class) {
                    if (entity5 == null) {
                        entity5 = new GetDriverStatusAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity5;
        }

        private com_telsaria_taxi_mobile_driver_actions_map_GetRouteToChargerAction_MetaProducer entity6;
        public com_telsaria_taxi_mobile_driver_actions_map_GetRouteToChargerAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_map_GetRouteToChargerAction_DriverAppScope_MetaProducer() {
            if (entity6 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_map_GetRouteToChargerAction_MetaProducer.class) {
                    if (entity6 == null) {
                        entity6 = new GetRouteToChargerAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity6;
        }

        private com_telsaria_taxi_mobile_driver_ui_activities_driver_payment_DriverPaymentActivity_MetaProducer entity7;
        public com_telsaria_taxi_mobile_driver_ui_activities_driver_payment_DriverPaymentActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_driver_payment_DriverPaymentActivity_DriverAppScope_MetaProducer() {
            if (entity7 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_driver_payment_DriverPaymentActivity_MetaProducer.class) {
                    if (entity7 == null) {
                        entity7 = new DriverPaymentActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity7;
        }

        private com_telsaria_taxi_mobile_driver_ui_presenters_TaximeterPresenter_MetaProducer entity8;
        public com_telsaria_taxi_mobile_driver_ui_presenters_TaximeterPresenter_MetaProducer com_telsaria_taxi_mobile_driver_ui_presenters_TaximeterPresenter_DriverAppScope_MetaProducer() {
            if (entity8 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_presenters_TaximeterPresenter_MetaProducer.class) {
                    if (entity8 == null) {
                        entity8 = new TaximeterPresenter_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity8;
        }

        private com_telsaria_taxi_mobile_driver_ui_fragments_job_JobEditorFragment_MetaProducer entity9;
        public com_telsaria_taxi_mobile_driver_ui_fragments_job_JobEditorFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_job_JobEditorFragment_DriverAppScope_MetaProducer() {
            if (entity9 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_job_JobEditorFragment_MetaProducer.class) {
                    if (entity9 == null) {
                        entity9 = new JobEditorFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity9;
        }

        private com_telsaria_taxi_mobile_driver_ui_fragments_RelateToAreaFragment_MetaProducer entity10;
        public com_telsaria_taxi_mobile_driver_ui_fragments_RelateToAreaFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_RelateToAreaFragment_DriverAppScope_MetaProducer() {
            if (entity10 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_RelateToAreaFragment_MetaProducer.class) {
                    if (entity10 == null) {
                        entity10 = new RelateToAreaFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity10;
        }

        private com_telsaria_taxi_mobile_driver_ui_presenters_base_DriverTelephonyManager_MetaProducer entity11;
        public com_telsaria_taxi_mobile_driver_ui_presenters_base_DriverTelephonyManager_MetaProducer com_telsaria_taxi_mobile_driver_ui_presenters_base_DriverTelephonyManager_DriverAppScope_MetaProducer() {
            if (entity11 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_presenters_base_DriverTelephonyManager_MetaProducer.class) {
                    if (entity11 == null) {
                        entity11 = new DriverTelephonyManager_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity11;
        }
        /**
         * Requests for the parent's telephony producer get the DriverTelephonyManager producer
         * cached in entity11, so the parent and driver getters share one instance.
         */
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_ui_presenters_TelephonyManager_MetaProducer com_telsaria_china_ui_presenters_TelephonyManager_ChinaAppScope_MetaProducer() {
            return com_telsaria_taxi_mobile_driver_ui_presenters_base_DriverTelephonyManager_DriverAppScope_MetaProducer();
        }

        private com_telsaria_taxi_mobile_driver_ui_activities_job_ConfirmJobActivity_MetaProducer entity12;
        public com_telsaria_taxi_mobile_driver_ui_activities_job_ConfirmJobActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_job_ConfirmJobActivity_DriverAppScope_MetaProducer() {
            if (entity12 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_job_ConfirmJobActivity_MetaProducer.class) {
                    if (entity12 == null) {
                        entity12 = new ConfirmJobActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity12;
        }

        private com_telsaria_taxi_mobile_driver_orm_entity_ExecutionHistory_MetaProducer entity13;
        public com_telsaria_taxi_mobile_driver_orm_entity_ExecutionHistory_MetaProducer com_telsaria_taxi_mobile_driver_orm_entity_ExecutionHistory_DriverAppScope_MetaProducer() {
            if (entity13 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_orm_entity_ExecutionHistory_MetaProducer.class) {
                    if (entity13 == null) {
                        entity13 = new ExecutionHistory_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity13;
        }

        private com_telsaria_taxi_mobile_driver_fsm_InstructionManager_MetaProducer entity14;
        public com_telsaria_taxi_mobile_driver_fsm_InstructionManager_MetaProducer com_telsaria_taxi_mobile_driver_fsm_InstructionManager_DriverAppScope_MetaProducer() {
            if (entity14 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_fsm_InstructionManager_MetaProducer.class) {
                    if (entity14 == null) {
                        entity14 = new InstructionManager_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity14;
        }

        private com_telsaria_taxi_mobile_driver_actions_job_stop_SetPickupArrivedTimeAction_MetaProducer entity15;
        public com_telsaria_taxi_mobile_driver_actions_job_stop_SetPickupArrivedTimeAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_job_stop_SetPickupArrivedTimeAction_DriverAppScope_MetaProducer() {
            if (entity15 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_job_stop_SetPickupArrivedTimeAction_MetaProducer.class) {
                    if (entity15 == null) {
                        entity15 = new SetPickupArrivedTimeAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity15;
        }

        private com_telsaria_taxi_mobile_driver_actions_chat_controller_SendChatMessageAction_MetaProducer entity16;
        public com_telsaria_taxi_mobile_driver_actions_chat_controller_SendChatMessageAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_chat_controller_SendChatMessageAction_DriverAppScope_MetaProducer() {
            if (entity16 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_chat_controller_SendChatMessageAction_MetaProducer.class) {
                    if (entity16 == null) {
                        entity16 = new SendChatMessageAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity16;
        }

        /**
         * This persistence provider producer is created lazily like the others. No parent override
         * points at it, so it is reached only through this getter.
         */
        public com_telsaria_taxi_mobile_driver_orm_DriverProvider_MetaProducer com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer() {
            if (entity17 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_orm_DriverProvider_MetaProducer.class) {
                    if (entity17 == null) {
                        entity17 = new DriverProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity17;
        }

        public com_telsaria_taxi_mobile_driver_rest_DriverRestManager_MetaProducer com_telsaria_taxi_mobile_driver_rest_DriverRestManager_DriverAppScope_MetaProducer() {
            if (entity18 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_rest_DriverRestManager_MetaProducer.class) {
                    if (entity18 == null) {
                        // Unlike the other getters, this one builds its producer from the
                        // DriverAppProviders rest manager provider metacode, not from the rest
                        // manager class's own metacode, so the instance handed out comes from that
                        // provider.
                        entity18 = new DriverAppProviders_RestManagerProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity18;
        }
        /**
         * Requests for the parent's rest manager producer get the driver rest manager producer
         * held in entity18, so both getters hand out one object. The driver producer type must be
         * assignable to the parent's for this override to compile.
         */
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_rest_RestManager_MetaProducer com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer() {
            return com_telsaria_taxi_mobile_driver_rest_DriverRestManager_DriverAppScope_MetaProducer();
        }

        public com_telsaria_taxi_mobile_driver_prefs_DriverSharedPreferencesInitializer_MetaProducer com_telsaria_taxi_mobile_driver_prefs_DriverSharedPreferencesInitializer_DriverAppScope_MetaProducer() {
            if (entity19 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_prefs_DriverSharedPreferencesInitializer_MetaProducer.class) {
                    if (entity19 == null) {
                        entity19 = new DriverSharedPreferencesInitializer_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity19;
        }
        /**
         * Requests for the parent's shared preferences initializer get the driver initializer
         * producer held in entity19, and both getters share it. If the driver getter changes what
         * it returns, code that asks for the parent type sees the change as well.
         */
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_prefs_SharedPreferencesInitializer_MetaProducer com_telsaria_china_prefs_SharedPreferencesInitializer_ChinaAppScope_MetaProducer() {
            return com_telsaria_taxi_mobile_driver_prefs_DriverSharedPreferencesInitializer_DriverAppScope_MetaProducer();
        }

        public com_telsaria_taxi_mobile_driver_actions_fsm_handlers_DeclineJobAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_fsm_handlers_DeclineJobAction_DriverAppScope_MetaProducer() {
            if (entity20 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_fsm_handlers_DeclineJobAction_MetaProducer.class) {
                    if (entity20 == null) {
                        entity20 = new DeclineJobAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity20;
        }

        public com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_DriverAppScope_MetaProducer() {
            if (entity21 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_MetaProducer.class) {
                    if (entity21 == null) {
                        entity21 = new PerformInstructionAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity21;
        }

        public com_telsaria_taxi_mobile_driver_actions_chat_controller_ReceiveChatMessagesAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_chat_controller_ReceiveChatMessagesAction_DriverAppScope_MetaProducer() {
            if (entity22 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_chat_controller_ReceiveChatMessagesAction_MetaProducer.class) {
                    if (entity22 == null) {
                        entity22 = new ReceiveChatMessagesAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity22;
        }

        public com_telsaria_taxi_mobile_driver_ui_activities_job_NewJobNotificationActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_job_NewJobNotificationActivity_DriverAppScope_MetaProducer() {
            if (entity23 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_job_NewJobNotificationActivity_MetaProducer.class) {
                    if (entity23 == null) {
                        entity23 = new NewJobNotificationActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity23;
        }

    }

    /**
     * Extends the parent route utils producer rather than plain MetaProducer, which is what lets
     * the route utils override in MetaScopeImpl return it. Here getInstance is declared to return
     * DriverRouteUtils.
     */
    public interface com_telsaria_taxi_mobile_driver_utils_DriverRouteUtils_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_utils_RouteUtils_MetaProducer {
        public DriverRouteUtils getInstance();

    }

    /**
     * Like the other plain MetaProducer interfaces below, this one is tied to no parent getter and
     * is reached through its own DriverAppScope getter in MetaScopeImpl.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_presenters_zones_RankNotifyPresenter_MetaProducer extends MetaProducer<RankNotifyPresenter> {
        public RankNotifyPresenter getInstance();

    }

    public interface com_telsaria_taxi_mobile_driver_ui_fragments_StatusBarFragment_MetaProducer extends MetaProducer<StatusBarFragment> {
        public StatusBarFragment getInstance();

    }

    /**
     * Offers two getInstance overloads, one taking a UUID and one taking a UUID and a boolean, so
     * callers must supply the UUID either way. This interface gives no meaning to p0 or p1.
     */
    public interface com_telsaria_taxi_mobile_driver_actions_driver_GetDriverStatusAction_MetaProducer extends MetaProducer<GetDriverStatusAction> {
        public GetDriverStatusAction getInstance(UUID p0);

        public GetDriverStatusAction getInstance(UUID p0, boolean p1);

    }

    public interface com_telsaria_taxi_mobile_driver_actions_map_GetRouteToChargerAction_MetaProducer extends MetaProducer<GetRouteToChargerAction> {
        public GetRouteToChargerAction getInstance();

    }

    public interface com_telsaria_taxi_mobile_driver_ui_activities_driver_payment_DriverPaymentActivity_MetaProducer extends MetaProducer<DriverPaymentActivity> {
        public DriverPaymentActivity getInstance();

    }

    public interface com_telsaria_taxi_mobile_driver_ui_presenters_TaximeterPresenter_MetaProducer extends MetaProducer<TaximeterPresenter> {
        public TaximeterPresenter getInstance();

    }

    public interface com_telsaria_taxi_mobile_driver_ui_fragments_job_JobEditorFragment_MetaProducer extends MetaProducer<JobEditorFragment> {
        public JobEditorFragment getInstance();

    }

    public interface com_telsaria_taxi_mobile_driver_ui_fragments_RelateToAreaFragment_MetaProducer extends MetaProducer<RelateToAreaFragment> {
        public RelateToAreaFragment getInstance();

    }

    /**
     * Extends the parent telephony producer for the same reason, so the telephony override can
     * return this type. Here getInstance is declared to return DriverTelephonyManager.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_presenters_base_DriverTelephonyManager_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_ui_presenters_TelephonyManager_MetaProducer {
        public DriverTelephonyManager getInstance();

    }

    public interface com_telsaria_taxi_mobile_driver_orm_entity_ExecutionHistory_MetaProducer extends MetaProducer<ExecutionHistory> {
        public ExecutionHistory getInstance();

    }

    public interface com_telsaria_taxi_mobile_driver_ui_activities_job_ConfirmJobActivity_MetaProducer extends MetaProducer<ConfirmJobActivity> {
        public ConfirmJobActivity getInstance();

    }

    public interface com_telsaria_taxi_mobile_driver_fsm_InstructionManager_MetaProducer extends MetaProducer<InstructionManager> {
        public InstructionManager getInstance();

    }

}
