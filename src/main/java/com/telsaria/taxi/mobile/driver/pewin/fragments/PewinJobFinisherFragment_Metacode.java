/*
 * Registers PewinJobFinisherFragment with the Jeta metacode framework. It provides a producer,
 * bound to an ExtAppScope, that reports itself as implemented, names PewinJobFinisherFragment as
 * its entity class and builds a fragment on each getInstance call.
 */
package com.telsaria.taxi.mobile.driver.pewin.fragments;

import com.telsaria.taxi.mobile.driver.pewin.meta.ExtAppScope;
import com.telsaria.taxi.mobile.driver.pewin.meta.ExtAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class PewinJobFinisherFragment_Metacode implements Metacode<PewinJobFinisherFragment> {
    @Override
    public Class<PewinJobFinisherFragment> getMasterClass() {
        return PewinJobFinisherFragment.class;
    }

    public static class MetaProducerImpl implements ExtAppScope_Metacode.com_telsaria_taxi_mobile_driver_pewin_fragments_PewinJobFinisherFragment_MetaProducer {
        public ExtAppScope __scope__;

        public MetaProducerImpl(ExtAppScope scope) {
            __scope__ = scope;
        }

        @Override
        public boolean isImplemented() {
            return true;
        }

        @Override
        public Class<? extends PewinJobFinisherFragment> getEntityClass() {
            return PewinJobFinisherFragment.class;
        }

        @Override
        public PewinJobFinisherFragment getInstance() {
            return new PewinJobFinisherFragment();
        }

    }

}
