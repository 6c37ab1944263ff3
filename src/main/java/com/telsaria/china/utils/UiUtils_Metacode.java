/*
 * Connects UiUtils to ChinaAppScope with no logger. inject fills resources, application, bus and
 * activityManager from the scope's producers. MetaProducerImpl lazily builds one UiUtils per
 * producer with new UiUtils(), and that instance still needs a separate inject call to get its
 * fields.
 */
package com.telsaria.china.utils;

import com.telsaria.china.meta.ChinaAppScope;
import com.telsaria.china.meta.ChinaAppScope_Metacode;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.inject.InjectMetacode;
import org.brooth.jeta.inject.MetaScope;

public class UiUtils_Metacode implements Metacode<UiUtils>,
        InjectMetacode<UiUtils> {
    @Override public Class<UiUtils> getMasterClass() {
        return UiUtils.class;
    }
    @Override public void inject(final MetaScope<?> scope, final UiUtils master) {
        // A scope that is not assignable to ChinaAppScope leaves all four fields untouched.
        if (scope.isAssignable(ChinaAppScope.class)) {
            ChinaAppScope_Metacode.MetaScopeImpl<?> impl = (ChinaAppScope_Metacode.MetaScopeImpl<?>)scope;
            master.resources = impl
                .android_content_res_Resources_ChinaAppScope_MetaProducer()
                .getInstance();
            master.application = impl
                .android_app_Application_ChinaAppScope_MetaProducer()
                .getInstance();
            master.bus = impl
                .com_telsaria_china_events_EventBus_ChinaAppScope_MetaProducer()
                .getInstance();
            master.activityManager = impl
                .android_app_ActivityManager_ChinaAppScope_MetaProducer()
                .getInstance();
        }
    }
    @Override public void injectStatic(final MetaScope<?> scope) {
    }

    public static class MetaProducerImpl implements ChinaAppScope_Metacode.com_telsaria_china_utils_UiUtils_MetaProducer {
        /**
         * volatile lets a thread that skips the lock in getInstance see a fully constructed
         * UiUtils.
         */
        private volatile UiUtils instance;
        public ChinaAppScope __scope__;
        public MetaProducerImpl(ChinaAppScope scope) {
            this.__scope__ = scope;
        }
        @Override public Class<? extends UiUtils> getEntityClass() {
            return UiUtils.class;
        }
        /**
         * Double-checked locking: the inner check stops a second thread that also saw null from
         * replacing the first thread's instance.
         */
        @Override public UiUtils getInstance() {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = new UiUtils();
                    }
                }
            }
            return instance;
        }
        @Override public boolean isImplemented() {
            return true;
        }
    }
}
