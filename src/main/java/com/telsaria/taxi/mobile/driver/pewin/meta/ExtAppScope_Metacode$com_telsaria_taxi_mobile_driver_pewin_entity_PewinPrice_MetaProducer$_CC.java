/*
 * A single static helper that asks the given price producer for a new instance and returns it
 * typed as the base Price, with no other arguments.
 */
package com.telsaria.taxi.mobile.driver.pewin.meta;

import com.telsaria.taxi.mobile.driver.orm.entity.Price;

public final class ExtAppScope_Metacode$com_telsaria_taxi_mobile_driver_pewin_entity_PewinPrice_MetaProducer$_CC {
  public static Price $default$getInstance(ExtAppScope_Metacode.com_telsaria_taxi_mobile_driver_pewin_entity_PewinPrice_MetaProducer producer) {
    return producer.getInstance();
  }
}
