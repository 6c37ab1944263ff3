package com.telsaria.taxi.mobile.driver.meta;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.actions.fsm.handlers.AllocatedJobAction;
import com.telsaria.taxi.mobile.driver.actions.job.UpdateLineJobDropoffAction;
import com.telsaria.taxi.mobile.driver.actions.map.GetDirectionDataAction;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.app.SessionManager_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.Address;
import com.telsaria.taxi.mobile.driver.orm.entity.ExtraTemplate;
import com.telsaria.taxi.mobile.driver.orm.entity.ExtraTemplate_Metacode;
import com.telsaria.taxi.mobile.driver.orm.entity.Signature;
import com.telsaria.taxi.mobile.driver.rest.DriverOkHttpClientInterceptor;
import com.telsaria.taxi.mobile.driver.rest.pojo.LocationPoint;
import com.telsaria.taxi.mobile.driver.ui.TaximeterOverlayWidget;
import com.telsaria.taxi.mobile.driver.ui.activities.RequestPermissionsActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.history.JobHistoryListActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.ViewJobActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.job.attachment.JobPhotosActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.statement.StatementActivity;
import com.telsaria.taxi.mobile.driver.ui.fragments.AlertViewFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.ChatNotifyFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.RelateToAreaFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.history.JobHistoryListFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.job.EditJobDetailsFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.login.DeviceIdLoginFragment;
import com.telsaria.taxi.mobile.driver.ui.presenters.base.DriverTelephonyManager;
import java.util.UUID;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.inject.MetaScopeMetacode;
import retrofit.converter.Converter;

/**
 * Metadata for DriverAppScope, serving both as the metacode for the master class and as the
 * factory for its MetaScope. Each nested interface below names one type this scope can supply.
 */
public class DriverAppScope_Metacode implements Metacode<DriverAppScope>, MetaScopeMetacode<DriverAppScope> {
	/**
	 * Producers with a no-argument getInstance return an instance without input from the caller.
	 * Most interfaces below follow this pattern.
	 */
	public interface com_telsaria_taxi_mobile_driver_ui_fragments_ChatNotifyFragment_MetaProducer extends MetaProducer<ChatNotifyFragment> {
		ChatNotifyFragment getInstance();

	}
	public interface com_telsaria_taxi_mobile_driver_ui_activities_statement_StatementActivity_MetaProducer extends MetaProducer<StatementActivity> {
		StatementActivity getInstance();

	}
	public interface com_telsaria_taxi_mobile_driver_actions_fsm_handlers_AllocatedJobAction_MetaProducer extends MetaProducer<AllocatedJobAction> {
		AllocatedJobAction getInstance();

	}
	public interface com_telsaria_taxi_mobile_driver_ui_activities_job_attachment_JobPhotosActivity_MetaProducer extends MetaProducer<JobPhotosActivity> {
		JobPhotosActivity getInstance();

	}
	public interface com_telsaria_taxi_mobile_driver_orm_entity_Signature_MetaProducer extends MetaProducer<Signature> {
		Signature getInstance();

	}
	/**
	 * Unlike the other producers, this one needs the caller to pass the job id, the new location
	 * point, the new address and the dropLineJob flag on every call, so it cannot be resolved
	 * without those values.
	 */
	public interface com_telsaria_taxi_mobile_driver_actions_job_UpdateLineJobDropoffAction_MetaProducer extends MetaProducer<UpdateLineJobDropoffAction> {
		UpdateLineJobDropoffAction getInstance(UUID jobId, LocationPoint newLocationPoint, Address newAddress, boolean dropLineJob);

	}
	public interface com_telsaria_taxi_mobile_driver_ui_activities_RequestPermissionsActivity_MetaProducer extends MetaProducer<RequestPermissionsActivity> {
		RequestPermissionsActivity getInstance();

	}
	public interface com_telsaria_taxi_mobile_driver_ui_fragments_login_DeviceIdLoginFragment_MetaProducer extends MetaProducer<DeviceIdLoginFragment> {
		DeviceIdLoginFragment getInstance();

	}
	/**
	 * Extending the parent scope's interceptor producer lets this producer be used wherever the
	 * ChinaAppScope one is expected. getInstance narrows the return type to
	 * DriverOkHttpClientInterceptor.
	 */
	public interface com_telsaria_taxi_mobile_driver_rest_DriverOkHttpClientInterceptor_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_rest_ChinaOkHttpClientInterceptor_MetaProducer {
		DriverOkHttpClientInterceptor getInstance();

	}
	public interface com_telsaria_taxi_mobile_driver_actions_map_GetDirectionDataAction_MetaProducer extends MetaProducer<GetDirectionDataAction> {
		GetDirectionDataAction getInstance();

	}
	/**
	 * Same name as the parent scope's Converter producer, which it extends. The override keeps the
	 * Converter return type, so code that asks either scope for a Converter producer receives this
	 * one.
	 */
	public interface retrofit_converter_Converter_MetaProducer extends ChinaAppScope_Metacode.retrofit_converter_Converter_MetaProducer {
		@Override
		Converter getInstance();

	}
	public interface com_telsaria_taxi_mobile_driver_ui_fragments_history_JobHistoryListFragment_MetaProducer extends MetaProducer<JobHistoryListFragment> {
		JobHistoryListFragment getInstance();

	}
	public interface com_telsaria_taxi_mobile_driver_ui_fragments_AlertViewFragment_MetaProducer extends MetaProducer<AlertViewFragment> {
		AlertViewFragment getInstance();

	}
	public interface com_telsaria_taxi_mobile_driver_ui_TaximeterOverlayWidget_MetaProducer extends MetaProducer<TaximeterOverlayWidget> {
		TaximeterOverlayWidget getInstance();

	}
	public interface com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryListActivity_MetaProducer extends MetaProducer<JobHistoryListActivity> {
		JobHistoryListActivity getInstance();

	}
	public interface com_telsaria_taxi_mobile_driver_ui_activities_job_ViewJobActivity_MetaProducer extends MetaProducer<ViewJobActivity> {
		ViewJobActivity getInstance();

	}
	public interface com_telsaria_taxi_mobile_driver_ui_fragments_job_EditJobDetailsFragment_MetaProducer extends MetaProducer<EditJobDetailsFragment> {
		EditJobDetailsFragment getInstance();

	}
	/**
	 * Extends the parent scope's TelephonyManager producer, so a DriverTelephonyManager can be
	 * supplied where a plain TelephonyManager producer is expected.
	 */
	public interface com_telsaria_taxi_mobile_driver_ui_presenters_base_DriverTelephonyManager_MetaProducer extends ChinaAppScope_Metacode.com_telsaria_china_ui_presenters_TelephonyManager_MetaProducer {
		DriverTelephonyManager getInstance();

	}
	public interface com_telsaria_taxi_mobile_driver_ui_fragments_RelateToAreaFragment_MetaProducer extends MetaProducer<RelateToAreaFragment> {
		RelateToAreaFragment getInstance();

	}
	public interface com_telsaria_taxi_mobile_driver_orm_entity_ExtraTemplate_MetaProducer extends MetaProducer<ExtraTemplate> {
		ExtraTemplate getInstance();

	}
	public interface com_telsaria_taxi_mobile_driver_app_SessionManager_MetaProducer extends MetaProducer<SessionManager> {
		SessionManager getInstance();

	}
	@Override
	public Class<DriverAppScope> getMasterClass() {
		return DriverAppScope.class;
	}

	/**
	 * Every call builds a new MetaScopeImpl. Producers are cached per MetaScopeImpl instance, so
	 * two calls with the same scope give two separate caches and possibly two producer objects for
	 * the same type.
	 */
	@Override
	public MetaScope<DriverAppScope> getMetaScope(final DriverAppScope scope) {
		return new MetaScopeImpl<DriverAppScope>(scope);
	}

	/**
	 * Extends the ChinaAppScope implementation so producers declared for the parent scope stay
	 * reachable through this one. The type bound lets subclasses of DriverAppScope reuse it with
	 * their own scope type.
	 */
	public static class MetaScopeImpl<S extends DriverAppScope> extends ChinaAppScope_Metacode.MetaScopeImpl<S> {
		// Lazily created producers, one per scoped type
		private com_telsaria_taxi_mobile_driver_app_SessionManager_MetaProducer entity0;
		private com_telsaria_taxi_mobile_driver_orm_entity_ExtraTemplate_MetaProducer entity1;
		private com_telsaria_taxi_mobile_driver_ui_fragments_RelateToAreaFragment_MetaProducer entity10;
		private com_telsaria_taxi_mobile_driver_ui_fragments_job_EditJobDetailsFragment_MetaProducer entity100;
		private com_telsaria_taxi_mobile_driver_ui_activities_job_ViewJobActivity_MetaProducer entity101;
		private com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryListActivity_MetaProducer entity102;
		private com_telsaria_taxi_mobile_driver_ui_TaximeterOverlayWidget_MetaProducer entity103;
		private com_telsaria_taxi_mobile_driver_ui_fragments_AlertViewFragment_MetaProducer entity104;
		private com_telsaria_taxi_mobile_driver_ui_fragments_history_JobHistoryListFragment_MetaProducer entity105;
		private retrofit_converter_Converter_MetaProducer entity106;
		private com_telsaria_taxi_mobile_driver_actions_map_GetDirectionDataAction_MetaProducer entity107;
		private com_telsaria_taxi_mobile_driver_rest_DriverOkHttpClientInterceptor_MetaProducer entity108;
		private com_telsaria_taxi_mobile_driver_ui_fragments_login_DeviceIdLoginFragment_MetaProducer entity109;
		private com_telsaria_taxi_mobile_driver_ui_presenters_base_DriverTelephonyManager_MetaProducer entity11;
		private com_telsaria_taxi_mobile_driver_ui_activities_RequestPermissionsActivity_MetaProducer entity110;
		private com_telsaria_taxi_mobile_driver_actions_job_UpdateLineJobDropoffAction_MetaProducer entity111;
		private com_telsaria_taxi_mobile_driver_orm_entity_Signature_MetaProducer entity112;
		private com_telsaria_taxi_mobile_driver_ui_activities_job_attachment_JobPhotosActivity_MetaProducer entity113;
		private com_telsaria_taxi_mobile_driver_actions_fsm_handlers_AllocatedJobAction_MetaProducer entity114;
		private com_telsaria_taxi_mobile_driver_ui_activities_statement_StatementActivity_MetaProducer entity115;
		private com_telsaria_taxi_mobile_driver_ui_fragments_ChatNotifyFragment_MetaProducer entity116;
		private com_telsaria_taxi_mobile_driver_ui_activities_job_ConfirmJobActivity_MetaProducer entity12;
		private com_telsaria_taxi_mobile_driver_orm_entity_ExecutionHistory_MetaProducer entity13;
		private com_telsaria_taxi_mobile_driver_fsm_InstructionManager_MetaProducer entity14;
		private com_telsaria_taxi_mobile_driver_actions_job_stop_SetPickupArrivedTimeAction_MetaProducer entity15;
		private com_telsaria_taxi_mobile_driver_actions_chat_controller_SendChatMessageAction_MetaProducer entity16;
		private com_telsaria_taxi_mobile_driver_orm_DriverProvider_MetaProducer entity17;
		private com_telsaria_taxi_mobile_driver_rest_DriverRestManager_MetaProducer entity18;
		private com_telsaria_taxi_mobile_driver_prefs_DriverSharedPreferencesInitializer_MetaProducer entity19;
		private com_telsaria_taxi_mobile_driver_utils_DriverRouteUtils_MetaProducer entity2;
		private com_telsaria_taxi_mobile_driver_actions_fsm_handlers_DeclineJobAction_MetaProducer entity20;
		private com_telsaria_taxi_mobile_driver_actions_fsm_PerformInstructionAction_MetaProducer entity21;
		private com_telsaria_taxi_mobile_driver_actions_chat_controller_ReceiveChatMessagesAction_MetaProducer entity22;
		private com_telsaria_taxi_mobile_driver_ui_activities_job_NewJobNotificationActivity_MetaProducer entity23;
		private com_telsaria_taxi_mobile_driver_services_DriverFcmMessageService_MetaProducer entity24;
		private com_telsaria_taxi_mobile_driver_orm_entity_Job_MetaProducer entity25;
		private com_telsaria_taxi_mobile_driver_ui_fragments_payment_PaymentFragment_MetaProducer entity26;
		private com_telsaria_taxi_mobile_driver_ui_activities_job_AcceptJobActivity_MetaProducer entity27;
		private com_telsaria_taxi_mobile_driver_ui_fragments_job_SignatureFragment_MetaProducer entity28;
		private com_telsaria_taxi_mobile_driver_ui_dialogs_JobSwitcherDialogFragment_MetaProducer entity29;
		private com_telsaria_taxi_mobile_driver_ui_presenters_zones_RankNotifyPresenter_MetaProducer entity3;
		private com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneListFragment_MetaProducer entity30;
		private com_telsaria_taxi_mobile_driver_actions_job_stop_CommitNewStopAction_MetaProducer entity31;
		private com_telsaria_taxi_mobile_driver_actions_chat_passenger_SyncAsReadPassengerChatMessageAction_MetaProducer entity32;
		private com_telsaria_taxi_mobile_driver_log_DriverLoggerProvider_MetaProducer entity33;
		private com_telsaria_taxi_mobile_driver_actions_fsm_ProcessInstructionAction_MetaProducer entity34;
		private com_telsaria_taxi_mobile_driver_ui_activities_MainActivity_MetaProducer entity35;
		private com_telsaria_taxi_mobile_driver_ui_activities_history_JobHistoryItemActivity_MetaProducer entity36;
		private retrofit_client_Client_MetaProducer entity37;
		private com_telsaria_taxi_mobile_driver_actions_job_stop_StartPickupStopAndWaitTimerAction_MetaProducer entity38;
		private com_telsaria_taxi_mobile_driver_orm_entity_PassengerChatSyncTime_MetaProducer entity39;
		private com_telsaria_taxi_mobile_driver_ui_fragments_StatusBarFragment_MetaProducer entity4;
		private com_telsaria_taxi_mobile_driver_orm_JobProvider_MetaProducer entity40;
		private com_telsaria_taxi_mobile_driver_actions_job_stop_GetStopAndWaitTsAction_MetaProducer entity41;
		private com_telsaria_taxi_mobile_driver_utils_PaymentUtils_MetaProducer entity42;
		private com_telsaria_taxi_mobile_driver_gcm_DriverGcmMessageType_MetaProducer entity43;
		private com_telsaria_taxi_mobile_driver_ui_activities_PreferenceActivity_MetaProducer entity44;
		private com_telsaria_taxi_mobile_driver_ui_fragments_login_PasswordLoginFragment_MetaProducer entity45;
		private com_telsaria_taxi_mobile_driver_ui_activities_LoginActivity_MetaProducer entity46;
		private com_telsaria_taxi_mobile_driver_ui_fragments_MapFragment_MetaProducer entity47;
		private com_telsaria_taxi_mobile_driver_orm_DriverDbManager_MetaProducer entity48;
		private com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_FinishJobConfirmDialog_MetaProducer entity49;
		private com_telsaria_taxi_mobile_driver_actions_driver_GetDriverStatusAction_MetaProducer entity5;
		private com_telsaria_taxi_mobile_driver_orm_entity_MeetingBoard_MetaProducer entity50;
		private com_telsaria_taxi_mobile_driver_actions_fsm_handlers_StatusChangedAction_MetaProducer entity51;
		private com_telsaria_taxi_mobile_driver_ui_dialogs_DeclineJobDialogFragment_MetaProducer entity52;
		private com_telsaria_taxi_mobile_driver_ui_presenters_GeneralScreenPresenter_MetaProducer entity53;
		private com_telsaria_taxi_mobile_driver_ui_fragments_zones_PrebooksHeatZoneFragment_MetaProducer entity54;
		private com_telsaria_taxi_mobile_driver_ui_fragments_chat_PassengerChatFragment_MetaProducer entity55;
		private com_telsaria_taxi_mobile_driver_actions_fsm_handlers_DriverAtPickupAction_MetaProducer entity56;
		private com_telsaria_taxi_mobile_driver_ui_activities_job_FinishJobActivity_MetaProducer entity57;
		private com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_MetaProducer entity58;
		private com_telsaria_taxi_mobile_driver_ui_dialogs_job_editor_EditExtraDialog_MetaProducer entity59;
		private com_telsaria_taxi_mobile_driver_actions_map_GetRouteToChargerAction_MetaProducer entity6;
		private com_telsaria_taxi_mobile_driver_ui_fragments_job_JobDetailsFragment_MetaProducer entity60;
		private retrofit_RequestInterceptor_MetaProducer entity61;
		private com_telsaria_china_log_Logger_MetaProducer entity62;
		private com_telsaria_taxi_mobile_driver_ui_fragments_payment_FinalPriceDialogFragment_MetaProducer entity63;
		private com_telsaria_taxi_mobile_driver_actions_fsm_SyncInstructionAction_MetaProducer entity64;
		private com_telsaria_taxi_mobile_driver_orm_entity_Passenger_MetaProducer entity65;
		private com_telsaria_taxi_mobile_driver_rest_pojo_JobHistoryItem_MetaProducer entity66;
		private com_telsaria_taxi_mobile_driver_ui_activities_zones_RankServiceQueuesActivity_MetaProducer entity67;
		private com_telsaria_taxi_mobile_driver_orm_entity_Price_MetaProducer entity68;
		private com_telsaria_taxi_mobile_driver_ui_activities_chat_PassengerChatActivity_MetaProducer entity69;
		private com_telsaria_taxi_mobile_driver_ui_activities_driver_payment_DriverPaymentActivity_MetaProducer entity7;
		private com_telsaria_taxi_mobile_driver_ui_fragments_attachment_JobPhotosFragment_MetaProducer entity70;
		private com_telsaria_taxi_mobile_driver_actions_fsm_handlers_GoOnlineAction_MetaProducer entity71;
		private com_telsaria_taxi_mobile_driver_orm_entity_RankServiceQueue_MetaProducer entity72;
		private com_telsaria_taxi_mobile_driver_services_RelateToAreaService_MetaProducer entity73;
		private com_telsaria_taxi_mobile_driver_ui_fragments_VoiceControlFragment_MetaProducer entity74;
		private com_telsaria_taxi_mobile_driver_actions_job_extra_GetExtraTemplatesAction_MetaProducer entity75;
		private com_telsaria_taxi_mobile_driver_ui_fragments_job_TaximeterFragment_MetaProducer entity76;
		private com_telsaria_taxi_mobile_driver_ui_fragments_job_EditStopFragment_MetaProducer entity77;
		private com_telsaria_taxi_mobile_driver_ui_activities_job_OfferJobActivity_MetaProducer entity78;
		private com_telsaria_taxi_mobile_driver_actions_chat_controller_SyncAsReadChatMessagesAction_MetaProducer entity79;
		private com_telsaria_taxi_mobile_driver_ui_presenters_TaximeterPresenter_MetaProducer entity8;
		private com_telsaria_taxi_mobile_driver_app_payment_StripeCCProviderManager_MetaProducer entity80;
		private com_telsaria_taxi_mobile_driver_ui_activities_job_DoingJobDetailsActivity_MetaProducer entity81;
		private com_telsaria_taxi_mobile_driver_orm_entity_Stop_MetaProducer entity82;
		private com_telsaria_taxi_mobile_driver_actions_job_CheckActiveJobsAction_MetaProducer entity83;
		private com_telsaria_taxi_mobile_driver_actions_job_SyncJobAction_MetaProducer entity84;
		private com_telsaria_taxi_mobile_driver_ui_activities_job_TaximeterActivity_MetaProducer entity85;
		private com_telsaria_taxi_mobile_driver_orm_entity_Driver_MetaProducer entity86;
		private com_telsaria_taxi_mobile_driver_utils_AndroidUtils_MetaProducer entity87;
		private com_telsaria_taxi_mobile_driver_orm_entity_SignatureMethod_MetaProducer entity88;
		private com_telsaria_taxi_mobile_driver_rest_pojo_SystemSettings_MetaProducer entity89;
		private com_telsaria_taxi_mobile_driver_ui_fragments_job_JobEditorFragment_MetaProducer entity9;
		private com_telsaria_taxi_mobile_driver_rest_pojo_driver_payment_DriverBalance_MetaProducer entity90;
		private com_telsaria_china_orm_DbManager_MetaProducer entity91;
		private com_telsaria_taxi_mobile_driver_rest_pojo_PrebooksHeatZoneDriverInfo_MetaProducer entity92;
		private com_telsaria_taxi_mobile_driver_orm_entity_Address_MetaProducer entity93;
		private com_telsaria_taxi_mobile_driver_json_DriverJsonManager_MetaProducer entity94;
		private com_telsaria_taxi_mobile_driver_ui_fragments_CountdownTimerFragment_MetaProducer entity95;
		private com_telsaria_taxi_mobile_driver_fsm_InstructionTypeFactory_MetaProducer entity96;
		private com_telsaria_taxi_mobile_driver_ui_fragments_job_JobFinisherFragment_MetaProducer entity97;
		private com_telsaria_taxi_mobile_driver_utils_StopsController_MetaProducer entity98;
		private com_telsaria_taxi_mobile_driver_app_Availability_MetaProducer entity99;
		/**
		 * Kept here with the precise type S so getScope can return S without a cast. The same
		 * object is also handed to the superclass.
		 */
		private final S scope;

		/**
		 * The scope goes to the superclass first so parent-scope producers are bound to the same
		 * object as the ones created here.
		 */
		public MetaScopeImpl(S scope) {
			super(scope);
			this.scope = scope;
		}

		@Override
		public S getScope() {
			return scope;
		}

		/**
		 * Only the exact class DriverAppScope matches here, because the check uses == rather than
		 * isAssignableFrom. Any other class, including a subclass of DriverAppScope, is accepted
		 * only if the parent implementation accepts it.
		 */
		@Override
		public boolean isAssignable(Class scopeClass) {
			return scopeClass == DriverAppScope.class || super.isAssignable(scopeClass);
		}

		/**
		 * Returns one producer per MetaScopeImpl instance. The first call creates it and binds it
		 * to this scope; later calls return the same object.
		 */
		public com_telsaria_taxi_mobile_driver_app_SessionManager_MetaProducer com_telsaria_taxi_mobile_driver_app_SessionManager_DriverAppScope_MetaProducer() {
			// The unsynchronized check lets calls after the first skip the lock entirely.
			if (this.entity0 == null) {
				// The lock is the producer interface's Class object, which is shared by every
				// MetaScopeImpl instance. A first-time creation in one scope therefore briefly
				// blocks the same accessor in every other scope. Accessors for different types use
				// different locks and do not block each other.
				synchronized (com_telsaria_taxi_mobile_driver_app_SessionManager_MetaProducer.class) {
					// The check is repeated inside the lock because another thread may have
					// created the producer while this one was waiting. Without it, a second
					// producer would replace the first, and callers could end up holding different
					// producers.
					if (this.entity0 == null) {
						// The producer receives this scope through getScope, so anything it
						// creates is tied to this scope's object rather than to any other
						// DriverAppScope.
						this.entity0 = new SessionManager_Metacode.MetaProducerImpl(this.getScope());
					}
				}
			}
			return this.entity0;
		}

		/**
		 * Follows the same lazy, once-per-instance pattern as the SessionManager accessor. The
		 * entity1 field is cached independently of entity0.
		 */
		public com_telsaria_taxi_mobile_driver_orm_entity_ExtraTemplate_MetaProducer com_telsaria_taxi_mobile_driver_orm_entity_ExtraTemplate_DriverAppScope_MetaProducer() {
			if (this.entity1 == null) {
				// Uses the ExtraTemplate producer's own Class object as the lock, so it never
				// contends with the SessionManager accessor. It does contend with the same
				// accessor on other MetaScopeImpl instances.
				synchronized (com_telsaria_taxi_mobile_driver_orm_entity_ExtraTemplate_MetaProducer.class) {
					if (this.entity1 == null) {
						// Bound to this scope in the same way as the SessionManager producer. Once
						// created, it is returned unchanged for the lifetime of this
						// MetaScopeImpl.
						this.entity1 = new ExtraTemplate_Metacode.MetaProducerImpl(this.getScope());
					}
				}
			}
			return this.entity1;
		}
	}
}
