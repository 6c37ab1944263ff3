/*
 * A single static helper that calls getInstance on the given job-finisher producer and returns the
 * fragment typed as the base JobFinisherFragment.
 */
package com.telsaria.taxi.mobile.driver.pewin.meta;

import com.telsaria.taxi.mobile.driver.ui.fragments.job.JobFinisherFragment;

public final class ExtAppScope_Metacode$com_telsaria_taxi_mobile_driver_pewin_fragments_PewinJobFinisherFragment_MetaProducer$_CC {
  public static JobFinisherFragment $default$getInstance(ExtAppScope_Metacode.com_telsaria_taxi_mobile_driver_pewin_fragments_PewinJobFinisherFragment_MetaProducer producer) {
    return producer.getInstance();
  }
}
