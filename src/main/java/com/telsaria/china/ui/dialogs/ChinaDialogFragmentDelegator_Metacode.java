package com.telsaria.china.ui.dialogs;

import com.telsaria.china.meta.ActivityScope;
import com.telsaria.china.meta.ActivityScope_Metacode;

import org.brooth.jeta.Metacode;

/**
 * Names the master class and supplies its activity-scope producer. No logger or injection
 * entries.
 */
public class ChinaDialogFragmentDelegator_Metacode implements Metacode<ChinaDialogFragmentDelegator> {

    public Class<ChinaDialogFragmentDelegator> getMasterClass() {
        return ChinaDialogFragmentDelegator.class;
    }

    /**
     * Each getInstance call builds a new delegator bound to the activity of the scope passed in
     * here. Instances are never shared between calls.
     */
    public static class MetaProducerImpl implements ActivityScope_Metacode.com_telsaria_china_ui_dialogs_ChinaDialogFragmentDelegator_MetaProducer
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
        public Class<? extends ChinaDialogFragmentDelegator> getEntityClass() {
            return ChinaDialogFragmentDelegator.class;
        }

        @Override
        public ChinaDialogFragmentDelegator getInstance() {
            return new ChinaDialogFragmentDelegator(__scope__.getActivity());
        }
    }
}
