package com.telsaria.china.meta;

import android.view.LayoutInflater;

import org.brooth.jeta.Metacode;

public class ActivityProviders_LayoutInflaterProvider_Metacode implements Metacode<ActivityProviders.LayoutInflaterProvider> {

    @Override
    public Class<ActivityProviders.LayoutInflaterProvider> getMasterClass() {
        return ActivityProviders.LayoutInflaterProvider.class;
    }

    /**
     * Asks the provider on each call.
     */
    public static class MetaProducerImpl implements ActivityScope_Metacode.android_view_LayoutInflater_MetaProducer {

        public ActivityScope __scope__;

        public MetaProducerImpl(ActivityScope scope) {
            this.__scope__ = scope;
        }

        @Override
        public Class<? extends LayoutInflater> getEntityClass() {
            return LayoutInflater.class;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public LayoutInflater getInstance() {
            return ActivityProviders.LayoutInflaterProvider.get(__scope__);
        }
    }
}
