/*
 * Connects LoginActivity to the Jeta framework: it assigns named loggers, hands the activity its
 * own list of lifecycle-event observers, subscribes three event-bus handlers that forward to the
 * activity, saves and restores one boolean through a Bundle, and fills dependency fields from
 * whichever scopes the given MetaScope matches. Observer lists sit in a static WeakHashMap behind
 * one monitor, so repeated calls for the same activity get the same list. MetaProducerImpl lets a
 * DriverAppScope report the activity class or construct a LoginActivity.
 */
package com.telsaria.taxi.mobile.driver.ui.activities;

import android.os.Bundle;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope;
import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope_Metacode;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;
import com.telsaria.taxi.mobile.driver.ui.fragments.login.BaseLoginFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.login.DeviceIdLoginFragment;
import com.telsaria.taxi.mobile.driver.ui.fragments.login.PasswordLoginFragment;

import java.util.Map;
import java.util.WeakHashMap;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.Provider;
import org.brooth.jeta.eventbus.EventBus;
import org.brooth.jeta.eventbus.SubscriberMetacode;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.eventbus.TopicsFilter;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.observer.EventObserver;
import org.brooth.jeta.observer.ObservableMetacode;
import org.brooth.jeta.observer.Observers;

public class LoginActivity_Metacode implements Metacode<LoginActivity>, LogMetacode<LoginActivity>, ObservableMetacode<LoginActivity>, SubscriberMetacode<LoginActivity>, RetainMetacode<LoginActivity>, InjectMetacode<LoginActivity> {
    /**
     * Guards every read and write of the observers map, since WeakHashMap itself is not
     * synchronized.
     */
    private static final Object observers__monitor = new Object();
    /**
     * Keys are held weakly, so an activity's entry can be dropped once nothing else references
     * that activity.
     */
    private static Map<LoginActivity, Observers<com.telsaria.china.ui.base.ActivityLifecycleEvent>> observers = new WeakHashMap<>();

    @Override
    public Class<LoginActivity> getMasterClass() {
        return LoginActivity.class;
    }

    @Override
    public void applyLogger(LoginActivity master, NamedLoggerProvider<?> loggerProvider) {
        // Two separate loggers are requested under different names; each cast needs the provider
        // to yield a com.telsaria.china.log.Logger, otherwise a ClassCastException is thrown here.
        master.logger = (com.telsaria.china.log.Logger)loggerProvider.get("LoginActivity");
        master.daLogger = (com.telsaria.china.log.Logger)loggerProvider.get("DriverActivity");
    }

    public static Observers<com.telsaria.china.ui.base.ActivityLifecycleEvent> getComTelsariaChinaUiBaseActivityLifecycleEventObservers(final LoginActivity masterObservable) {
        // The lookup, and creating and storing a new list, are all done under observers__monitor.
        Observers<com.telsaria.china.ui.base.ActivityLifecycleEvent> observers;
        synchronized (observers__monitor) {
            observers = LoginActivity_Metacode.observers.get(masterObservable);
            // Checking under the lock keeps two threads from each putting their own list
            // for the same activity.
            if (observers == null) {
                observers = new Observers<>();
                LoginActivity_Metacode.observers.put(masterObservable, observers);
            }
        }
        // Returned after the lock is released; for a given activity this is the same list object
        // on every call.
        return observers;
    }

    @Override
    public void applyObservable(LoginActivity masterObservable) {
        // Going through the static lookup makes the activity's field and the map entry refer to
        // one shared list.
        masterObservable.observers = getComTelsariaChinaUiBaseActivityLifecycleEventObservers(masterObservable);
    }

    @Override
    public SubscriptionHandler applySubscribers(EventBus __bus__, final LoginActivity master) {
        // Gathers each registration under its event class and is returned to the caller, which
        // then holds all three subscriptions.
        SubscriptionHandler handler = new SubscriptionHandler();

        // All three registrations pass the same 0 as the last argument to register.
        handler.add(BaseLoginFragment.LoggedInEvent.class, __bus__.register(BaseLoginFragment.LoggedInEvent.class, new EventObserver<BaseLoginFragment.LoggedInEvent>() {
            @Override
            public void onEvent(BaseLoginFragment.LoggedInEvent event) { master.onLoggedInEvent(event); }
        }, 0));

        handler.add(BaseLoginFragment.LoginTypeChangedEvent.class, __bus__.register(BaseLoginFragment.LoginTypeChangedEvent.class, new EventObserver<BaseLoginFragment.LoginTypeChangedEvent>() {
            @Override
            public void onEvent(BaseLoginFragment.LoginTypeChangedEvent event) { master.onLoginTypeChangedEvent(event); }
        }, 0));

        handler.add(BaseDialogFragment.DialogEvent.class, __bus__.register(BaseDialogFragment.DialogEvent.class, new EventObserver<BaseDialogFragment.DialogEvent>() {
            @Override
            public void onEvent(BaseDialogFragment.DialogEvent event) {
                // Only DialogEvents the filter accepts for the topics ACCEPT_PRIVACY_POLICY or
                // TTS_DISABLED reach onDialogEvent; a dialog event with any other topic returns
                // here and the activity never sees it.
                if (!new TopicsFilter("ACCEPT_PRIVACY_POLICY",
                                "TTS_DISABLED"
                                ).accepts(null, null, event)) {
                    return;
                }
                master.onDialogEvent(event); }
        }, 0));

        return handler;
    }

    @Override
    public void applySaveRetains(LoginActivity master, Bundle bundle) {
        // The key carries the class name, keeping it apart from other entries written into the
        // same Bundle.
        bundle.putBoolean("LoginActivity_payRentActionProcessed", master.payRentActionProcessed);
    }

    @Override
    public void applyRestoreRetains(LoginActivity master, Bundle bundle) {
        // Must use the exact key written in applySaveRetains; if the key is absent,
        // Bundle.getBoolean yields false.
        master.payRentActionProcessed = bundle.getBoolean("LoginActivity_payRentActionProcessed");
    }

    @Override
    public void inject(final MetaScope<?> __scope__, final LoginActivity master) {
        // These four checks are independent rather than else-if, so a scope assignable to several
        // scope types fills every matching group of fields; each cast relies on isAssignable
        // having matched the corresponding implementation.
        if (__scope__.isAssignable(ActivityScope.class)) {
            ActivityScope_Metacode.MetaScopeImpl<?> __activityScope__ = (ActivityScope_Metacode.MetaScopeImpl<?>)__scope__;
            master.dialogManager = __activityScope__.com_telsaria_china_ui_dialogs_DialogManager_ActivityScope_MetaProducer().getInstance();
            master.delegator = __activityScope__.com_telsaria_china_ui_activities_ChinaActivityDelegator_ActivityScope_MetaProducer().getInstance();
        }
        if (__scope__.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> __appScope__ = (ChinaAppScope_Metacode.MetaScopeImpl<?>)__scope__;
            master.uiUtils = __appScope__.com_telsaria_china_utils_UiUtils_ChinaAppScope_MetaProducer().getInstance();
            master.prefs = __appScope__.android_content_SharedPreferences_ChinaAppScope_MetaProducer().getInstance();
            master.ttsManager = __appScope__.com_telsaria_china_ui_TtsManager_ChinaAppScope_MetaProducer().getInstance();
        }
        if (__scope__.isAssignable(DriverAppScope.class)) {
            // Declared final because the two anonymous Providers below capture it.
            final DriverAppScope_Metacode.MetaScopeImpl __appScope__ = (DriverAppScope_Metacode.MetaScopeImpl)__scope__;
            master.availability = __appScope__.com_telsaria_taxi_mobile_driver_app_Availability_DriverAppScope_MetaProducer().getInstance();
            // Only the class is stored here, taken from getEntityClass, not an instance.
            master.mainActivityClass = __appScope__.com_telsaria_taxi_mobile_driver_ui_activities_MainActivity_DriverAppScope_MetaProducer().getEntityClass();
            // The fragment fields receive Providers rather than fragments: the producer's
            // getInstance runs each time get() is called, not once during inject.
            master.passwordLoginFragment = new Provider<PasswordLoginFragment>() {
                @Override
                public PasswordLoginFragment get() {
                    return __appScope__.com_telsaria_taxi_mobile_driver_ui_fragments_login_PasswordLoginFragment_DriverAppScope_MetaProducer().getInstance();
                }
            };
            master.telephonyManager = __appScope__.com_telsaria_taxi_mobile_driver_ui_presenters_base_DriverTelephonyManager_DriverAppScope_MetaProducer().getInstance();
            master.deviceIdLoginFragment = new Provider<DeviceIdLoginFragment>() {
                @Override
                public DeviceIdLoginFragment get() {
                    return __appScope__.com_telsaria_taxi_mobile_driver_ui_fragments_login_DeviceIdLoginFragment_DriverAppScope_MetaProducer().getInstance();
                }
            };
            master.alertManager = __appScope__.com_telsaria_taxi_mobile_driver_ui_DriverAlertManager_DriverAppScope_MetaProducer().getInstance();
        }
        if (__scope__.isAssignable(DriverActivityScope.class)) {
            // The scope is cast inline because only one field comes from DriverActivityScope.
            master.hotkeyInterceptor = ((DriverActivityScope_Metacode.MetaScopeImpl)__scope__).com_telsaria_taxi_mobile_driver_ui_activities_base_HotkeyInterceptor_DriverActivityScope_MetaProducer().getInstance();
        }
    }



    /**
     * Left empty, as no static fields of LoginActivity receive injection.
     */
    @Override
    public void injectStatic(final MetaScope<?> __scope__) {
    }

    public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_ui_activities_LoginActivity_MetaProducer {
        public DriverAppScope __scope__;

        public MetaProducerImpl(DriverAppScope __scope__) {
            this.__scope__ = __scope__;
        }

        @Override
        public Class<? extends LoginActivity> getEntityClass() {
            return LoginActivity.class;
        }

        @Override
        public LoginActivity getInstance() {
            // Each call constructs a new LoginActivity directly; no fields are injected here, so
            // inject must still be applied separately.
            return new LoginActivity();
        }

        @Override
        public boolean isImplemented() {
            // Always true, reporting that this producer supplies LoginActivity.
            return true;
        }
    }
}
