/*
 * Registers DriverFragmentDelegator with the Jeta framework for the driver activity scope. Its
 * producer builds a new delegator on every getInstance call, each bound to the scope it was given.
 */
package com.telsaria.taxi.mobile.driver.ui;

import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope;
import com.telsaria.taxi.mobile.driver.meta.DriverActivityScope_Metacode;

import org.brooth.jeta.Metacode;

public class DriverFragmentDelegator_Metacode implements Metacode<DriverFragmentDelegator> {

    public Class<DriverFragmentDelegator> getMasterClass() {
        return DriverFragmentDelegator.class;
    }

    public static class MetaProducerImpl implements DriverActivityScope_Metacode.com_telsaria_taxi_mobile_driver_ui_DriverFragmentDelegator_MetaProducer {
        public DriverActivityScope __scope__;

        public MetaProducerImpl(DriverActivityScope scope) {
            this.__scope__ = scope;
        }

        public Class<? extends DriverFragmentDelegator> getEntityClass() {
            return DriverFragmentDelegator.class;
        }

        public DriverFragmentDelegator getInstance() {
            // No caching here, unlike the DriverAlertManager producer, so every request gets its
            // own delegator.
            return new DriverFragmentDelegator(__scope__);
        }

        public boolean isImplemented() {
            return true;
        }
    }
}
