package com.telsaria.china.meta;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.view.WindowManager;

import com.google.android.gms.maps.model.LatLng;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.ActionExecutor_Metacode;
import com.telsaria.china.actions.map.GetMapRouteAction;
import com.telsaria.china.actions.map.GetMapRouteAction_Metacode;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.app.TimeProvider_Metacode;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.china.gcm.FcmMessageService_Metacode;
import com.telsaria.china.gcm.GcmMessageType;
import com.telsaria.china.gcm.GcmMessageType_Metacode;
import com.telsaria.china.gps.CurrentPositionProvider;
import com.telsaria.china.gps.CurrentPositionProvider_Metacode;
import com.telsaria.china.json.GsonJsonManager_Metacode;
import com.telsaria.china.json.JsonManager;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider_Metacode;
import com.telsaria.china.prefs.SharedPreferencesInitializer;
import com.telsaria.china.prefs.SharedPreferencesInitializer_Metacode;
import com.telsaria.china.rest.ChinaOkHttpClientInterceptor;
import com.telsaria.china.rest.ChinaOkHttpClientInterceptor_Metacode;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.ui.AlertManager;
import com.telsaria.china.ui.AlertManager_Metacode;
import com.telsaria.china.ui.TtsManager;
import com.telsaria.china.ui.TtsManager_Metacode;
import com.telsaria.china.ui.base.ScreenManager;
import com.telsaria.china.ui.base.ScreenManager_Metacode;
import com.telsaria.china.ui.presenters.TelephonyManager;
import com.telsaria.china.ui.presenters.TelephonyManager_Metacode;
import com.telsaria.china.utils.LocationUtils;
import com.telsaria.china.utils.LocationUtils_Metacode;
import com.telsaria.china.utils.RouteUtils;
import com.telsaria.china.utils.RouteUtils_Metacode;
import com.telsaria.china.utils.UiUtils;
import com.telsaria.china.utils.UiUtils_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.inject.MetaScopeMetacode;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.client.Client;
import retrofit.converter.Converter;

/**
 * This binds the scope class to Jeta's scope machinery. It names ChinaAppScope as the master class
 * and hands out a MetaScope that resolves producers for the types this scope can supply.
 */
public class ChinaAppScope_Metacode implements Metacode<ChinaAppScope>, MetaScopeMetacode<ChinaAppScope> {

	@Override
	public Class<ChinaAppScope> getMasterClass() {
		return ChinaAppScope.class;
	}

	/**
	 * A new MetaScopeImpl is built on every call, and the producer caches live in that instance.
	 * Two calls for the same scope object therefore do not share cached producers; only code that
	 * keeps the returned MetaScope keeps its cache.
	 */
	@Override
	public MetaScope<ChinaAppScope> getMetaScope(ChinaAppScope scope) {
		return new MetaScopeImpl<>(scope);
	}

	/**
	 * This looks up, and lazily creates, one producer per injectable type. Each producer is built
	 * with getScope(), so it is tied to the scope object this wrapper was made with.
	 */
	public static class MetaScopeImpl<S extends ChinaAppScope> implements MetaScope<S> {

		/**
		 * This is set once in the constructor, and every producer built below receives this same
		 * object.
		 */
		private final S scope;

		/**
		 * The scope is stored as given. It is not checked for null here, so a null scope would
		 * reach each producer's constructor.
		 */
		public MetaScopeImpl(S scope) {
			this.scope = scope;
		}

		@Override
		public S getScope() {
			return scope;
		}

		/**
		 * The comparison is by identity, so only ChinaAppScope itself matches. A subclass, or a
		 * supertype such as Object, is rejected even when S is a subclass.
		 */
		@Override
		public boolean isAssignable(Class scopeClass) {
			return scopeClass == ChinaAppScope.class;
		}

		/**
		 * Every producer field below follows one pattern: it is null until its accessor is first
		 * called and then stays fixed for the life of this wrapper. The cached object is the
		 * producer, not the entity; whether getInstance hands back one shared entity or a new one
		 * is decided by the producer's own code.
		 */
		private com_telsaria_china_utils_RouteUtils_MetaProducer routeUtilsProducer;
		/**
		 * The first check runs without the lock, so once the producer exists, later calls return
		 * it without entering a monitor.
		 */
		public com_telsaria_china_utils_RouteUtils_MetaProducer com_telsaria_china_utils_RouteUtils_ChinaAppScope_MetaProducer() {
			if (routeUtilsProducer == null) {
				// The lock is the producer interface's Class object, not this instance. Creating a
				// given producer type is therefore serialized across every MetaScopeImpl in the
				// process. Different types use different locks and do not block each other.
				synchronized (com_telsaria_china_utils_RouteUtils_MetaProducer.class) {
					// This is checked again under the lock because another thread may have created
					// the producer between the first check and taking the monitor. Without the
					// second check, two producers could be built and one of them overwritten.
					if (routeUtilsProducer == null)
						routeUtilsProducer = new RouteUtils_Metacode.MetaProducerImpl(getScope());
				}
			}
			return routeUtilsProducer;
		}

		/**
		 * ErrorHandler is supplied by a provider in ChinaAppProviders rather than by metacode of
		 * its own. The same holds below for Logger, EventBus, RequestInterceptor, Client and
		 * Converter.
		 */
		private retrofit_ErrorHandler_MetaProducer errorHandlerProducer;
		public retrofit_ErrorHandler_MetaProducer retrofit_ErrorHandler_ChinaAppScope_MetaProducer() {
			if (errorHandlerProducer == null) {
				synchronized (retrofit_ErrorHandler_MetaProducer.class) {
					if (errorHandlerProducer == null)
						errorHandlerProducer = new ChinaAppProviders_ErrorHandlerProvider_Metacode.MetaProducerImpl(getScope());
				}
			}
			return errorHandlerProducer;
		}

		private com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_MetaProducer encryptedSharedPreferencesProviderProducer;
		public com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_MetaProducer com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer() {
			if (encryptedSharedPreferencesProviderProducer == null) {
				synchronized (com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_MetaProducer.class) {
					if (encryptedSharedPreferencesProviderProducer == null)
						encryptedSharedPreferencesProviderProducer = new EncryptedSharedPreferencesProvider_Metacode.MetaProducerImpl(getScope());
				}
			}
			return encryptedSharedPreferencesProviderProducer;
		}

		/**
		 * Android platform objects come from SystemProviders producers. These are the Application,
		 * Context, Resources, SharedPreferences, Vibrator and the system managers.
		 */
		private android_app_Application_MetaProducer applicationProducer;
		public android_app_Application_MetaProducer android_app_Application_ChinaAppScope_MetaProducer() {
			if (applicationProducer == null) {
				synchronized (android_app_Application_MetaProducer.class) {
					if (applicationProducer == null)
						applicationProducer = new SystemProviders_ApplicationProvider_Metacode.MetaProducerImpl(getScope());
				}
			}
			return applicationProducer;
		}

		private com_telsaria_china_rest_ChinaOkHttpClientInterceptor_MetaProducer okHttpClientInterceptorProducer;
		public com_telsaria_china_rest_ChinaOkHttpClientInterceptor_MetaProducer com_telsaria_china_rest_ChinaOkHttpClientInterceptor_ChinaAppScope_MetaProducer() {
			if (okHttpClientInterceptorProducer == null) {
				synchronized (com_telsaria_china_rest_ChinaOkHttpClientInterceptor_MetaProducer.class) {
					if (okHttpClientInterceptorProducer == null)
						okHttpClientInterceptorProducer = new ChinaOkHttpClientInterceptor_Metacode.MetaProducerImpl(getScope());
				}
			}
			return okHttpClientInterceptorProducer;
		}

		private com_telsaria_china_gcm_FcmMessageService_MetaProducer fcmMessageServiceProducer;
		public com_telsaria_china_gcm_FcmMessageService_MetaProducer com_telsaria_china_gcm_FcmMessageService_ChinaAppScope_MetaProducer() {
			if (fcmMessageServiceProducer == null) {
				synchronized (com_telsaria_china_gcm_FcmMessageService_MetaProducer.class) {
					if (fcmMessageServiceProducer == null)
						fcmMessageServiceProducer = new FcmMessageService_Metacode.MetaProducerImpl(getScope());
				}
			}
			return fcmMessageServiceProducer;
		}

		private com_telsaria_china_log_Logger_MetaProducer loggerProducer;
		public com_telsaria_china_log_Logger_MetaProducer com_telsaria_china_log_Logger_ChinaAppScope_MetaProducer() {
			if (loggerProducer == null) {
				synchronized (com_telsaria_china_log_Logger_MetaProducer.class) {
					if (loggerProducer == null)
						loggerProducer = new ChinaAppProviders_LoggerProvider_Metacode.MetaProducerImpl(getScope());
				}
			}
			return loggerProducer;
		}

		private android_net_ConnectivityManager_MetaProducer connectivityManagerProducer;
		public android_net_ConnectivityManager_MetaProducer android_net_ConnectivityManager_ChinaAppScope_MetaProducer() {
			if (connectivityManagerProducer == null) {
				synchronized (android_net_ConnectivityManager_MetaProducer.class) {
					if (connectivityManagerProducer == null)
						connectivityManagerProducer = new SystemProviders_ConnectivityManagerProvider_Metacode.MetaProducerImpl(getScope());
				}
			}
			return connectivityManagerProducer;
		}

		private com_telsaria_china_events_EventBus_MetaProducer eventBusProducer;
		public com_telsaria_china_events_EventBus_MetaProducer com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer() {
			if (eventBusProducer == null) {
				synchronized (com_telsaria_china_events_EventBus_MetaProducer.class) {
					if (eventBusProducer == null)
						eventBusProducer = new ChinaAppProviders_EventBusProvider_Metacode.MetaProducerImpl(getScope());
				}
			}
			return eventBusProducer;
		}

		private retrofit_RequestInterceptor_MetaProducer requestInterceptorProducer;
		public retrofit_RequestInterceptor_MetaProducer retrofit_RequestInterceptor_ChinaAppScope_MetaProducer() {
			if (requestInterceptorProducer == null) {
				synchronized (retrofit_RequestInterceptor_MetaProducer.class) {
					if (requestInterceptorProducer == null)
						requestInterceptorProducer = new ChinaAppProviders_RequestInterceptorProvider_Metacode.MetaProducerImpl(getScope());
				}
			}
			return requestInterceptorProducer;
		}

		private com_telsaria_china_ui_base_ScreenManager_MetaProducer screenManagerProducer;
		public com_telsaria_china_ui_base_ScreenManager_MetaProducer com_telsaria_china_ui_base_ScreenManager_ChinaAppScope_MetaProducer() {
			if (screenManagerProducer == null) {
				synchronized (com_telsaria_china_ui_base_ScreenManager_MetaProducer.class) {
					if (screenManagerProducer == null)
						screenManagerProducer = new ScreenManager_Metacode.MetaProducerImpl(getScope());
				}
			}
			return screenManagerProducer;
		}

		private com_telsaria_china_prefs_SharedPreferencesInitializer_MetaProducer sharedPreferencesInitializerProducer;
		public com_telsaria_china_prefs_SharedPreferencesInitializer_MetaProducer com_telsaria_china_prefs_SharedPreferencesInitializer_ChinaAppScope_MetaProducer() {
			if (sharedPreferencesInitializerProducer == null) {
				synchronized (com_telsaria_china_prefs_SharedPreferencesInitializer_MetaProducer.class) {
					if (sharedPreferencesInitializerProducer == null)
						sharedPreferencesInitializerProducer = new SharedPreferencesInitializer_Metacode.MetaProducerImpl(getScope());
				}
			}
			return sharedPreferencesInitializerProducer;
		}

		/**
		 * DbManager is produced from ChinaAppProviders scheme metacode, as RestManager is further
		 * down, rather than from a plain provider.
		 */
		private com_telsaria_china_orm_DbManager_MetaProducer dbManagerProducer;
		public com_telsaria_china_orm_DbManager_MetaProducer com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer() {
			if (dbManagerProducer == null) {
				synchronized (com_telsaria_china_orm_DbManager_MetaProducer.class) {
					if (dbManagerProducer == null)
						dbManagerProducer = new ChinaAppProviders_DbManagerScheme_Metacode.MetaProducerImpl(getScope());
				}
			}
			return dbManagerProducer;
		}

		private retrofit_client_Client_MetaProducer clientProducer;
		public retrofit_client_Client_MetaProducer retrofit_client_Client_ChinaAppScope_MetaProducer() {
			if (clientProducer == null) {
				synchronized (retrofit_client_Client_MetaProducer.class) {
					if (clientProducer == null)
						clientProducer = new ChinaAppProviders_ClientProvider_Metacode.MetaProducerImpl(getScope());
				}
			}
			return clientProducer;
		}

		private android_media_AudioManager_MetaProducer audioManagerProducer;
		public android_media_AudioManager_MetaProducer android_media_AudioManager_ChinaAppScope_MetaProducer() {
			if (audioManagerProducer == null) {
				synchronized (android_media_AudioManager_MetaProducer.class) {
					if (audioManagerProducer == null)
						audioManagerProducer = new SystemProviders_AudioManagerProvider_Metacode.MetaProducerImpl(getScope());
				}
			}
			return audioManagerProducer;
		}

		private android_content_res_Resources_MetaProducer resourcesProducer;
		public android_content_res_Resources_MetaProducer android_content_res_Resources_ChinaAppScope_MetaProducer() {
			if (resourcesProducer == null) {
				synchronized (android_content_res_Resources_MetaProducer.class) {
					if (resourcesProducer == null)
						resourcesProducer = new SystemProviders_ResourcesProvider_Metacode.MetaProducerImpl(getScope());
				}
			}
			return resourcesProducer;
		}

		private com_telsaria_china_utils_UiUtils_MetaProducer uiUtilsProducer;
		public com_telsaria_china_utils_UiUtils_MetaProducer com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer() {
			if (uiUtilsProducer == null) {
				synchronized (com_telsaria_china_utils_UiUtils_MetaProducer.class) {
					if (uiUtilsProducer == null)
						uiUtilsProducer = new UiUtils_Metacode.MetaProducerImpl(getScope());
				}
			}
			return uiUtilsProducer;
		}

		private com_telsaria_china_app_TimeProvider_MetaProducer timeProviderProducer;
		public com_telsaria_china_app_TimeProvider_MetaProducer com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer() {
			if (timeProviderProducer == null) {
				synchronized (com_telsaria_china_app_TimeProvider_MetaProducer.class) {
					if (timeProviderProducer == null)
						timeProviderProducer = new TimeProvider_Metacode.MetaProducerImpl(getScope());
				}
			}
			return timeProviderProducer;
		}

		private com_telsaria_china_actions_ActionExecutor_MetaProducer actionExecutorProducer;
		public com_telsaria_china_actions_ActionExecutor_MetaProducer com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer() {
			if (actionExecutorProducer == null) {
				synchronized (com_telsaria_china_actions_ActionExecutor_MetaProducer.class) {
					if (actionExecutorProducer == null)
						actionExecutorProducer = new ActionExecutor_Metacode.MetaProducerImpl(getScope());
				}
			}
			return actionExecutorProducer;
		}

		private com_telsaria_china_ui_AlertManager_MetaProducer alertManagerProducer;
		public com_telsaria_china_ui_AlertManager_MetaProducer com_telsaria_china_ui_AlertManager_ChinaAppScope_MetaProducer() {
			if (alertManagerProducer == null) {
				synchronized (com_telsaria_china_ui_AlertManager_MetaProducer.class) {
					if (alertManagerProducer == null)
						alertManagerProducer = new AlertManager_Metacode.MetaProducerImpl(getScope());
				}
			}
			return alertManagerProducer;
		}

		private com_telsaria_china_utils_LocationUtils_MetaProducer locationUtilsProducer;
		public com_telsaria_china_utils_LocationUtils_MetaProducer com_telsaria_china_utils_LocationUtils_ChinaAppScope_MetaProducer() {
			if (locationUtilsProducer == null) {
				synchronized (com_telsaria_china_utils_LocationUtils_MetaProducer.class) {
					if (locationUtilsProducer == null)
						locationUtilsProducer = new LocationUtils_Metacode.MetaProducerImpl(getScope());
				}
			}
			return locationUtilsProducer;
		}

		private com_telsaria_china_actions_map_GetMapRouteAction_MetaProducer getMapRouteActionProducer;
		public com_telsaria_china_actions_map_GetMapRouteAction_MetaProducer com_telsaria_china_actions_map_GetMapRouteAction_ChinaAppScope_MetaProducer() {
			if (getMapRouteActionProducer == null) {
				synchronized (com_telsaria_china_actions_map_GetMapRouteAction_MetaProducer.class) {
					if (getMapRouteActionProducer == null)
						getMapRouteActionProducer = new GetMapRouteAction_Metacode.MetaProducerImpl(getScope());
				}
			}
			return getMapRouteActionProducer;
		}

		/**
		 * This is the presenters TelephonyManager, keyed by its own class. The Android
		 * TelephonyManager has a separate producer further down, and a request for one never
		 * yields the other.
		 */
		private com_telsaria_china_ui_presenters_TelephonyManager_MetaProducer presenterTelephonyManagerProducer;
		public com_telsaria_china_ui_presenters_TelephonyManager_MetaProducer com_telsaria_china_ui_presenters_TelephonyManager_ChinaAppScope_MetaProducer() {
			if (presenterTelephonyManagerProducer == null) {
				synchronized (com_telsaria_china_ui_presenters_TelephonyManager_MetaProducer.class) {
					if (presenterTelephonyManagerProducer == null)
						presenterTelephonyManagerProducer = new TelephonyManager_Metacode.MetaProducerImpl(getScope());
				}
			}
			return presenterTelephonyManagerProducer;
		}

		private com_telsaria_china_rest_RestManager_MetaProducer restManagerProducer;
		public com_telsaria_china_rest_RestManager_MetaProducer com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer() {
			if (restManagerProducer == null) {
				synchronized (com_telsaria_china_rest_RestManager_MetaProducer.class) {
					if (restManagerProducer == null)
						restManagerProducer = new ChinaAppProviders_RestManagerScheme_Metacode.MetaProducerImpl(getScope());
				}
			}
			return restManagerProducer;
		}

		private retrofit_converter_Converter_MetaProducer converterProducer;
		public retrofit_converter_Converter_MetaProducer retrofit_converter_Converter_ChinaAppScope_MetaProducer() {
			if (converterProducer == null) {
				synchronized (retrofit_converter_Converter_MetaProducer.class) {
					if (converterProducer == null)
						converterProducer = new ChinaAppProviders_ConverterProvider_Metacode.MetaProducerImpl(getScope());
				}
			}
			return converterProducer;
		}

		private android_app_ActivityManager_MetaProducer activityManagerProducer;
		public android_app_ActivityManager_MetaProducer android_app_ActivityManager_ChinaAppScope_MetaProducer() {
			if (activityManagerProducer == null) {
				synchronized (android_app_ActivityManager_MetaProducer.class) {
					if (activityManagerProducer == null)
						activityManagerProducer = new SystemProviders_ActivityManagerProvider_Metacode.MetaProducerImpl(getScope());
				}
			}
			return activityManagerProducer;
		}

		private com_telsaria_china_gcm_GcmMessageType_MetaProducer gcmMessageTypeProducer;
		public com_telsaria_china_gcm_GcmMessageType_MetaProducer com_telsaria_china_gcm_GcmMessageType_ChinaAppScope_MetaProducer() {
			if (gcmMessageTypeProducer == null) {
				synchronized (com_telsaria_china_gcm_GcmMessageType_MetaProducer.class) {
					if (gcmMessageTypeProducer == null)
						gcmMessageTypeProducer = new GcmMessageType_Metacode.MetaProducerImpl(getScope());
				}
			}
			return gcmMessageTypeProducer;
		}

		private android_os_Vibrator_MetaProducer vibratorProducer;
		public android_os_Vibrator_MetaProducer android_os_Vibrator_ChinaAppScope_MetaProducer() {
			if (vibratorProducer == null) {
				synchronized (android_os_Vibrator_MetaProducer.class) {
					if (vibratorProducer == null)
						vibratorProducer = new SystemProviders_VibratorProvider_Metacode.MetaProducerImpl(getScope());
				}
			}
			return vibratorProducer;
		}

		private android_view_WindowManager_MetaProducer windowManagerProducer;
		public android_view_WindowManager_MetaProducer android_view_WindowManager_ChinaAppScope_MetaProducer() {
			if (windowManagerProducer == null) {
				synchronized (android_view_WindowManager_MetaProducer.class) {
					if (windowManagerProducer == null)
						windowManagerProducer = new SystemProviders_WindowManagerProvider_Metacode.MetaProducerImpl(getScope());
				}
			}
			return windowManagerProducer;
		}

		private com_telsaria_china_ui_TtsManager_MetaProducer ttsManagerProducer;
		public com_telsaria_china_ui_TtsManager_MetaProducer com_telsaria_china_ui_TtsManager_ChinaAppScope_MetaProducer() {
			if (ttsManagerProducer == null) {
				synchronized (com_telsaria_china_ui_TtsManager_MetaProducer.class) {
					if (ttsManagerProducer == null)
						ttsManagerProducer = new TtsManager_Metacode.MetaProducerImpl(getScope());
				}
			}
			return ttsManagerProducer;
		}

		private com_telsaria_china_gps_CurrentPositionProvider_MetaProducer currentPositionProviderProducer;
		public com_telsaria_china_gps_CurrentPositionProvider_MetaProducer com_telsaria_china_gps_CurrentPositionProvider_ChinaAppScope_MetaProducer() {
			if (currentPositionProviderProducer == null) {
				synchronized (com_telsaria_china_gps_CurrentPositionProvider_MetaProducer.class) {
					if (currentPositionProviderProducer == null)
						currentPositionProviderProducer = new CurrentPositionProvider_Metacode.MetaProducerImpl(getScope());
				}
			}
			return currentPositionProviderProducer;
		}

		/**
		 * Plain SharedPreferences come from SystemProviders. EncryptedSharedPreferencesProvider is
		 * a separate key with its own producer, and one is never returned for the other.
		 */
		private android_content_SharedPreferences_MetaProducer sharedPreferencesProducer;
		public android_content_SharedPreferences_MetaProducer android_content_SharedPreferences_ChinaAppScope_MetaProducer() {
			if (sharedPreferencesProducer == null) {
				synchronized (android_content_SharedPreferences_MetaProducer.class) {
					if (sharedPreferencesProducer == null)
						sharedPreferencesProducer = new SystemProviders_SharedPreferencesProvider_Metacode.MetaProducerImpl(getScope());
				}
			}
			return sharedPreferencesProducer;
		}

		private android_location_LocationManager_MetaProducer locationManagerProducer;
		public android_location_LocationManager_MetaProducer android_location_LocationManager_ChinaAppScope_MetaProducer() {
			if (locationManagerProducer == null) {
				synchronized (android_location_LocationManager_MetaProducer.class) {
					if (locationManagerProducer == null)
						locationManagerProducer = new SystemProviders_LocationManagerProvider_Metacode.MetaProducerImpl(getScope());
				}
			}
			return locationManagerProducer;
		}

		private android_telephony_TelephonyManager_MetaProducer telephonyManagerProducer;
		public android_telephony_TelephonyManager_MetaProducer android_telephony_TelephonyManager_ChinaAppScope_MetaProducer() {
			if (telephonyManagerProducer == null) {
				synchronized (android_telephony_TelephonyManager_MetaProducer.class) {
					if (telephonyManagerProducer == null)
						telephonyManagerProducer = new SystemProviders_TelephonyManagerProvider_Metacode.MetaProducerImpl(getScope());
				}
			}
			return telephonyManagerProducer;
		}

		/**
		 * Context has its own key and producer, separate from Application. A request for Context
		 * never goes through the Application producer, and the reverse also holds.
		 */
		private android_content_Context_MetaProducer contextProducer;
		public android_content_Context_MetaProducer android_content_Context_ChinaAppScope_MetaProducer() {
			if (contextProducer == null) {
				synchronized (android_content_Context_MetaProducer.class) {
					if (contextProducer == null)
						contextProducer = new SystemProviders_ContextProvider_Metacode.MetaProducerImpl(getScope());
				}
			}
			return contextProducer;
		}

		/**
		 * A request for the JsonManager type is served by the GsonJsonManager producer, so callers
		 * asking for the interface get whatever that producer supplies.
		 */
		private com_telsaria_china_json_JsonManager_MetaProducer jsonManagerProducer;
		public com_telsaria_china_json_JsonManager_MetaProducer com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer() {
			if (jsonManagerProducer == null) {
				synchronized (com_telsaria_china_json_JsonManager_MetaProducer.class) {
					if (jsonManagerProducer == null)
						jsonManagerProducer = new GsonJsonManager_Metacode.MetaProducerImpl(getScope());
				}
			}
			return jsonManagerProducer;
		}

		private android_app_NotificationManager_MetaProducer notificationManagerProducer;
		public android_app_NotificationManager_MetaProducer android_app_NotificationManager_ChinaAppScope_MetaProducer() {
			if (notificationManagerProducer == null) {
				synchronized (android_app_NotificationManager_MetaProducer.class) {
					if (notificationManagerProducer == null)
						notificationManagerProducer = new SystemProviders_NotificationManagerProvider_Metacode.MetaProducerImpl(getScope());
				}
			}
			return notificationManagerProducer;
		}


		/**
		 * Keys are matched by exact class identity, so asking for a subclass, an implementation or
		 * a supertype of a listed type returns null, as does any type not listed. Each branch
		 * tests a different class, so the order of the checks does not change the result.
		 */
		@Override
		public <E> MetaProducer<? extends E> getMetaProducer(Class<E> entityClass) {
			// The cast is unchecked. It holds only while each branch returns the producer
			// interface whose MetaProducer type argument is the class that branch tests.
			if (entityClass == RouteUtils.class) {
				return (MetaProducer<? extends E>) com_telsaria_china_utils_RouteUtils_ChinaAppScope_MetaProducer();
			}
			if (entityClass == ErrorHandler.class) {
				return (MetaProducer<? extends E>) retrofit_ErrorHandler_ChinaAppScope_MetaProducer();
			}
			if (entityClass == EncryptedSharedPreferencesProvider.class) {
				return (MetaProducer<? extends E>) com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_ChinaAppScope_MetaProducer();
			}
			if (entityClass == Application.class) {
				return (MetaProducer<? extends E>) android_app_Application_ChinaAppScope_MetaProducer();
			}
			if (entityClass == ChinaOkHttpClientInterceptor.class) {
				return (MetaProducer<? extends E>) com_telsaria_china_rest_ChinaOkHttpClientInterceptor_ChinaAppScope_MetaProducer();
			}
			if (entityClass == FcmMessageService.class) {
				return (MetaProducer<? extends E>) com_telsaria_china_gcm_FcmMessageService_ChinaAppScope_MetaProducer();
			}
			if (entityClass == Logger.class) {
				return (MetaProducer<? extends E>) com_telsaria_china_log_Logger_ChinaAppScope_MetaProducer();
			}
			if (entityClass == ConnectivityManager.class) {
				return (MetaProducer<? extends E>) android_net_ConnectivityManager_ChinaAppScope_MetaProducer();
			}
			if (entityClass == EventBus.class) {
				return (MetaProducer<? extends E>) com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer();
			}
			if (entityClass == RequestInterceptor.class) {
				return (MetaProducer<? extends E>) retrofit_RequestInterceptor_ChinaAppScope_MetaProducer();
			}
			if (entityClass == ScreenManager.class) {
				return (MetaProducer<? extends E>) com_telsaria_china_ui_base_ScreenManager_ChinaAppScope_MetaProducer();
			}
			if (entityClass == SharedPreferencesInitializer.class) {
				return (MetaProducer<? extends E>) com_telsaria_china_prefs_SharedPreferencesInitializer_ChinaAppScope_MetaProducer();
			}
			if (entityClass == DbManager.class) {
				return (MetaProducer<? extends E>) com_telsaria_china_orm_DbManager_ChinaAppScope_MetaProducer();
			}
			if (entityClass == Client.class) {
				return (MetaProducer<? extends E>) retrofit_client_Client_ChinaAppScope_MetaProducer();
			}
			if (entityClass == AudioManager.class) {
				return (MetaProducer<? extends E>) android_media_AudioManager_ChinaAppScope_MetaProducer();
			}
			if (entityClass == Resources.class) {
				return (MetaProducer<? extends E>) android_content_res_Resources_ChinaAppScope_MetaProducer();
			}
			if (entityClass == UiUtils.class) {
				return (MetaProducer<? extends E>) com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer();
			}
			if (entityClass == TimeProvider.class) {
				return (MetaProducer<? extends E>) com_telsaria_china_app_TimeProvider_ChinaAppScope_MetaProducer();
			}
			if (entityClass == ActionExecutor.class) {
				return (MetaProducer<? extends E>) com_telsaria_china_actions_ActionExecutor_ChinaAppScope_MetaProducer();
			}
			if (entityClass == AlertManager.class) {
				return (MetaProducer<? extends E>) com_telsaria_china_ui_AlertManager_ChinaAppScope_MetaProducer();
			}
			if (entityClass == LocationUtils.class) {
				return (MetaProducer<? extends E>) com_telsaria_china_utils_LocationUtils_ChinaAppScope_MetaProducer();
			}
			if (entityClass == GetMapRouteAction.class) {
				return (MetaProducer<? extends E>) com_telsaria_china_actions_map_GetMapRouteAction_ChinaAppScope_MetaProducer();
			}
			if (entityClass == TelephonyManager.class) {
				return (MetaProducer<? extends E>) com_telsaria_china_ui_presenters_TelephonyManager_ChinaAppScope_MetaProducer();
			}
			if (entityClass == RestManager.class) {
				return (MetaProducer<? extends E>) com_telsaria_china_rest_RestManager_ChinaAppScope_MetaProducer();
			}
			if (entityClass == Converter.class) {
				return (MetaProducer<? extends E>) retrofit_converter_Converter_ChinaAppScope_MetaProducer();
			}
			if (entityClass == ActivityManager.class) {
				return (MetaProducer<? extends E>) android_app_ActivityManager_ChinaAppScope_MetaProducer();
			}
			if (entityClass == GcmMessageType.class) {
				return (MetaProducer<? extends E>) com_telsaria_china_gcm_GcmMessageType_ChinaAppScope_MetaProducer();
			}
			if (entityClass == Vibrator.class) {
				return (MetaProducer<? extends E>) android_os_Vibrator_ChinaAppScope_MetaProducer();
			}
			if (entityClass == WindowManager.class) {
				return (MetaProducer<? extends E>) android_view_WindowManager_ChinaAppScope_MetaProducer();
			}
			if (entityClass == TtsManager.class) {
				return (MetaProducer<? extends E>) com_telsaria_china_ui_TtsManager_ChinaAppScope_MetaProducer();
			}
			if (entityClass == CurrentPositionProvider.class) {
				return (MetaProducer<? extends E>) com_telsaria_china_gps_CurrentPositionProvider_ChinaAppScope_MetaProducer();
			}
			if (entityClass == SharedPreferences.class) {
				return (MetaProducer<? extends E>) android_content_SharedPreferences_ChinaAppScope_MetaProducer();
			}
			if (entityClass == LocationManager.class) {
				return (MetaProducer<? extends E>) android_location_LocationManager_ChinaAppScope_MetaProducer();
			}
			// This is fully qualified to keep it apart from the imported presenters
			// TelephonyManager tested above.
			if (entityClass == android.telephony.TelephonyManager.class) {
				return (MetaProducer<? extends E>) android_telephony_TelephonyManager_ChinaAppScope_MetaProducer();
			}
			if (entityClass == Context.class) {
				return (MetaProducer<? extends E>) android_content_Context_ChinaAppScope_MetaProducer();
			}
			if (entityClass == JsonManager.class) {
				return (MetaProducer<? extends E>) com_telsaria_china_json_JsonManager_ChinaAppScope_MetaProducer();
			}
			if (entityClass == NotificationManager.class) {
				return (MetaProducer<? extends E>) android_app_NotificationManager_ChinaAppScope_MetaProducer();
			}
			// Null means this scope has no producer for the requested type; nothing is thrown, so
			// callers have to check for it.
			return null;
		}
	}

	/**
	 * Each interface below narrows MetaProducer to one type and, in most cases, adds a no-argument
	 * getInstance that returns it. The accessor methods above return these types.
	 */
	public interface android_app_NotificationManager_MetaProducer extends MetaProducer<NotificationManager> {
		NotificationManager getInstance();
	}

	public interface com_telsaria_china_json_JsonManager_MetaProducer extends MetaProducer<JsonManager> {
		JsonManager getInstance();
	}

	public interface android_content_Context_MetaProducer extends MetaProducer<Context> {
		Context getInstance();
	}

	/**
	 * This is the Android telephony type, fully qualified because of the same name clash with the
	 * imported presenters TelephonyManager.
	 */
	public interface android_telephony_TelephonyManager_MetaProducer extends MetaProducer<android.telephony.TelephonyManager> {
		android.telephony.TelephonyManager getInstance();
	}

	public interface android_location_LocationManager_MetaProducer extends MetaProducer<LocationManager> {
		LocationManager getInstance();
	}

	public interface android_content_SharedPreferences_MetaProducer extends MetaProducer<SharedPreferences> {
		SharedPreferences getInstance();
	}

	public interface com_telsaria_china_gps_CurrentPositionProvider_MetaProducer extends MetaProducer<CurrentPositionProvider> {
		CurrentPositionProvider getInstance();
	}

	public interface com_telsaria_china_ui_TtsManager_MetaProducer extends MetaProducer<TtsManager> {
		TtsManager getInstance();
	}

	public interface android_view_WindowManager_MetaProducer extends MetaProducer<WindowManager> {
		WindowManager getInstance();
	}

	public interface android_os_Vibrator_MetaProducer extends MetaProducer<Vibrator> {
		Vibrator getInstance();
	}

	/**
	 * Unlike the others, this interface adds no getInstance method, so a caller holding it has
	 * only what MetaProducer itself declares.
	 */
	public interface com_telsaria_china_gcm_GcmMessageType_MetaProducer extends MetaProducer<GcmMessageType> {

	}

	public interface android_app_ActivityManager_MetaProducer extends MetaProducer<ActivityManager> {
		ActivityManager getInstance();
	}

	public interface retrofit_converter_Converter_MetaProducer extends MetaProducer<Converter> {
		Converter getInstance();
	}

	public interface com_telsaria_china_rest_RestManager_MetaProducer extends MetaProducer<RestManager> {
		RestManager getInstance();
	}

	public interface com_telsaria_china_ui_presenters_TelephonyManager_MetaProducer extends MetaProducer<TelephonyManager> {
		TelephonyManager getInstance();
	}

	/**
	 * This getInstance takes the route endpoints, so a GetMapRouteAction can only be obtained
	 * through this interface with both an origin and a destination LatLng supplied by the caller.
	 */
	public interface com_telsaria_china_actions_map_GetMapRouteAction_MetaProducer extends MetaProducer<GetMapRouteAction> {
		GetMapRouteAction getInstance(LatLng origin, LatLng destination);
	}

	public interface com_telsaria_china_utils_LocationUtils_MetaProducer extends MetaProducer<LocationUtils> {
		LocationUtils getInstance();
	}

	public interface com_telsaria_china_ui_AlertManager_MetaProducer extends MetaProducer<AlertManager> {
		AlertManager getInstance();
	}

	public interface com_telsaria_china_actions_ActionExecutor_MetaProducer extends MetaProducer<ActionExecutor> {
		ActionExecutor getInstance();
	}

	public interface com_telsaria_china_app_TimeProvider_MetaProducer extends MetaProducer<TimeProvider> {
		TimeProvider getInstance();
	}

	public interface com_telsaria_china_utils_UiUtils_MetaProducer extends MetaProducer<UiUtils> {
		UiUtils getInstance();
	}

	public interface android_content_res_Resources_MetaProducer extends MetaProducer<Resources> {
		Resources getInstance();
	}

	public interface android_media_AudioManager_MetaProducer extends MetaProducer<AudioManager> {
		AudioManager getInstance();
	}

	public interface retrofit_client_Client_MetaProducer extends MetaProducer<Client> {
		Client getInstance();
	}

	public interface com_telsaria_china_orm_DbManager_MetaProducer extends MetaProducer<DbManager> {
		DbManager getInstance();
	}

	public interface com_telsaria_china_prefs_SharedPreferencesInitializer_MetaProducer extends MetaProducer<SharedPreferencesInitializer> {
		SharedPreferencesInitializer getInstance();
	}

	public interface com_telsaria_china_ui_base_ScreenManager_MetaProducer extends MetaProducer<ScreenManager> {
		ScreenManager getInstance();
	}

	public interface retrofit_RequestInterceptor_MetaProducer extends MetaProducer<RequestInterceptor> {
		RequestInterceptor getInstance();
	}

	public interface com_telsaria_china_events_EventBus_MetaProducer extends MetaProducer<EventBus> {
		EventBus getInstance();
	}

	public interface android_net_ConnectivityManager_MetaProducer extends MetaProducer<ConnectivityManager> {
		ConnectivityManager getInstance();
	}

	public interface com_telsaria_china_log_Logger_MetaProducer extends MetaProducer<Logger> {
		Logger getInstance();
	}

	public interface com_telsaria_china_gcm_FcmMessageService_MetaProducer extends MetaProducer<FcmMessageService> {
		FcmMessageService getInstance();
	}

	public interface com_telsaria_china_rest_ChinaOkHttpClientInterceptor_MetaProducer extends MetaProducer<ChinaOkHttpClientInterceptor> {
		ChinaOkHttpClientInterceptor getInstance();
	}

	public interface android_app_Application_MetaProducer extends MetaProducer<Application> {
		Application getInstance();
	}

	public interface com_telsaria_china_prefs_EncryptedSharedPreferencesProvider_MetaProducer extends MetaProducer<EncryptedSharedPreferencesProvider> {
		EncryptedSharedPreferencesProvider getInstance();
	}

	public interface retrofit_ErrorHandler_MetaProducer extends MetaProducer<ErrorHandler> {
		ErrorHandler getInstance();
	}

	public interface com_telsaria_china_utils_RouteUtils_MetaProducer extends MetaProducer<RouteUtils> {
		RouteUtils getInstance();
	}
}
