package com.telsaria.china.meta;

import android.view.LayoutInflater;

import com.telsaria.china.ui.activities.ChinaActivityDelegator;
import com.telsaria.china.ui.activities.ChinaActivityDelegator_Metacode;
import com.telsaria.china.ui.dialogs.ChinaDialogFragmentDelegator;
import com.telsaria.china.ui.dialogs.ChinaDialogFragmentDelegator_Metacode;
import com.telsaria.china.ui.dialogs.DialogManager;
import com.telsaria.china.ui.dialogs.DialogManager_Metacode;
import com.telsaria.china.ui.fragments.ChinaFragmentDelegator;
import com.telsaria.china.ui.fragments.ChinaFragmentDelegator_Metacode;

import java.util.Map;
import java.util.WeakHashMap;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.MetaScope;
import org.brooth.jeta.inject.MetaScopeMetacode;
import org.brooth.jeta.observer.ObservableMetacode;
import org.brooth.jeta.observer.Observers;

/**
 * Backs ActivityScope with a per-instance CloseEvent observer list and a MetaScope that hands out
 * the activity-bound producers: the dialog manager, the UI delegators and the layout inflater.
 */
public class ActivityScope_Metacode implements Metacode<ActivityScope>, ObservableMetacode<ActivityScope>, MetaScopeMetacode<ActivityScope> {

    @Override
    public Class<ActivityScope> getMasterClass() {
        return ActivityScope.class;
    }

    private final static Object observers_MONITOR = new Object();

    /**
     * One Observers per ActivityScope instance; the weak keys let a closed scope go.
     */
    private static Map<ActivityScope, Observers<ActivityScope.CloseEvent>> observers = new WeakHashMap<>();

    /**
     * Returns the CloseEvent observer list of this exact scope instance, created on the first call.
     */
    public static Observers<ActivityScope.CloseEvent> getComTelsariaChinaMetaActivityScopeCloseEventObservers(ActivityScope master) {
        Observers<ActivityScope.CloseEvent> result = ActivityScope_Metacode.observers.get(master);
        if (result == null) {
            synchronized (observers_MONITOR) {
                result = ActivityScope_Metacode.observers.get(master);
                if (result == null) {
                    result = new Observers<>();
                    ActivityScope_Metacode.observers.put(master, result);
                }
            }
        }
        return result;
    }

    @Override
    public void applyObservable(ActivityScope master) {
        master.observers = getComTelsariaChinaMetaActivityScopeCloseEventObservers(master);
    }

    @Override
    public MetaScope<ActivityScope> getMetaScope(ActivityScope scope) {
        return new MetaScopeImpl<>(scope);
    }

    public static class MetaScopeImpl<S extends ActivityScope> implements MetaScope<S> {

        private final S scope;

        public MetaScopeImpl(S scope) {
            this.scope = scope;
        }

        @Override
        public S getScope() {
            return scope;
        }

        /**
         * Only ActivityScope itself matches; subclass scopes add their own class.
         */
        @Override
        public boolean isAssignable(Class scopeClass) {
            return scopeClass == ActivityScope.class;
        }

        private com_telsaria_china_ui_dialogs_DialogManager_MetaProducer dialogManagerProducer;

        public com_telsaria_china_ui_dialogs_DialogManager_MetaProducer com_telsaria_china_ui_dialogs_DialogManager_ActivityScope_MetaProducer() {
            if (dialogManagerProducer == null) {
                synchronized (com_telsaria_china_ui_dialogs_DialogManager_MetaProducer.class) {
                    if (dialogManagerProducer == null)
                        dialogManagerProducer = new DialogManager_Metacode.MetaProducerImpl(getScope());
                }
            }
            return dialogManagerProducer;
        }

        private com_telsaria_china_ui_activities_ChinaActivityDelegator_MetaProducer activityDelegatorProducer;

        public com_telsaria_china_ui_activities_ChinaActivityDelegator_MetaProducer com_telsaria_china_ui_activities_ChinaActivityDelegator_ActivityScope_MetaProducer() {
            if (activityDelegatorProducer == null) {
                synchronized (com_telsaria_china_ui_activities_ChinaActivityDelegator_MetaProducer.class) {
                    if (activityDelegatorProducer == null)
                        activityDelegatorProducer = new ChinaActivityDelegator_Metacode.MetaProducerImpl(getScope());
                }
            }
            return activityDelegatorProducer;
        }

        private com_telsaria_china_ui_fragments_ChinaFragmentDelegator_MetaProducer fragmentDelegatorProducer;

        public com_telsaria_china_ui_fragments_ChinaFragmentDelegator_MetaProducer com_telsaria_china_ui_fragments_ChinaFragmentDelegator_ActivityScope_MetaProducer() {
            if (fragmentDelegatorProducer == null) {
                synchronized (com_telsaria_china_ui_fragments_ChinaFragmentDelegator_MetaProducer.class) {
                    if (fragmentDelegatorProducer == null)
                        fragmentDelegatorProducer = new ChinaFragmentDelegator_Metacode.MetaProducerImpl(getScope());
                }
            }
            return fragmentDelegatorProducer;
        }

        private com_telsaria_china_ui_dialogs_ChinaDialogFragmentDelegator_MetaProducer dialogFragmentDelegatorProducer;

        public com_telsaria_china_ui_dialogs_ChinaDialogFragmentDelegator_MetaProducer com_telsaria_china_ui_dialogs_ChinaDialogFragmentDelegator_ActivityScope_MetaProducer() {
            if (dialogFragmentDelegatorProducer == null) {
                synchronized (com_telsaria_china_ui_dialogs_ChinaDialogFragmentDelegator_MetaProducer.class) {
                    if (dialogFragmentDelegatorProducer == null)
                        dialogFragmentDelegatorProducer = new ChinaDialogFragmentDelegator_Metacode.MetaProducerImpl(getScope());
                }
            }
            return dialogFragmentDelegatorProducer;
        }

        private android_view_LayoutInflater_MetaProducer layoutInflaterProducer;

        public android_view_LayoutInflater_MetaProducer android_view_LayoutInflater_ActivityScope_MetaProducer() {
            if (layoutInflaterProducer == null) {
                synchronized (android_view_LayoutInflater_MetaProducer.class) {
                    if (layoutInflaterProducer == null)
                        layoutInflaterProducer = new ActivityProviders_LayoutInflaterProvider_Metacode.MetaProducerImpl(getScope());
                }
            }
            return layoutInflaterProducer;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <E> MetaProducer<? extends E> getMetaProducer(Class<E> entityClass) {
            if (entityClass == DialogManager.class)
                return (MetaProducer<? extends E>) com_telsaria_china_ui_dialogs_DialogManager_ActivityScope_MetaProducer();
            if (entityClass == ChinaActivityDelegator.class)
                return (MetaProducer<? extends E>) com_telsaria_china_ui_activities_ChinaActivityDelegator_ActivityScope_MetaProducer();
            if (entityClass == ChinaFragmentDelegator.class)
                return (MetaProducer<? extends E>) com_telsaria_china_ui_fragments_ChinaFragmentDelegator_ActivityScope_MetaProducer();
            if (entityClass == ChinaDialogFragmentDelegator.class)
                return (MetaProducer<? extends E>) com_telsaria_china_ui_dialogs_ChinaDialogFragmentDelegator_ActivityScope_MetaProducer();
            if (entityClass == LayoutInflater.class)
                return (MetaProducer<? extends E>) android_view_LayoutInflater_ActivityScope_MetaProducer();
            return null;
        }
    }

    public interface com_telsaria_china_ui_dialogs_DialogManager_MetaProducer extends MetaProducer<DialogManager> {
        DialogManager getInstance();
    }

    public interface com_telsaria_china_ui_activities_ChinaActivityDelegator_MetaProducer extends MetaProducer<ChinaActivityDelegator> {
        ChinaActivityDelegator getInstance();
    }

    public interface com_telsaria_china_ui_fragments_ChinaFragmentDelegator_MetaProducer extends MetaProducer<ChinaFragmentDelegator> {
        ChinaFragmentDelegator getInstance();
    }

    public interface com_telsaria_china_ui_dialogs_ChinaDialogFragmentDelegator_MetaProducer extends MetaProducer<ChinaDialogFragmentDelegator> {
        ChinaDialogFragmentDelegator getInstance();
    }

    public interface android_view_LayoutInflater_MetaProducer extends MetaProducer<LayoutInflater> {
        LayoutInflater getInstance();
    }
}
