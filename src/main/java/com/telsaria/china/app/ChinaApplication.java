package com.telsaria.china.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.prefs.SharedPreferencesInitializer;

import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.MetaScopeController;
import org.brooth.jeta.metasitory.MapMetasitory;

/**
 * Application base. On creation it loads the metacode, builds the app scope with the
 * highest-priority {@link ChinaAppScope.Provider}, hands both to MetaHelper, initialises the
 * preferences, sets up crash reporting and, when {@link #initInstantly()} allows, runs
 * {@link #init()}.
 */
public class ChinaApplication extends Application {

    private SubscriptionHandler subscriptionHandler;

    /**
     * MetaHelper.app() works from here on, before onCreate.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MetaHelper.setApp(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        MapMetasitory metasitory = new MapMetasitory();
        addMetasitoryContainers(metasitory);
        MetaHelper.setMetasitory(metasitory);
        ChinaAppScope scope = MetaHelper.getImplementation(ChinaAppScope.Provider.class).get(this);
        MetaHelper.setAppMetaScope(new MetaScopeController<>(metasitory, scope).get());

        initSharedPreferences();
        setupCrashlytics();

        if (initInstantly()) {
            init();
        }
    }

    /**
     * Loads the metacode containers; the base library's is "com.telsaria.china". Applications
     * add theirs after calling super.
     */
    protected void addMetasitoryContainers(MapMetasitory metasitory) {
        metasitory.loadContainer("com.telsaria.china");
    }

    /**
     * @return whether {@link #init()} runs at once in onCreate; otherwise the application calls it
     * itself when it is ready (e.g. once permissions are granted)
     */
    protected boolean initInstantly() {
        return true;
    }

    /**
     * Injects the application object, creates its loggers and subscribes it to the bus. It may
     * be called more than once; the subscriptions are made only the first time.
     */
    public void init() {
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
        synchronized (this) {
            if (subscriptionHandler == null) {
                subscriptionHandler = MetaHelper.registerSubscriber(this);
            }
        }
    }

    /**
     * Tags crash reports with the application version and installs the
     * {@link ChinaExceptionHandler} over the current default handler.
     */
    public void setupCrashlytics() {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            crashlytics.setCustomKey("version_name", String.valueOf(info.versionName));
            crashlytics.setCustomKey("version_code", String.valueOf(info.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Thread.setDefaultUncaughtExceptionHandler(new ChinaExceptionHandler(Thread.getDefaultUncaughtExceptionHandler()));
    }

    /**
     * Runs the app scope's SharedPreferencesInitializer.
     */
    protected void initSharedPreferences() {
        SharedPreferencesInitializer initializer = ((ChinaAppScope_Metacode.MetaScopeImpl<?>) MetaHelper.appMetaScope())
                .com_telsaria_china_prefs_SharedPreferencesInitializer_ChinaAppScope_MetaProducer()
                .getInstance();
        initializer.init();
    }
}
