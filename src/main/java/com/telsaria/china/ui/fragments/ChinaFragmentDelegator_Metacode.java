package com.telsaria.china.ui.fragments;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;

import org.brooth.jeta.Metacode;

/**
 * Names the master class and supplies its activity-scope producer. No logger or injection
 * entries.
 */
public class ChinaFragmentDelegator_Metacode implements Metacode<ChinaFragmentDelegator> {

    public Class<ChinaFragmentDelegator> getMasterClass() {
        return ChinaFragmentDelegator.class;
    }

    /**
     * Each getInstance call builds a new delegator bound to the activity of the scope passed in
     * here. Instances are never shared between calls.
     */
    public static class MetaProducerImpl implements ActivityScope_Metacode.com_telsaria_china_ui_fragments_ChinaFragmentDelegator_MetaProducer
    {
        public ActivityScope __scope__;

        public MetaProducerImpl(ActivityScope scope) {
            __scope__ = scope;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public Class<? extends ChinaFragmentDelegator> getEntityClass() {
            return ChinaFragmentDelegator.class;
        }

        @Override
        public ChinaFragmentDelegator getInstance() {
            return new ChinaFragmentDelegator(__scope__.getActivity());
        }
    }
}
