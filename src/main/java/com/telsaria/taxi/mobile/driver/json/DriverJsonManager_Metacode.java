/*
 * Lets the driver app scope create DriverJsonManager: the nested producer reports itself
 * implemented, names the class and builds instances, keeping the scope it was built with.
 */
package com.telsaria.taxi.mobile.driver.json;

import com.telsaria.taxi.mobile.driver.meta.DriverAppScope;
import com.telsaria.taxi.mobile.driver.meta.DriverAppScope_Metacode;

import org.brooth.jeta.Metacode;

public class DriverJsonManager_Metacode implements Metacode<DriverJsonManager> {

  @Override
  public Class<DriverJsonManager> getMasterClass() {
    return DriverJsonManager.class;
  }

  public static class MetaProducerImpl implements DriverAppScope_Metacode.com_telsaria_taxi_mobile_driver_json_DriverJsonManager_MetaProducer {

    public MetaProducerImpl(final DriverAppScope __scope__) { this.__scope__ = __scope__; }

    @Override
    public boolean isImplemented() { return true; }

    @Override
    public Class<? extends DriverJsonManager> getEntityClass() { return DriverJsonManager.class; }

    /**
     * Returns a new manager on every call; nothing here caches it.
     */
    @Override
    public DriverJsonManager getInstance() { return new DriverJsonManager(); }

    public DriverAppScope __scope__;
  }
}
