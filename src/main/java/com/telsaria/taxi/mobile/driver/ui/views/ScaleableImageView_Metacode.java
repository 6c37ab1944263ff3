/*
 * Assigns ScaleableImageView its logger when MetaHelper.createLoggers runs. The logger is named
 * after the view, and it is the view's only metacode.
 */
package com.telsaria.taxi.mobile.driver.ui.views;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class ScaleableImageView_Metacode implements Metacode<ScaleableImageView>, LogMetacode<ScaleableImageView> {
    @Override
    public Class<ScaleableImageView> getMasterClass() {
        return ScaleableImageView.class;
    }

    @Override
    public void applyLogger(ScaleableImageView master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("ScaleableImageView");
    }
}
