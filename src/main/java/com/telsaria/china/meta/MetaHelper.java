/*
 * Wiring: ChinaApplication hands MetaHelper what it serves from, before anything is injected
 * (LoginActivity injects before ChinaApplication.init(), so all of it belongs in onCreate):
 *
 *   public static void setApp(Application app)
 *       in attachBaseContext(Context), after super: MetaHelper.setApp(this);
 *   public static void setMetasitory(Metasitory metasitory)
 *   public static void setAppMetaScope(MetaScope<?> appMetaScope)
 *       in onCreate():
 *           MapMetasitory metasitory = new MapMetasitory();
 *           addMetasitoryContainers(metasitory);
 *           MetaHelper.setMetasitory(metasitory);
 *           ChinaAppScope scope = MetaHelper.getImplementation(ChinaAppScope.Provider.class).get(this);
 *           MetaHelper.setAppMetaScope(new MetaScopeController<>(metasitory, scope).get());
 *
 * bus() and loggerProvider() come from the app MetaScope's EventBus and Logger producers, so they
 * are the same objects that injection hands out; the loggers of @Log fields are new loggers from
 * that producer, named with Logger.setName.
 *
 * inject(master, scopeOwner) with an Activity or a Screen injects from that owner's scope, made
 * once per owner and kept here; metaScope(owner) gives the same MetaScope. The owner's end drops it:
 *   MetaScope<?> metaScope = MetaHelper.releaseMetaScope(activity);   // e.g. in onDestroy
 *   if (metaScope != null) ((ActivityScope) metaScope.getScope()).close();
 */
package com.telsaria.china.meta;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.base.Screen;

import org.brooth.androjeta.retain.RetainController;
import org.brooth.androjeta.ui.FindViewController;
import org.brooth.androjeta.ui.OnClickController;
import org.brooth.jeta.Provider;
import org.brooth.jeta.collector.TypeCollectorController;
import org.brooth.jeta.eventbus.SubscriberController;
import org.brooth.jeta.eventbus.SubscriptionHandler;
import org.brooth.jeta.inject.InjectController;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.inject.MetaScopeController;
import org.brooth.jeta.inject.StaticInjectController;
import org.brooth.jeta.log.LogController;
import org.brooth.jeta.log.NamedLoggerProvider;
import org.brooth.jeta.metasitory.Metasitory;
import org.brooth.jeta.observer.ObservableController;
import org.brooth.jeta.observer.ObserverController;
import org.brooth.jeta.observer.ObserverHandler;
import org.brooth.jeta.util.ImplementationController;
import org.brooth.jeta.validate.ValidationController;

import java.lang.annotation.Annotation;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Static facade over the framework runtime: injection from the app scope, from a given scope and
 * from the scope of an activity or a screen, loggers, bus subscribers, observers, observables,
 * view binding, retained state, validation, type collection and implementations.
 * Each call applies the metacode of the master's class and of every superclass that has one.
 */
public final class MetaHelper {

    private static volatile Application app;
    private static volatile Metasitory metasitory;
    private static volatile MetaScope<?> appMetaScope;

    /**
     * The MetaScope of each activity and screen, made on first use and kept until
     * releaseMetaScope, so all objects injected from one owner share its scope and producers.
     */
    private static final Map<Object, MetaScope<?>> ownerMetaScopes = new IdentityHashMap<>();

    private static final Provider<Logger> loggerProvider = new Provider<Logger>() {
        @Override
        public Logger get() {
            return chinaAppMetaScope().com_telsaria_china_log_Logger_ChinaAppScope_MetaProducer().getInstance();
        }
    };

    /**
     * Gives each {@code @Log} field a new logger from the app scope's Logger producer, named as
     * the field asks.
     */
    private static final NamedLoggerProvider<Logger> namedLoggerProvider = new NamedLoggerProvider<Logger>() {
        @Override
        public Logger get(String name) {
            Logger logger = loggerProvider.get();
            logger.setName(name);
            return logger;
        }
    };

    private MetaHelper() {
    }

    public static void setApp(Application app) {
        MetaHelper.app = app;
    }

    public static void setMetasitory(Metasitory metasitory) {
        MetaHelper.metasitory = metasitory;
    }

    /**
     * @param appMetaScope the app scope's MetaScope exactly as its scope metacode built it
     */
    public static void setAppMetaScope(MetaScope<?> appMetaScope) {
        MetaHelper.appMetaScope = appMetaScope;
    }

    public static Application app() {
        return app;
    }

    public static Context context() {
        return app;
    }

    public static Metasitory metasitory() {
        return metasitory;
    }

    public static MetaScope<?> appMetaScope() {
        return appMetaScope;
    }

    /**
     * @return the app-scope bus, the one injected into {@code EventBus} fields
     */
    public static EventBus bus() {
        return chinaAppMetaScope().com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer().getInstance();
    }

    /**
     * @return provider of the app-scope Logger, as injected into {@code Logger} fields
     */
    public static Provider<Logger> loggerProvider() {
        return loggerProvider;
    }

    private static ChinaAppScope_Metacode.MetaScopeImpl<?> chinaAppMetaScope() {
        return (ChinaAppScope_Metacode.MetaScopeImpl<?>) appMetaScope;
    }

    /**
     * Injects the master from the app scope.
     */
    public static void inject(Object master) {
        inject(appMetaScope, master);
    }

    public static void inject(MetaScope<?> scope, Object master) {
        new InjectController<>(metasitory, master).inject(scope);
    }

    /**
     * Injects the master from the scope of the owner: the ActivityScope of an Activity, the
     * ScreenScope of a Screen (see {@link #metaScope(Object)}).
     */
    public static void inject(Object master, Object scopeOwner) {
        inject(metaScope(scopeOwner), master);
    }

    /**
     * Injects the static fields declared in the class from the app scope.
     */
    public static void injectStatic(Class<?> masterClass) {
        new StaticInjectController(metasitory, masterClass).inject(appMetaScope);
    }

    /**
     * Returns the MetaScope of an Activity or a Screen. The first call makes the scope through the
     * highest-priority ActivityScopeProvider or ScreenScopeProvider; later calls return the same
     * MetaScope until {@link #releaseMetaScope(Object)}.
     */
    public static MetaScope<?> metaScope(Object scopeOwner) {
        synchronized (ownerMetaScopes) {
            MetaScope<?> metaScope = ownerMetaScopes.get(scopeOwner);
            if (metaScope == null) {
                metaScope = createMetaScope(scopeOwner);
                ownerMetaScopes.put(scopeOwner, metaScope);
            }
            return metaScope;
        }
    }

    /**
     * Forgets the owner's MetaScope; called when the activity is destroyed or the screen finished.
     *
     * @return the MetaScope the owner had, or null
     */
    public static MetaScope<?> releaseMetaScope(Object scopeOwner) {
        synchronized (ownerMetaScopes) {
            return ownerMetaScopes.remove(scopeOwner);
        }
    }

    private static MetaScope<?> createMetaScope(Object scopeOwner) {
        if (scopeOwner instanceof Activity) {
            ActivityScope scope = getImplementation(ActivityScope.ActivityScopeProvider.class).get((Activity) scopeOwner);
            return new MetaScopeController<>(metasitory, scope).get();
        }
        if (scopeOwner instanceof Screen) {
            ScreenScope scope = getImplementation(ScreenScope.ScreenScopeProvider.class).get((Screen) scopeOwner);
            return new MetaScopeController<>(metasitory, scope).get();
        }
        throw new IllegalArgumentException("no scope for " + scopeOwner.getClass().getName());
    }

    public static void createLoggers(Object master) {
        new LogController<>(metasitory, master).createLoggers(namedLoggerProvider);
    }

    /**
     * Registers the master's subscriber methods on the app bus.
     *
     * @return the handler to unregister them with
     */
    public static SubscriptionHandler registerSubscriber(Object master) {
        return new SubscriberController<>(metasitory, master).registerSubscribers(bus());
    }

    /**
     * @param observableClass the class the observer's methods are declared for, e.g. Screen.class
     * @return the handler to unregister them with
     */
    public static ObserverHandler registerObserver(Object observer, Object observable, Class<?> observableClass) {
        return new ObserverController<>(metasitory, observer).registerObservers(observable, observableClass);
    }

    public static void createObservable(Object master) {
        new ObservableController<>(metasitory, master).createObservable();
    }

    /**
     * Looks up the activity's view fields in its window.
     */
    public static void findViews(Activity activity) {
        new FindViewController<>(metasitory, activity).findViews(activity);
    }

    public static void findViews(Object master, View root) {
        new FindViewController<>(metasitory, master).findViews(root);
    }

    /**
     * Sets the activity's click listeners on the views of its window.
     */
    public static void applyOnClicks(Activity activity) {
        new OnClickController<>(metasitory, activity).applyOnClicks(activity);
    }

    public static void applyOnClicks(Object master, View root) {
        new OnClickController<>(metasitory, master).applyOnClicks(root);
    }

    public static void saveRetains(Object master, Bundle outState) {
        new RetainController<>(metasitory, master).save(outState);
    }

    public static void restoreRetains(Object master, Bundle savedState) {
        new RetainController<>(metasitory, master).restore(savedState);
    }

    /**
     * @return one message per failed field check; empty when the master is valid
     */
    public static List<String> validate(Object master) {
        return new ValidationController<>(metasitory, master).validate();
    }

    /**
     * @return the types carrying the annotation that the master class collects; empty when none
     */
    public static List<Class<?>> collectTypes(Class<?> masterClass, Class<? extends Annotation> annotation) {
        return new TypeCollectorController(metasitory, masterClass).getTypes(annotation);
    }

    /**
     * @return a new instance of the highest-priority implementation of the interface, or null
     */
    public static <I> I getImplementation(Class<I> implementationOf) {
        return new ImplementationController<>(metasitory, implementationOf).getImplementation();
    }
}
