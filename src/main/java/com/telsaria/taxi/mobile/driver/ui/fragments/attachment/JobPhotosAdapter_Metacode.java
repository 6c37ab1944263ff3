/*
 * Sets a JobPhotosAdapter's logger to the provider's Logger named "JobPhotosAdapter", and the cast
 * requires the provider to return this Logger type.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments.attachment;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class JobPhotosAdapter_Metacode implements Metacode<JobPhotosAdapter>, LogMetacode<JobPhotosAdapter> {
    public Class<JobPhotosAdapter> getMasterClass() {return JobPhotosAdapter.class;}
    public void applyLogger(final JobPhotosAdapter master, NamedLoggerProvider<?> provider) {master.logger = (Logger) provider.get("JobPhotosAdapter");}

}
