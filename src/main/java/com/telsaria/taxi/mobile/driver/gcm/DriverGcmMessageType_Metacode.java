/*
 * Binds the message-type enum into the driver app scope: getMasterClass names the enum, and the
 * nested producer reports itself implemented and gives the entity class, keeping the scope it was
 * built with.
 */
package com.telsaria.taxi.mobile.driver.gcm;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class DriverGcmMessageType_Metacode implements Metacode<DriverGcmMessageType> {

  @Override
  public Class<DriverGcmMessageType> getMasterClass() {
    return DriverGcmMessageType.class;
  }

  public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_gcm_DriverGcmMessageType_MetaProducer {

    public MetaProducerImpl(final DriverAppScope __scope__) { this.__scope__ = __scope__; }

    @Override
    public boolean isImplemented() { return true; }

    /**
     * Returns the enum class itself, not a subclass.
     */
    @Override
    public Class<? extends DriverGcmMessageType> getEntityClass() { return DriverGcmMessageType.class; }

    public DriverAppScope __scope__;
  }
}
