package com.telsaria.china;

import java.util.IdentityHashMap;
import java.util.Map;

import org.brooth.jeta.Provider;
import org.brooth.jeta.metasitory.MapMetasitoryContainer;

/**
 * Registry of the base library's _Metacode companions, loaded by
 * ChinaApplication.addMetasitoryContainers under the package name "com.telsaria.china". Each entry
 * has the app container's shape: the key class, the same class as the Context's first argument, a
 * Provider that builds a new _Metacode on every call, and the annotation types recorded for it.
 */
public class MetasitoryContainer implements MapMetasitoryContainer {

    @Override
    public Map<Class<?>, Context> get() {
        Map<Class<?>, Context> map = new IdentityHashMap<Class<?>, Context>();
        // --- part 1: meta, app, log, events, actions, utils ---
        map.put(com.telsaria.china.meta.ChinaAppScope.class,
            new Context(com.telsaria.china.meta.ChinaAppScope.class,
                new Provider<com.telsaria.china.meta.ChinaAppScope_Metacode>() {
                    @Override
                    public com.telsaria.china.meta.ChinaAppScope_Metacode get() {
                        return new com.telsaria.china.meta.ChinaAppScope_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Scope.class }) );
        map.put(com.telsaria.china.meta.ActivityScope.class,
            new Context(com.telsaria.china.meta.ActivityScope.class,
                new Provider<com.telsaria.china.meta.ActivityScope_Metacode>() {
                    @Override
                    public com.telsaria.china.meta.ActivityScope_Metacode get() {
                        return new com.telsaria.china.meta.ActivityScope_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.observer.Subject.class, org.brooth.jeta.inject.Scope.class }) );
        map.put(com.telsaria.china.meta.ScreenScope.class,
            new Context(com.telsaria.china.meta.ScreenScope.class,
                new Provider<com.telsaria.china.meta.ScreenScope_Metacode>() {
                    @Override
                    public com.telsaria.china.meta.ScreenScope_Metacode get() {
                        return new com.telsaria.china.meta.ScreenScope_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Scope.class }) );
        map.put(com.telsaria.china.meta.ChinaAppProviders.ErrorHandlerProvider.class,
            new Context(com.telsaria.china.meta.ChinaAppProviders.ErrorHandlerProvider.class,
                new Provider<com.telsaria.china.meta.ChinaAppProviders_ErrorHandlerProvider_Metacode>() {
                    @Override
                    public com.telsaria.china.meta.ChinaAppProviders_ErrorHandlerProvider_Metacode get() {
                        return new com.telsaria.china.meta.ChinaAppProviders_ErrorHandlerProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.meta.ChinaAppProviders.LoggerProvider.class,
            new Context(com.telsaria.china.meta.ChinaAppProviders.LoggerProvider.class,
                new Provider<com.telsaria.china.meta.ChinaAppProviders_LoggerProvider_Metacode>() {
                    @Override
                    public com.telsaria.china.meta.ChinaAppProviders_LoggerProvider_Metacode get() {
                        return new com.telsaria.china.meta.ChinaAppProviders_LoggerProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.meta.ChinaAppProviders.EventBusProvider.class,
            new Context(com.telsaria.china.meta.ChinaAppProviders.EventBusProvider.class,
                new Provider<com.telsaria.china.meta.ChinaAppProviders_EventBusProvider_Metacode>() {
                    @Override
                    public com.telsaria.china.meta.ChinaAppProviders_EventBusProvider_Metacode get() {
                        return new com.telsaria.china.meta.ChinaAppProviders_EventBusProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.meta.ChinaAppProviders.RequestInterceptorProvider.class,
            new Context(com.telsaria.china.meta.ChinaAppProviders.RequestInterceptorProvider.class,
                new Provider<com.telsaria.china.meta.ChinaAppProviders_RequestInterceptorProvider_Metacode>() {
                    @Override
                    public com.telsaria.china.meta.ChinaAppProviders_RequestInterceptorProvider_Metacode get() {
                        return new com.telsaria.china.meta.ChinaAppProviders_RequestInterceptorProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.meta.ChinaAppProviders.ClientProvider.class,
            new Context(com.telsaria.china.meta.ChinaAppProviders.ClientProvider.class,
                new Provider<com.telsaria.china.meta.ChinaAppProviders_ClientProvider_Metacode>() {
                    @Override
                    public com.telsaria.china.meta.ChinaAppProviders_ClientProvider_Metacode get() {
                        return new com.telsaria.china.meta.ChinaAppProviders_ClientProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.meta.ChinaAppProviders.ConverterProvider.class,
            new Context(com.telsaria.china.meta.ChinaAppProviders.ConverterProvider.class,
                new Provider<com.telsaria.china.meta.ChinaAppProviders_ConverterProvider_Metacode>() {
                    @Override
                    public com.telsaria.china.meta.ChinaAppProviders_ConverterProvider_Metacode get() {
                        return new com.telsaria.china.meta.ChinaAppProviders_ConverterProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.meta.ChinaAppProviders.RestManagerScheme.class,
            new Context(com.telsaria.china.meta.ChinaAppProviders.RestManagerScheme.class,
                new Provider<com.telsaria.china.meta.ChinaAppProviders_RestManagerScheme_Metacode>() {
                    @Override
                    public com.telsaria.china.meta.ChinaAppProviders_RestManagerScheme_Metacode get() {
                        return new com.telsaria.china.meta.ChinaAppProviders_RestManagerScheme_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.meta.ChinaAppProviders.DbManagerScheme.class,
            new Context(com.telsaria.china.meta.ChinaAppProviders.DbManagerScheme.class,
                new Provider<com.telsaria.china.meta.ChinaAppProviders_DbManagerScheme_Metacode>() {
                    @Override
                    public com.telsaria.china.meta.ChinaAppProviders_DbManagerScheme_Metacode get() {
                        return new com.telsaria.china.meta.ChinaAppProviders_DbManagerScheme_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.meta.SystemProviders.ApplicationProvider.class,
            new Context(com.telsaria.china.meta.SystemProviders.ApplicationProvider.class,
                new Provider<com.telsaria.china.meta.SystemProviders_ApplicationProvider_Metacode>() {
                    @Override
                    public com.telsaria.china.meta.SystemProviders_ApplicationProvider_Metacode get() {
                        return new com.telsaria.china.meta.SystemProviders_ApplicationProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.meta.SystemProviders.ContextProvider.class,
            new Context(com.telsaria.china.meta.SystemProviders.ContextProvider.class,
                new Provider<com.telsaria.china.meta.SystemProviders_ContextProvider_Metacode>() {
                    @Override
                    public com.telsaria.china.meta.SystemProviders_ContextProvider_Metacode get() {
                        return new com.telsaria.china.meta.SystemProviders_ContextProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.meta.SystemProviders.ResourcesProvider.class,
            new Context(com.telsaria.china.meta.SystemProviders.ResourcesProvider.class,
                new Provider<com.telsaria.china.meta.SystemProviders_ResourcesProvider_Metacode>() {
                    @Override
                    public com.telsaria.china.meta.SystemProviders_ResourcesProvider_Metacode get() {
                        return new com.telsaria.china.meta.SystemProviders_ResourcesProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.meta.SystemProviders.SharedPreferencesProvider.class,
            new Context(com.telsaria.china.meta.SystemProviders.SharedPreferencesProvider.class,
                new Provider<com.telsaria.china.meta.SystemProviders_SharedPreferencesProvider_Metacode>() {
                    @Override
                    public com.telsaria.china.meta.SystemProviders_SharedPreferencesProvider_Metacode get() {
                        return new com.telsaria.china.meta.SystemProviders_SharedPreferencesProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.meta.SystemProviders.VibratorProvider.class,
            new Context(com.telsaria.china.meta.SystemProviders.VibratorProvider.class,
                new Provider<com.telsaria.china.meta.SystemProviders_VibratorProvider_Metacode>() {
                    @Override
                    public com.telsaria.china.meta.SystemProviders_VibratorProvider_Metacode get() {
                        return new com.telsaria.china.meta.SystemProviders_VibratorProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.meta.SystemProviders.ActivityManagerProvider.class,
            new Context(com.telsaria.china.meta.SystemProviders.ActivityManagerProvider.class,
                new Provider<com.telsaria.china.meta.SystemProviders_ActivityManagerProvider_Metacode>() {
                    @Override
                    public com.telsaria.china.meta.SystemProviders_ActivityManagerProvider_Metacode get() {
                        return new com.telsaria.china.meta.SystemProviders_ActivityManagerProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.meta.SystemProviders.AudioManagerProvider.class,
            new Context(com.telsaria.china.meta.SystemProviders.AudioManagerProvider.class,
                new Provider<com.telsaria.china.meta.SystemProviders_AudioManagerProvider_Metacode>() {
                    @Override
                    public com.telsaria.china.meta.SystemProviders_AudioManagerProvider_Metacode get() {
                        return new com.telsaria.china.meta.SystemProviders_AudioManagerProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.meta.SystemProviders.ConnectivityManagerProvider.class,
            new Context(com.telsaria.china.meta.SystemProviders.ConnectivityManagerProvider.class,
                new Provider<com.telsaria.china.meta.SystemProviders_ConnectivityManagerProvider_Metacode>() {
                    @Override
                    public com.telsaria.china.meta.SystemProviders_ConnectivityManagerProvider_Metacode get() {
                        return new com.telsaria.china.meta.SystemProviders_ConnectivityManagerProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.meta.SystemProviders.LocationManagerProvider.class,
            new Context(com.telsaria.china.meta.SystemProviders.LocationManagerProvider.class,
                new Provider<com.telsaria.china.meta.SystemProviders_LocationManagerProvider_Metacode>() {
                    @Override
                    public com.telsaria.china.meta.SystemProviders_LocationManagerProvider_Metacode get() {
                        return new com.telsaria.china.meta.SystemProviders_LocationManagerProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.meta.SystemProviders.NotificationManagerProvider.class,
            new Context(com.telsaria.china.meta.SystemProviders.NotificationManagerProvider.class,
                new Provider<com.telsaria.china.meta.SystemProviders_NotificationManagerProvider_Metacode>() {
                    @Override
                    public com.telsaria.china.meta.SystemProviders_NotificationManagerProvider_Metacode get() {
                        return new com.telsaria.china.meta.SystemProviders_NotificationManagerProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.meta.SystemProviders.TelephonyManagerProvider.class,
            new Context(com.telsaria.china.meta.SystemProviders.TelephonyManagerProvider.class,
                new Provider<com.telsaria.china.meta.SystemProviders_TelephonyManagerProvider_Metacode>() {
                    @Override
                    public com.telsaria.china.meta.SystemProviders_TelephonyManagerProvider_Metacode get() {
                        return new com.telsaria.china.meta.SystemProviders_TelephonyManagerProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.meta.SystemProviders.WindowManagerProvider.class,
            new Context(com.telsaria.china.meta.SystemProviders.WindowManagerProvider.class,
                new Provider<com.telsaria.china.meta.SystemProviders_WindowManagerProvider_Metacode>() {
                    @Override
                    public com.telsaria.china.meta.SystemProviders_WindowManagerProvider_Metacode get() {
                        return new com.telsaria.china.meta.SystemProviders_WindowManagerProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.meta.ActivityProviders.LayoutInflaterProvider.class,
            new Context(com.telsaria.china.meta.ActivityProviders.LayoutInflaterProvider.class,
                new Provider<com.telsaria.china.meta.ActivityProviders_LayoutInflaterProvider_Metacode>() {
                    @Override
                    public com.telsaria.china.meta.ActivityProviders_LayoutInflaterProvider_Metacode get() {
                        return new com.telsaria.china.meta.ActivityProviders_LayoutInflaterProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.app.TimeProvider.class,
            new Context(com.telsaria.china.app.TimeProvider.class,
                new Provider<com.telsaria.china.app.TimeProvider_Metacode>() {
                    @Override
                    public com.telsaria.china.app.TimeProvider_Metacode get() {
                        return new com.telsaria.china.app.TimeProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Inject.class, org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.app.ChinaExceptionHandler.class,
            new Context(com.telsaria.china.app.ChinaExceptionHandler.class,
                new Provider<com.telsaria.china.app.ChinaExceptionHandler_Metacode>() {
                    @Override
                    public com.telsaria.china.app.ChinaExceptionHandler_Metacode get() {
                        return new com.telsaria.china.app.ChinaExceptionHandler_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Inject.class }) );
        map.put(com.telsaria.china.actions.Action.class,
            new Context(com.telsaria.china.actions.Action.class,
                new Provider<com.telsaria.china.actions.Action_Metacode>() {
                    @Override
                    public com.telsaria.china.actions.Action_Metacode get() {
                        return new com.telsaria.china.actions.Action_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        map.put(com.telsaria.china.actions.ActionExecutor.class,
            new Context(com.telsaria.china.actions.ActionExecutor.class,
                new Provider<com.telsaria.china.actions.ActionExecutor_Metacode>() {
                    @Override
                    public com.telsaria.china.actions.ActionExecutor_Metacode get() {
                        return new com.telsaria.china.actions.ActionExecutor_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Inject.class, org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.actions.map.GetMapRouteAction.class,
            new Context(com.telsaria.china.actions.map.GetMapRouteAction.class,
                new Provider<com.telsaria.china.actions.map.GetMapRouteAction_Metacode>() {
                    @Override
                    public com.telsaria.china.actions.map.GetMapRouteAction_Metacode get() {
                        return new com.telsaria.china.actions.map.GetMapRouteAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Inject.class, org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.actions.sys.GatherDeviceInfoAction.class,
            new Context(com.telsaria.china.actions.sys.GatherDeviceInfoAction.class,
                new Provider<com.telsaria.china.actions.sys.GatherDeviceInfoAction_Metacode>() {
                    @Override
                    public com.telsaria.china.actions.sys.GatherDeviceInfoAction_Metacode get() {
                        return new com.telsaria.china.actions.sys.GatherDeviceInfoAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        map.put(com.telsaria.china.actions.sys.DownloadFileAction.class,
            new Context(com.telsaria.china.actions.sys.DownloadFileAction.class,
                new Provider<com.telsaria.china.actions.sys.DownloadFileAction_Metacode>() {
                    @Override
                    public com.telsaria.china.actions.sys.DownloadFileAction_Metacode get() {
                        return new com.telsaria.china.actions.sys.DownloadFileAction_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.log.Log.class }) );
        map.put(com.telsaria.china.utils.UiUtils.class,
            new Context(com.telsaria.china.utils.UiUtils.class,
                new Provider<com.telsaria.china.utils.UiUtils_Metacode>() {
                    @Override
                    public com.telsaria.china.utils.UiUtils_Metacode get() {
                        return new com.telsaria.china.utils.UiUtils_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.utils.LocationUtils.class,
            new Context(com.telsaria.china.utils.LocationUtils.class,
                new Provider<com.telsaria.china.utils.LocationUtils_Metacode>() {
                    @Override
                    public com.telsaria.china.utils.LocationUtils_Metacode get() {
                        return new com.telsaria.china.utils.LocationUtils_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Inject.class, org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.utils.RouteUtils.class,
            new Context(com.telsaria.china.utils.RouteUtils.class,
                new Provider<com.telsaria.china.utils.RouteUtils_Metacode>() {
                    @Override
                    public com.telsaria.china.utils.RouteUtils_Metacode get() {
                        return new com.telsaria.china.utils.RouteUtils_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.inject.Producer.class }) );
        // --- part 2: rest, json, orm, prefs, os, gcm, gps, services ---
        map.put(com.telsaria.china.rest.RestManager.class,
            new Context(com.telsaria.china.rest.RestManager.class,
                new Provider<com.telsaria.china.rest.RestManager_Metacode>() {
                    @Override
                    public com.telsaria.china.rest.RestManager_Metacode get() {
                        return new com.telsaria.china.rest.RestManager_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        map.put(com.telsaria.china.rest.ChinaOkHttpClientInterceptor.class,
            new Context(com.telsaria.china.rest.ChinaOkHttpClientInterceptor.class,
                new Provider<com.telsaria.china.rest.ChinaOkHttpClientInterceptor_Metacode>() {
                    @Override
                    public com.telsaria.china.rest.ChinaOkHttpClientInterceptor_Metacode get() {
                        return new com.telsaria.china.rest.ChinaOkHttpClientInterceptor_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.rest.OkHttpRestClientProvider.class,
            new Context(com.telsaria.china.rest.OkHttpRestClientProvider.class,
                new Provider<com.telsaria.china.rest.OkHttpRestClientProvider_Metacode>() {
                    @Override
                    public com.telsaria.china.rest.OkHttpRestClientProvider_Metacode get() {
                        return new com.telsaria.china.rest.OkHttpRestClientProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        map.put(com.telsaria.china.rest.JsonManagerConverter.class,
            new Context(com.telsaria.china.rest.JsonManagerConverter.class,
                new Provider<com.telsaria.china.rest.JsonManagerConverter_Metacode>() {
                    @Override
                    public com.telsaria.china.rest.JsonManagerConverter_Metacode get() {
                        return new com.telsaria.china.rest.JsonManagerConverter_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        map.put(com.telsaria.china.json.GsonJsonManager.class,
            new Context(com.telsaria.china.json.GsonJsonManager.class,
                new Provider<com.telsaria.china.json.GsonJsonManager_Metacode>() {
                    @Override
                    public com.telsaria.china.json.GsonJsonManager_Metacode get() {
                        return new com.telsaria.china.json.GsonJsonManager_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.orm.DbManager.class,
            new Context(com.telsaria.china.orm.DbManager.class,
                new Provider<com.telsaria.china.orm.DbManager_Metacode>() {
                    @Override
                    public com.telsaria.china.orm.DbManager_Metacode get() {
                        return new com.telsaria.china.orm.DbManager_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        map.put(com.telsaria.china.orm.VersionedEntityProvider.class,
            new Context(com.telsaria.china.orm.VersionedEntityProvider.class,
                new Provider<com.telsaria.china.orm.VersionedEntityProvider_Metacode>() {
                    @Override
                    public com.telsaria.china.orm.VersionedEntityProvider_Metacode get() {
                        return new com.telsaria.china.orm.VersionedEntityProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        map.put(com.telsaria.china.prefs.EncryptedSharedPreferencesProvider.class,
            new Context(com.telsaria.china.prefs.EncryptedSharedPreferencesProvider.class,
                new Provider<com.telsaria.china.prefs.EncryptedSharedPreferencesProvider_Metacode>() {
                    @Override
                    public com.telsaria.china.prefs.EncryptedSharedPreferencesProvider_Metacode get() {
                        return new com.telsaria.china.prefs.EncryptedSharedPreferencesProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.prefs.SharedPreferencesInitializer.class,
            new Context(com.telsaria.china.prefs.SharedPreferencesInitializer.class,
                new Provider<com.telsaria.china.prefs.SharedPreferencesInitializer_Metacode>() {
                    @Override
                    public com.telsaria.china.prefs.SharedPreferencesInitializer_Metacode get() {
                        return new com.telsaria.china.prefs.SharedPreferencesInitializer_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.gcm.GcmMessageType.class,
            new Context(com.telsaria.china.gcm.GcmMessageType.class,
                new Provider<com.telsaria.china.gcm.GcmMessageType_Metacode>() {
                    @Override
                    public com.telsaria.china.gcm.GcmMessageType_Metacode get() {
                        return new com.telsaria.china.gcm.GcmMessageType_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.gcm.FcmMessageService.class,
            new Context(com.telsaria.china.gcm.FcmMessageService.class,
                new Provider<com.telsaria.china.gcm.FcmMessageService_Metacode>() {
                    @Override
                    public com.telsaria.china.gcm.FcmMessageService_Metacode get() {
                        return new com.telsaria.china.gcm.FcmMessageService_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.gps.CurrentPositionProvider.class,
            new Context(com.telsaria.china.gps.CurrentPositionProvider.class,
                new Provider<com.telsaria.china.gps.CurrentPositionProvider_Metacode>() {
                    @Override
                    public com.telsaria.china.gps.CurrentPositionProvider_Metacode get() {
                        return new com.telsaria.china.gps.CurrentPositionProvider_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.gps.PositionService.class,
            new Context(com.telsaria.china.gps.PositionService.class,
                new Provider<com.telsaria.china.gps.PositionService_Metacode>() {
                    @Override
                    public com.telsaria.china.gps.PositionService_Metacode get() {
                        return new com.telsaria.china.gps.PositionService_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        map.put(com.telsaria.china.services.BaseService.class,
            new Context(com.telsaria.china.services.BaseService.class,
                new Provider<com.telsaria.china.services.BaseService_Metacode>() {
                    @Override
                    public com.telsaria.china.services.BaseService_Metacode get() {
                        return new com.telsaria.china.services.BaseService_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        map.put(com.telsaria.china.services.ScheduleService.class,
            new Context(com.telsaria.china.services.ScheduleService.class,
                new Provider<com.telsaria.china.services.ScheduleService_Metacode>() {
                    @Override
                    public com.telsaria.china.services.ScheduleService_Metacode get() {
                        return new com.telsaria.china.services.ScheduleService_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.log.Log.class }) );
        map.put(com.telsaria.china.services.VoiceControlService.class,
            new Context(com.telsaria.china.services.VoiceControlService.class,
                new Provider<com.telsaria.china.services.VoiceControlService_Metacode>() {
                    @Override
                    public com.telsaria.china.services.VoiceControlService_Metacode get() {
                        return new com.telsaria.china.services.VoiceControlService_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class }) );
        // --- part 3: ui, ui.base, ui.activities ---
        map.put(com.telsaria.china.ui.BaseUiDelegator.class,
            new Context(com.telsaria.china.ui.BaseUiDelegator.class,
                new Provider<com.telsaria.china.ui.BaseUiDelegator_Metacode>() {
                    @Override
                    public com.telsaria.china.ui.BaseUiDelegator_Metacode get() {
                        return new com.telsaria.china.ui.BaseUiDelegator_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        map.put(com.telsaria.china.ui.AlertManager.class,
            new Context(com.telsaria.china.ui.AlertManager.class,
                new Provider<com.telsaria.china.ui.AlertManager_Metacode>() {
                    @Override
                    public com.telsaria.china.ui.AlertManager_Metacode get() {
                        return new com.telsaria.china.ui.AlertManager_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.ui.TtsManager.class,
            new Context(com.telsaria.china.ui.TtsManager.class,
                new Provider<com.telsaria.china.ui.TtsManager_Metacode>() {
                    @Override
                    public com.telsaria.china.ui.TtsManager_Metacode get() {
                        return new com.telsaria.china.ui.TtsManager_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.ui.base.Screen.class,
            new Context(com.telsaria.china.ui.base.Screen.class,
                new Provider<com.telsaria.china.ui.base.Screen_Metacode>() {
                    @Override
                    public com.telsaria.china.ui.base.Screen_Metacode get() {
                        return new com.telsaria.china.ui.base.Screen_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.log.Log.class, org.brooth.jeta.observer.Subject.class }) );
        map.put(com.telsaria.china.ui.base.ScreenManager.class,
            new Context(com.telsaria.china.ui.base.ScreenManager.class,
                new Provider<com.telsaria.china.ui.base.ScreenManager_Metacode>() {
                    @Override
                    public com.telsaria.china.ui.base.ScreenManager_Metacode get() {
                        return new com.telsaria.china.ui.base.ScreenManager_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.ui.base.ScreenActivity.class,
            new Context(com.telsaria.china.ui.base.ScreenActivity.class,
                new Provider<com.telsaria.china.ui.base.ScreenActivity_Metacode>() {
                    @Override
                    public com.telsaria.china.ui.base.ScreenActivity_Metacode get() {
                        return new com.telsaria.china.ui.base.ScreenActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Inject.class }) );
        map.put(com.telsaria.china.ui.activities.ChinaActivityDelegator.class,
            new Context(com.telsaria.china.ui.activities.ChinaActivityDelegator.class,
                new Provider<com.telsaria.china.ui.activities.ChinaActivityDelegator_Metacode>() {
                    @Override
                    public com.telsaria.china.ui.activities.ChinaActivityDelegator_Metacode get() {
                        return new com.telsaria.china.ui.activities.ChinaActivityDelegator_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.ui.activities.ChinaFragmentActivity.class,
            new Context(com.telsaria.china.ui.activities.ChinaFragmentActivity.class,
                new Provider<com.telsaria.china.ui.activities.ChinaFragmentActivity_Metacode>() {
                    @Override
                    public com.telsaria.china.ui.activities.ChinaFragmentActivity_Metacode get() {
                        return new com.telsaria.china.ui.activities.ChinaFragmentActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Inject.class }) );
        map.put(com.telsaria.china.ui.activities.ChinaActionBarActivity.class,
            new Context(com.telsaria.china.ui.activities.ChinaActionBarActivity.class,
                new Provider<com.telsaria.china.ui.activities.ChinaActionBarActivity_Metacode>() {
                    @Override
                    public com.telsaria.china.ui.activities.ChinaActionBarActivity_Metacode get() {
                        return new com.telsaria.china.ui.activities.ChinaActionBarActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Inject.class }) );
        map.put(com.telsaria.china.ui.activities.ChinaPreferenceActivity.class,
            new Context(com.telsaria.china.ui.activities.ChinaPreferenceActivity.class,
                new Provider<com.telsaria.china.ui.activities.ChinaPreferenceActivity_Metacode>() {
                    @Override
                    public com.telsaria.china.ui.activities.ChinaPreferenceActivity_Metacode get() {
                        return new com.telsaria.china.ui.activities.ChinaPreferenceActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Inject.class }) );
        map.put(com.telsaria.china.ui.activities.RepairActivity.class,
            new Context(com.telsaria.china.ui.activities.RepairActivity.class,
                new Provider<com.telsaria.china.ui.activities.RepairActivity_Metacode>() {
                    @Override
                    public com.telsaria.china.ui.activities.RepairActivity_Metacode get() {
                        return new com.telsaria.china.ui.activities.RepairActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class, org.brooth.jeta.inject.Inject.class }) );
        map.put(com.telsaria.china.ui.activities.PlayServicesWarningActivity.class,
            new Context(com.telsaria.china.ui.activities.PlayServicesWarningActivity.class,
                new Provider<com.telsaria.china.ui.activities.PlayServicesWarningActivity_Metacode>() {
                    @Override
                    public com.telsaria.china.ui.activities.PlayServicesWarningActivity_Metacode get() {
                        return new com.telsaria.china.ui.activities.PlayServicesWarningActivity_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.androjeta.ui.OnClick.class, org.brooth.jeta.log.Log.class, org.brooth.androjeta.ui.FindView.class, org.brooth.jeta.inject.Inject.class }) );
        // --- part 4: ui.dialogs, ui.fragments, ui.widgets, ui.presenters ---
        map.put(com.telsaria.china.ui.dialogs.BaseDialogFragment.class,
            new Context(com.telsaria.china.ui.dialogs.BaseDialogFragment.class,
                new Provider<com.telsaria.china.ui.dialogs.BaseDialogFragment_Metacode>() {
                    @Override
                    public com.telsaria.china.ui.dialogs.BaseDialogFragment_Metacode get() {
                        return new com.telsaria.china.ui.dialogs.BaseDialogFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.androjeta.retain.Retain.class, org.brooth.jeta.log.Log.class }) );
        map.put(com.telsaria.china.ui.dialogs.DialogManager.class,
            new Context(com.telsaria.china.ui.dialogs.DialogManager.class,
                new Provider<com.telsaria.china.ui.dialogs.DialogManager_Metacode>() {
                    @Override
                    public com.telsaria.china.ui.dialogs.DialogManager_Metacode get() {
                        return new com.telsaria.china.ui.dialogs.DialogManager_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.observer.Observe.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.ui.dialogs.ChinaDialogFragmentDelegator.class,
            new Context(com.telsaria.china.ui.dialogs.ChinaDialogFragmentDelegator.class,
                new Provider<com.telsaria.china.ui.dialogs.ChinaDialogFragmentDelegator_Metacode>() {
                    @Override
                    public com.telsaria.china.ui.dialogs.ChinaDialogFragmentDelegator_Metacode get() {
                        return new com.telsaria.china.ui.dialogs.ChinaDialogFragmentDelegator_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.ui.fragments.ChinaFragment.class,
            new Context(com.telsaria.china.ui.fragments.ChinaFragment.class,
                new Provider<com.telsaria.china.ui.fragments.ChinaFragment_Metacode>() {
                    @Override
                    public com.telsaria.china.ui.fragments.ChinaFragment_Metacode get() {
                        return new com.telsaria.china.ui.fragments.ChinaFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class }) );
        map.put(com.telsaria.china.ui.fragments.ChinaFragmentDelegator.class,
            new Context(com.telsaria.china.ui.fragments.ChinaFragmentDelegator.class,
                new Provider<com.telsaria.china.ui.fragments.ChinaFragmentDelegator_Metacode>() {
                    @Override
                    public com.telsaria.china.ui.fragments.ChinaFragmentDelegator_Metacode get() {
                        return new com.telsaria.china.ui.fragments.ChinaFragmentDelegator_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Producer.class }) );
        map.put(com.telsaria.china.ui.fragments.FatalErrorHandlerFragment.class,
            new Context(com.telsaria.china.ui.fragments.FatalErrorHandlerFragment.class,
                new Provider<com.telsaria.china.ui.fragments.FatalErrorHandlerFragment_Metacode>() {
                    @Override
                    public com.telsaria.china.ui.fragments.FatalErrorHandlerFragment_Metacode get() {
                        return new com.telsaria.china.ui.fragments.FatalErrorHandlerFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.eventbus.Subscribe.class, org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Inject.class }) );
        map.put(com.telsaria.china.ui.fragments.list.CollectionFragment.class,
            new Context(com.telsaria.china.ui.fragments.list.CollectionFragment.class,
                new Provider<com.telsaria.china.ui.fragments.list.CollectionFragment_Metacode>() {
                    @Override
                    public com.telsaria.china.ui.fragments.list.CollectionFragment_Metacode get() {
                        return new com.telsaria.china.ui.fragments.list.CollectionFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Inject.class }) );
        map.put(com.telsaria.china.ui.fragments.map.ChinaMapFragment.class,
            new Context(com.telsaria.china.ui.fragments.map.ChinaMapFragment.class,
                new Provider<com.telsaria.china.ui.fragments.map.ChinaMapFragment_Metacode>() {
                    @Override
                    public com.telsaria.china.ui.fragments.map.ChinaMapFragment_Metacode get() {
                        return new com.telsaria.china.ui.fragments.map.ChinaMapFragment_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.log.Log.class, org.brooth.jeta.inject.Inject.class }) );
        map.put(com.telsaria.china.ui.presenters.TelephonyManager.class,
            new Context(com.telsaria.china.ui.presenters.TelephonyManager.class,
                new Provider<com.telsaria.china.ui.presenters.TelephonyManager_Metacode>() {
                    @Override
                    public com.telsaria.china.ui.presenters.TelephonyManager_Metacode get() {
                        return new com.telsaria.china.ui.presenters.TelephonyManager_Metacode();
                    }
                },
                new Class<?>[] {org.brooth.jeta.inject.Inject.class, org.brooth.jeta.inject.Producer.class }) );
        return map;
    }
}
