package com.telsaria.taxi.mobile.driver.meta;

import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScopeMetacode;

/**
 * Implements both Metacode and MetaScopeMetacode for DriverAppScope. The producer table for the
 * scope lives in the nested MetaScopeImpl.
 */
public class DriverAppScope_Metacode implements Metacode<DriverAppScope>, MetaScopeMetacode<DriverAppScope> {

    /**
     * The type bound S extends DriverAppScope lets subclasses of the driver scope reuse this
     * table. Passing S up to the parent implementation compiles only because DriverAppScope
     * satisfies the parent's own bound. Any class not listed below is resolved by the inherited
     * lookup, not rejected here.
     */
    public static class MetaScopeImpl<S extends DriverAppScope> extends ChinaAppScope_Metacode.MetaScopeImpl<S> {

        // Classes not produced in this scope are looked up in the parent scope.
        @Override
        public <E> MetaProducer<? extends E> getMetaProducer(Class<E> entityClass) {
            // Matching is by Class identity, not isAssignableFrom. Only a request for exactly the
            // listed class hits its branch. A subclass, a superclass or an implemented interface
            // of a listed class matches nothing here and goes to the parent scope. A null
            // entityClass equals none of the listed classes, so it is passed to the parent as is.
            if (entityClass == com.telsaria.taxi.mobile.driver.app.SessionManager.class) {
                // The cast is unchecked and erased at runtime, so nothing checks that the producer
                // matches the class it is filed under. A branch whose test names one class and
                // whose call names another still compiles, and fails only later where the produced
                // object is used as the requested type.
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.entity.ExtraTemplate.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_entity_ExtraTemplate_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.utils.DriverRouteUtils.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_utils_DriverRouteUtils_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.presenters.zones.RankNotifyPresenter.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_presenters_zones_RankNotifyPresenter_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.StatusBarFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_StatusBarFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.driver.GetDriverStatusAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_driver_GetDriverStatusAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.map.GetRouteToChargerAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_map_GetRouteToChargerAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.DriverPaymentActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_driver_payment_DriverPaymentActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.presenters.TaximeterPresenter.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_presenters_TaximeterPresenter_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.job.JobEditorFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_job_JobEditorFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.RelateToAreaFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_RelateToAreaFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.presenters.base.DriverTelephonyManager.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_presenters_base_DriverTelephonyManager_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.job.ConfirmJobActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_job_ConfirmJobActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_entity_ExecutionHistory_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.fsm.InstructionManager.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_fsm_InstructionManager_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.job.stop.SetPickupArrivedTimeAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_job_stop_SetPickupArrivedTimeAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.chat.controller.SendChatMessageAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_chat_controller_SendChatMessageAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.DriverProvider.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_DriverProvider_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.rest.DriverRestManager.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_rest_DriverRestManager_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.prefs.DriverSharedPreferencesInitializer.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_prefs_DriverSharedPreferencesInitializer_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DeclineJobAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_fsm_handlers_DeclineJobAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.fsm.PerformInstructionAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.chat.controller.ReceiveChatMessagesAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_chat_controller_ReceiveChatMessagesAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.job.NewJobNotificationActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_job_NewJobNotificationActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.services.DriverFcmMessageService.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_services_DriverFcmMessageService_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.entity.Job.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_entity_Job_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.payment.PaymentFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_payment_PaymentFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.job.AcceptJobActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_job_AcceptJobActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.job.SignatureFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_job_SignatureFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.dialogs.JobSwitcherDialogFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_dialogs_JobSwitcherDialogFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.zones.PrebooksHeatZoneListFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneListFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.job.stop.CommitNewStopAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_job_stop_CommitNewStopAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.chat.passenger.SyncAsReadPassengerChatMessageAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_chat_passenger_SyncAsReadPassengerChatMessageAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.log.DriverLoggerProvider.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_log_DriverLoggerProvider_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.fsm.ProcessInstructionAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_fsm_ProcessInstructionAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.MainActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_MainActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.history.JobHistoryItemActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryItemActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == retrofit.client.Client.class) {
                return (MetaProducer<? extends E>) retrofit_client_Client_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.job.stop.StartPickupStopAndWaitTimerAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_job_stop_StartPickupStopAndWaitTimerAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.entity.PassengerChatSyncTime.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_entity_PassengerChatSyncTime_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.JobProvider.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_JobProvider_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.job.stop.GetStopAndWaitTsAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_job_stop_GetStopAndWaitTsAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.utils.PaymentUtils.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_utils_PaymentUtils_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.gcm.DriverGcmMessageType.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_gcm_DriverGcmMessageType_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.PreferenceActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_PreferenceActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.login.PasswordLoginFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_login_PasswordLoginFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.LoginActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_LoginActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.MapFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_MapFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.DriverDbManager.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_DriverDbManager_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment.FinishJobConfirmDialog.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_FinishJobConfirmDialog_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.entity.MeetingBoard.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_entity_MeetingBoard_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.fsm.handlers.StatusChangedAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_fsm_handlers_StatusChangedAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.dialogs.DeclineJobDialogFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_dialogs_DeclineJobDialogFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.presenters.GeneralScreenPresenter.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_presenters_GeneralScreenPresenter_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.zones.PrebooksHeatZoneFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.chat.PassengerChatFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_chat_PassengerChatFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.fsm.handlers.DriverAtPickupAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_fsm_handlers_DriverAtPickupAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.job.FinishJobActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_job_FinishJobActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.DriverAlertManager.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.dialogs.job_editor.EditExtraDialog.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_dialogs_job_editor_EditExtraDialog_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.job.JobDetailsFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_job_JobDetailsFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == retrofit.RequestInterceptor.class) {
                return (MetaProducer<? extends E>) retrofit_RequestInterceptor_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.china.log.Logger.class) {
                return (MetaProducer<? extends E>) com_telsaria_china_log_Logger_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.payment.FinalPriceDialogFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_payment_FinalPriceDialogFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.fsm.SyncInstructionAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_fsm_SyncInstructionAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.entity.Passenger.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_entity_Passenger_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.rest.pojo.JobHistoryItem.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_rest_pojo_JobHistoryItem_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.zones.RankServiceQueuesActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_zones_RankServiceQueuesActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.entity.Price.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_entity_Price_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.chat.PassengerChatActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_chat_PassengerChatActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.attachment.JobPhotosFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_attachment_JobPhotosFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoOnlineAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_fsm_handlers_GoOnlineAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.entity.RankServiceQueue.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_entity_RankServiceQueue_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.services.RelateToAreaService.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_services_RelateToAreaService_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.VoiceControlFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_VoiceControlFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.job.extra.GetExtraTemplatesAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_job_extra_GetExtraTemplatesAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.job.TaximeterFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_job_TaximeterFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.job.EditStopFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_job_EditStopFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.job.OfferJobActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_job_OfferJobActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.chat.controller.SyncAsReadChatMessagesAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_chat_controller_SyncAsReadChatMessagesAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.app.payment.StripeCCProviderManager.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_app_payment_StripeCCProviderManager_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.job.DoingJobDetailsActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_job_DoingJobDetailsActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.entity.Stop.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_entity_Stop_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.job.CheckActiveJobsAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_job_CheckActiveJobsAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.job.SyncJobAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_job_SyncJobAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.job.TaximeterActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_job_TaximeterActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.entity.Driver.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_entity_Driver_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.utils.AndroidUtils.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_utils_AndroidUtils_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.entity.SignatureMethod.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_entity_SignatureMethod_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.rest.pojo.SystemSettings.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_rest_pojo_SystemSettings_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.DriverBalance.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_rest_pojo_driver_payment_DriverBalance_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.china.orm.DbManager.class) {
                return (MetaProducer<? extends E>) com_telsaria_china_orm_DbManager_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.rest.pojo.PrebooksHeatZoneDriverInfo.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_rest_pojo_PrebooksHeatZoneDriverInfo_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.entity.Address.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_entity_Address_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.json.DriverJsonManager.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_json_DriverJsonManager_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.CountdownTimerFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_CountdownTimerFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.fsm.InstructionTypeFactory.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_fsm_InstructionTypeFactory_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.utils.StopsController.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_utils_StopsController_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.app.Availability.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.job.EditJobDetailsFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_job_EditJobDetailsFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.job.ViewJobActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_job_ViewJobActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.history.JobHistoryListActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryListActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.TaximeterOverlayWidget.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_TaximeterOverlayWidget_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.AlertViewFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_AlertViewFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.history.JobHistoryListFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_history_JobHistoryListFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == retrofit.converter.Converter.class) {
                return (MetaProducer<? extends E>) retrofit_converter_Converter_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.map.GetDirectionDataAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_map_GetDirectionDataAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.rest.DriverOkHttpClientInterceptor.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_rest_DriverOkHttpClientInterceptor_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.login.DeviceIdLoginFragment.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_login_DeviceIdLoginFragment_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.RequestPermissionsActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_RequestPermissionsActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.job.UpdateLineJobDropoffAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_job_UpdateLineJobDropoffAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.orm.entity.Signature.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_orm_entity_Signature_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.job.attachment.JobPhotosActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_job_attachment_JobPhotosActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.actions.fsm.handlers.AllocatedJobAction.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_actions_fsm_handlers_AllocatedJobAction_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.activities.statement.StatementActivity.class) {
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_activities_statement_StatementActivity_DriverAppScope_MetaProducer();
            } else if (entityClass == com.telsaria.taxi.mobile.driver.ui.fragments.ChatNotifyFragment.class) {
                // New entries go into this chain before the final else. A branch placed after it
                // would never run, because the else returns the parent's result for every
                // remaining class.
                return (MetaProducer<? extends E>) com_telsaria_taxi_mobile_driver_ui_fragments_ChatNotifyFragment_DriverAppScope_MetaProducer();
            } else return super.getMetaProducer(entityClass);
        }
    }
}
