package com.telsaria.taxi.mobile.driver.meta;

import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScopeMetacode;

/**
 * Scope metadata for DriverAppScope. It declares one producer interface per type bound to this
 * scope. MetaScopeImpl then hands out one cached producer per type for each scope instance.
 */
public class DriverAppScope_Metacode implements Metacode<DriverAppScope>, MetaScopeMetacode<DriverAppScope>{

    /**
     * Each producer interface narrows MetaProducer to one concrete type, so callers get that type
     * back from getInstance() without a cast.
     */
    public interface com_telsaria_taxi_mobile_driver_ui_fragments_attachment_JobPhotosFragment_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.ui.fragments.attachment.JobPhotosFragment> {
        com.telsaria.taxi.mobile.driver.ui.fragments.attachment.JobPhotosFragment getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_actions_fsm_handlers_GoOnlineAction_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoOnlineAction> {
        com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoOnlineAction getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_orm_entity_RankServiceQueue_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.orm.entity.RankServiceQueue> {
        com.telsaria.taxi.mobile.driver.orm.entity.RankServiceQueue getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_services_RelateToAreaService_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.services.RelateToAreaService> {
        com.telsaria.taxi.mobile.driver.services.RelateToAreaService getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_fragments_VoiceControlFragment_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.ui.fragments.VoiceControlFragment> {
        com.telsaria.taxi.mobile.driver.ui.fragments.VoiceControlFragment getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_actions_job_extra_GetExtraTemplatesAction_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.actions.job.extra.GetExtraTemplatesAction> {
        com.telsaria.taxi.mobile.driver.actions.job.extra.GetExtraTemplatesAction getInstance();
        /**
         * This producer has two entry points, and implementations must supply both: the
         * no-argument form and one that passes componentEnabled through to
         * GetExtraTemplatesAction.
         */
        com.telsaria.taxi.mobile.driver.actions.job.extra.GetExtraTemplatesAction getInstance(boolean componentEnabled);
    }

    public interface com_telsaria_taxi_mobile_driver_ui_fragments_job_TaximeterFragment_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.ui.fragments.job.TaximeterFragment> {
        com.telsaria.taxi.mobile.driver.ui.fragments.job.TaximeterFragment getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_fragments_job_EditStopFragment_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.ui.fragments.job.EditStopFragment> {
        com.telsaria.taxi.mobile.driver.ui.fragments.job.EditStopFragment getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_activities_job_OfferJobActivity_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.ui.activities.job.OfferJobActivity> {
        com.telsaria.taxi.mobile.driver.ui.activities.job.OfferJobActivity getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_actions_chat_controller_SyncAsReadChatMessagesAction_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.actions.chat.controller.SyncAsReadChatMessagesAction> {
        com.telsaria.taxi.mobile.driver.actions.chat.controller.SyncAsReadChatMessagesAction getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_app_payment_StripeCCProviderManager_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.app.payment.StripeCCProviderManager> {
        com.telsaria.taxi.mobile.driver.app.payment.StripeCCProviderManager getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_ui_activities_job_DoingJobDetailsActivity_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.ui.activities.job.DoingJobDetailsActivity> {
        com.telsaria.taxi.mobile.driver.ui.activities.job.DoingJobDetailsActivity getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_orm_entity_Stop_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.orm.entity.Stop> {
        com.telsaria.taxi.mobile.driver.orm.entity.Stop getInstance();
    }

    public interface com_telsaria_taxi_mobile_driver_actions_job_CheckActiveJobsAction_MetaProducer extends MetaProducer<com.telsaria.taxi.mobile.driver.actions.job.CheckActiveJobsAction> {
        com.telsaria.taxi.mobile.driver.actions.job.CheckActiveJobsAction getInstance();
    }

    /**
     * The type parameter S extends DriverAppScope, so narrower scopes can reuse this
     * implementation. Extending the ChinaAppScope implementation keeps every parent-scope producer
     * reachable from a driver scope.
     */
    public static class MetaScopeImpl<S extends DriverAppScope> extends com.telsaria.china.meta.ChinaAppScope_Metacode.MetaScopeImpl<S> {

        /**
         * A null field means the producer has not been built yet. Each field is filled at most
         * once by its getter and is never cleared afterwards.
         */
        private com_telsaria_taxi_mobile_driver_ui_fragments_attachment_JobPhotosFragment_MetaProducer entity70 = null;

        /**
         * Builds the producer on first call and returns that same object on every later call for
         * this scope instance. Callers must not expect a new producer per call.
         */
        public com_telsaria_taxi_mobile_driver_ui_fragments_attachment_JobPhotosFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_attachment_JobPhotosFragment_DriverAppScope_MetaProducer() {
            if(entity70 == null) {
                // The lock is the producer interface's Class object, not this instance. All
                // MetaScopeImpl instances, of any scope, therefore serialise on one lock per
                // produced type while creating that producer.
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_attachment_JobPhotosFragment_MetaProducer.class) {
                    // A thread that waited on the lock re-checks here. Without this check it would
                    // overwrite a producer another thread has just stored, and earlier callers
                    // would hold a different producer than later ones.
                    if(entity70 == null) {
                        // Passing getScope() ties the new producer to this scope instance rather
                        // than to the class, so two scopes never share a producer object.
                        entity70 = new com.telsaria.taxi.mobile.driver.ui.fragments.attachment.JobPhotosFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            // Once set, the outer null check skips the lock entirely, so after the first call this
            // costs only a field read.
            return entity70;
        }

        /**
         * The GoOnlineAction producer follows the same rule as the others: one producer per scope,
         * created on first request under the interface-class lock.
         */
        private com_telsaria_taxi_mobile_driver_actions_fsm_handlers_GoOnlineAction_MetaProducer entity71 = null;

        public com_telsaria_taxi_mobile_driver_actions_fsm_handlers_GoOnlineAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_fsm_handlers_GoOnlineAction_DriverAppScope_MetaProducer() {
            if(entity71 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_fsm_handlers_GoOnlineAction_MetaProducer.class) {
                    if(entity71 == null) {
                        entity71 = new com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoOnlineAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity71;
        }

        private com_telsaria_taxi_mobile_driver_orm_entity_RankServiceQueue_MetaProducer entity72 = null;

        public com_telsaria_taxi_mobile_driver_orm_entity_RankServiceQueue_MetaProducer com_telsaria_taxi_mobile_driver_orm_entity_RankServiceQueue_DriverAppScope_MetaProducer() {
            if(entity72 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_orm_entity_RankServiceQueue_MetaProducer.class) {
                    if(entity72 == null) {
                        entity72 = new com.telsaria.taxi.mobile.driver.orm.entity.RankServiceQueue_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity72;
        }

        private com_telsaria_taxi_mobile_driver_services_RelateToAreaService_MetaProducer entity73 = null;

        public com_telsaria_taxi_mobile_driver_services_RelateToAreaService_MetaProducer com_telsaria_taxi_mobile_driver_services_RelateToAreaService_DriverAppScope_MetaProducer() {
            if(entity73 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_services_RelateToAreaService_MetaProducer.class) {
                    if(entity73 == null) {
                        entity73 = new com.telsaria.taxi.mobile.driver.services.RelateToAreaService_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity73;
        }

        private com_telsaria_taxi_mobile_driver_ui_fragments_VoiceControlFragment_MetaProducer entity74 = null;

        public com_telsaria_taxi_mobile_driver_ui_fragments_VoiceControlFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_VoiceControlFragment_DriverAppScope_MetaProducer() {
            if(entity74 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_VoiceControlFragment_MetaProducer.class) {
                    if(entity74 == null) {
                        entity74 = new com.telsaria.taxi.mobile.driver.ui.fragments.VoiceControlFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity74;
        }

        private com_telsaria_taxi_mobile_driver_actions_job_extra_GetExtraTemplatesAction_MetaProducer entity75 = null;

        public com_telsaria_taxi_mobile_driver_actions_job_extra_GetExtraTemplatesAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_job_extra_GetExtraTemplatesAction_DriverAppScope_MetaProducer() {
            if(entity75 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_job_extra_GetExtraTemplatesAction_MetaProducer.class) {
                    if(entity75 == null) {
                        entity75 = new com.telsaria.taxi.mobile.driver.actions.job.extra.GetExtraTemplatesAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity75;
        }

        private com_telsaria_taxi_mobile_driver_ui_fragments_job_TaximeterFragment_MetaProducer entity76 = null;

        public com_telsaria_taxi_mobile_driver_ui_fragments_job_TaximeterFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_job_TaximeterFragment_DriverAppScope_MetaProducer() {
            if(entity76 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_job_TaximeterFragment_MetaProducer.class) {
                    if(entity76 == null) {
                        entity76 = new com.telsaria.taxi.mobile.driver.ui.fragments.job.TaximeterFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity76;
        }

        private com_telsaria_taxi_mobile_driver_ui_fragments_job_EditStopFragment_MetaProducer entity77 = null;

        public com_telsaria_taxi_mobile_driver_ui_fragments_job_EditStopFragment_MetaProducer com_telsaria_taxi_mobile_driver_ui_fragments_job_EditStopFragment_DriverAppScope_MetaProducer() {
            if(entity77 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_fragments_job_EditStopFragment_MetaProducer.class) {
                    if(entity77 == null) {
                        entity77 = new com.telsaria.taxi.mobile.driver.ui.fragments.job.EditStopFragment_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity77;
        }

        private com_telsaria_taxi_mobile_driver_ui_activities_job_OfferJobActivity_MetaProducer entity78 = null;

        public com_telsaria_taxi_mobile_driver_ui_activities_job_OfferJobActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_job_OfferJobActivity_DriverAppScope_MetaProducer() {
            if(entity78 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_job_OfferJobActivity_MetaProducer.class) {
                    if(entity78 == null) {
                        entity78 = new com.telsaria.taxi.mobile.driver.ui.activities.job.OfferJobActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity78;
        }

        private com_telsaria_taxi_mobile_driver_actions_chat_controller_SyncAsReadChatMessagesAction_MetaProducer entity79 = null;

        public com_telsaria_taxi_mobile_driver_actions_chat_controller_SyncAsReadChatMessagesAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_chat_controller_SyncAsReadChatMessagesAction_DriverAppScope_MetaProducer() {
            if(entity79 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_chat_controller_SyncAsReadChatMessagesAction_MetaProducer.class) {
                    if(entity79 == null) {
                        entity79 = new com.telsaria.taxi.mobile.driver.actions.chat.controller.SyncAsReadChatMessagesAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity79;
        }

        private com_telsaria_taxi_mobile_driver_app_payment_StripeCCProviderManager_MetaProducer entity80 = null;

        /**
         * The StripeCCProviderManager producer is cached per scope like the others. Callers asking
         * twice in the same scope receive the same producer object.
         */
        public com_telsaria_taxi_mobile_driver_app_payment_StripeCCProviderManager_MetaProducer com_telsaria_taxi_mobile_driver_app_payment_StripeCCProviderManager_DriverAppScope_MetaProducer() {
            if(entity80 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_app_payment_StripeCCProviderManager_MetaProducer.class) {
                    if(entity80 == null) {
                        entity80 = new com.telsaria.taxi.mobile.driver.app.payment.StripeCCProviderManager_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity80;
        }

        private com_telsaria_taxi_mobile_driver_ui_activities_job_DoingJobDetailsActivity_MetaProducer entity81 = null;

        public com_telsaria_taxi_mobile_driver_ui_activities_job_DoingJobDetailsActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_job_DoingJobDetailsActivity_DriverAppScope_MetaProducer() {
            if(entity81 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_job_DoingJobDetailsActivity_MetaProducer.class) {
                    if(entity81 == null) {
                        entity81 = new com.telsaria.taxi.mobile.driver.ui.activities.job.DoingJobDetailsActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity81;
        }

        private com_telsaria_taxi_mobile_driver_orm_entity_Stop_MetaProducer entity82 = null;

        public com_telsaria_taxi_mobile_driver_orm_entity_Stop_MetaProducer com_telsaria_taxi_mobile_driver_orm_entity_Stop_DriverAppScope_MetaProducer() {
            if(entity82 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_orm_entity_Stop_MetaProducer.class) {
                    if(entity82 == null) {
                        entity82 = new com.telsaria.taxi.mobile.driver.orm.entity.Stop_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity82;
        }

        private com_telsaria_taxi_mobile_driver_actions_job_CheckActiveJobsAction_MetaProducer entity83 = null;

        public com_telsaria_taxi_mobile_driver_actions_job_CheckActiveJobsAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_job_CheckActiveJobsAction_DriverAppScope_MetaProducer() {
            if(entity83 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_job_CheckActiveJobsAction_MetaProducer.class) {
                    if(entity83 == null) {
                        entity83 = new com.telsaria.taxi.mobile.driver.actions.job.CheckActiveJobsAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity83;
        }

        /**
         * The SyncJobAction producer is created lazily like the rest and is kept for the life of
         * this MetaScopeImpl.
         */
        private com_telsaria_taxi_mobile_driver_actions_job_SyncJobAction_MetaProducer entity84 = null;

        public com_telsaria_taxi_mobile_driver_actions_job_SyncJobAction_MetaProducer com_telsaria_taxi_mobile_driver_actions_job_SyncJobAction_DriverAppScope_MetaProducer() {
            if(entity84 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_actions_job_SyncJobAction_MetaProducer.class) {
                    if(entity84 == null) {
                        entity84 = new com.telsaria.taxi.mobile.driver.actions.job.SyncJobAction_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity84;
        }

        public com_telsaria_taxi_mobile_driver_ui_activities_job_TaximeterActivity_MetaProducer com_telsaria_taxi_mobile_driver_ui_activities_job_TaximeterActivity_DriverAppScope_MetaProducer() {
            if(entity85 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_ui_activities_job_TaximeterActivity_MetaProducer.class) {
                    if(entity85 == null) {
                        entity85 = new com.telsaria.taxi.mobile.driver.ui.activities.job.TaximeterActivity_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity85;
        }

        /**
         * The Driver producer is cached the same way; the entity type itself is built by the
         * producer, not here.
         */
        public com_telsaria_taxi_mobile_driver_orm_entity_Driver_MetaProducer com_telsaria_taxi_mobile_driver_orm_entity_Driver_DriverAppScope_MetaProducer() {
            if(entity86 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_orm_entity_Driver_MetaProducer.class) {
                    if(entity86 == null) {
                        entity86 = new com.telsaria.taxi.mobile.driver.orm.entity.Driver_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity86;
        }

        public com_telsaria_taxi_mobile_driver_utils_AndroidUtils_MetaProducer com_telsaria_taxi_mobile_driver_utils_AndroidUtils_DriverAppScope_MetaProducer() {
            if(entity87 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_utils_AndroidUtils_MetaProducer.class) {
                    if(entity87 == null) {
                        entity87 = new com.telsaria.taxi.mobile.driver.utils.AndroidUtils_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity87;
        }

        public com_telsaria_taxi_mobile_driver_orm_entity_SignatureMethod_MetaProducer com_telsaria_taxi_mobile_driver_orm_entity_SignatureMethod_DriverAppScope_MetaProducer() {
            if(entity88 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_orm_entity_SignatureMethod_MetaProducer.class) {
                    if(entity88 == null) {
                        entity88 = new com.telsaria.taxi.mobile.driver.orm.entity.SignatureMethod_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity88;
        }

        /**
         * The SystemSettings producer is created on first request and reused; this getter does no
         * other work.
         */
        public com_telsaria_taxi_mobile_driver_rest_pojo_SystemSettings_MetaProducer com_telsaria_taxi_mobile_driver_rest_pojo_SystemSettings_DriverAppScope_MetaProducer() {
            if(entity89 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_rest_pojo_SystemSettings_MetaProducer.class) {
                    if(entity89 == null) {
                        entity89 = new com.telsaria.taxi.mobile.driver.rest.pojo.SystemSettings_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity89;
        }

        public com_telsaria_taxi_mobile_driver_rest_pojo_driver_payment_DriverBalance_MetaProducer com_telsaria_taxi_mobile_driver_rest_pojo_driver_payment_DriverBalance_DriverAppScope_MetaProducer() {
            if(entity90 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_rest_pojo_driver_payment_DriverBalance_MetaProducer.class) {
                    if(entity90 == null) {
                        entity90 = new com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.DriverBalance_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity90;
        }

        /**
         * In this scope the DbManager type is supplied by DriverDbManagerProvider's producer. Any
         * request for DbManager through the driver scope gets the driver-specific provider.
         */
        public com_telsaria_china_orm_DbManager_MetaProducer com_telsaria_china_orm_DbManager_DriverAppScope_MetaProducer() {
            if(entity91 == null) {
                synchronized (com_telsaria_china_orm_DbManager_MetaProducer.class) {
                    if(entity91 == null) {
                        // The object built is the DriverDbManagerProvider producer, although it is
                        // stored and returned as the DbManager producer interface. That is how the
                        // driver provider takes DbManager's place in this scope.
                        entity91 = new com.telsaria.taxi.mobile.driver.orm.DriverDbManagerProvider_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity91;
        }

        /**
         * Overrides the parent scope's DbManager producer. Code that resolves DbManager through
         * ChinaAppScope then gets the driver provider instead of the parent's own producer.
         */
        @Override
        public ChinaAppScope_Metacode.com_telsaria_china_orm_DbManager_MetaProducer com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer() {
            // Delegating to the driver getter makes both lookups share one cached producer.
            // Lookups through ChinaAppScope and DriverAppScope can never end up with two separate
            // DbManager producers in one scope instance.
            return com_telsaria_china_orm_DbManager_DriverAppScope_MetaProducer();
        }

        public com_telsaria_taxi_mobile_driver_rest_pojo_PrebooksHeatZoneDriverInfo_MetaProducer com_telsaria_taxi_mobile_driver_rest_pojo_PrebooksHeatZoneDriverInfo_DriverAppScope_MetaProducer() {
            if(entity92 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_rest_pojo_PrebooksHeatZoneDriverInfo_MetaProducer.class) {
                    if(entity92 == null) {
                        entity92 = new com.telsaria.taxi.mobile.driver.rest.pojo.PrebooksHeatZoneDriverInfo_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity92;
        }

        public com_telsaria_taxi_mobile_driver_orm_entity_Address_MetaProducer com_telsaria_taxi_mobile_driver_orm_entity_Address_DriverAppScope_MetaProducer() {
            if(entity93 == null) {
                synchronized (com_telsaria_taxi_mobile_driver_orm_entity_Address_MetaProducer.class) {
                    if(entity93 == null) {
                        entity93 = new com.telsaria.taxi.mobile.driver.orm.entity.Address_Metacode.MetaProducerImpl(getScope());
                    }
                }
            }
            return entity93;
        }
    }
}
