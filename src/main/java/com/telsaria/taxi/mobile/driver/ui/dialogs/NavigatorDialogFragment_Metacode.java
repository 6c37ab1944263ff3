/*
 * Wires logging and state retention for NavigatorDialogFragment. It assigns two named loggers, and
 * saves and restores retainContext in a Bundle under one key. Restoring reads the key that saving
 * wrote. A Bundle without that key sets retainContext to null, because getSerializable returns
 * null for a missing key.
 */
package com.telsaria.taxi.mobile.driver.ui.dialogs;

import android.os.Bundle;

import com.telsaria.china.log.Logger;

import org.brooth.androjeta.retain.RetainMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

public class NavigatorDialogFragment_Metacode implements
        Metacode<NavigatorDialogFragment>,
        LogMetacode<NavigatorDialogFragment>,
        RetainMetacode<NavigatorDialogFragment> {

    public Class<NavigatorDialogFragment> getMasterClass() {
        return NavigatorDialogFragment.class;
    }

    public void applyLogger(NavigatorDialogFragment navigatorDialogFragment, NamedLoggerProvider<?> namedLoggerProvider) {
        // "DriverActivity" is the name under which the fragment logs its item clicks; the second
        // logger is named after the fragment itself.
        navigatorDialogFragment.daLogger = (Logger) namedLoggerProvider.get("DriverActivity");
        navigatorDialogFragment.logger = (Logger) namedLoggerProvider.get("NavigatorDialogFragment");
    }

    public void applySaveRetains(NavigatorDialogFragment navigatorDialogFragment, final Bundle outState) {
        outState.putSerializable("NavigatorDialogFragment_retainContext", (NavigatorDialogFragment.RetainContext)navigatorDialogFragment.retainContext);
    }

    public void applyRestoreRetains(NavigatorDialogFragment navigatorDialogFragment, final Bundle savedInstanceState) {
        navigatorDialogFragment.retainContext = (NavigatorDialogFragment.RetainContext) savedInstanceState.getSerializable("NavigatorDialogFragment_retainContext");
    }

}
