package com.telsaria.china.actions.sys;

import com.telsaria.china.log.Logger;

import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

/**
 * Wiring for DownloadFileAction: its "DownloadFileAction" logger.
 */
public class DownloadFileAction_Metacode implements Metacode<DownloadFileAction>,
        LogMetacode<DownloadFileAction> {
    @Override public Class<DownloadFileAction> getMasterClass() {
        return DownloadFileAction.class;
    }
    @Override public void applyLogger(DownloadFileAction master, NamedLoggerProvider<?> provider) {
        master.logger = (Logger) provider.get("DownloadFileAction");
    }
}
