/*
 * A single static helper that calls getInstance on the given job-details producer and returns the
 * fragment typed as the base JobDetailsFragment.
 */
package com.telsaria.taxi.mobile.driver.pewin.meta;

import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobDetailsFragment;

public final class ExtAppScope_Metacode$com_telsaria_taxi_mobile_driver_pewin_fragments_PewinJobDetailsFragment_MetaProducer$_CC {
  public static JobDetailsFragment $default$getInstance(ExtAppScope_Metacode.com_telsaria_taxi_mobile_driver_pewin_fragments_PewinJobDetailsFragment_MetaProducer producer) {
    return producer.getInstance();
  }
}
