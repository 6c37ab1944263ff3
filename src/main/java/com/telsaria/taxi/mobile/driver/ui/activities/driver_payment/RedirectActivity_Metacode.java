/*
 * Binds a RedirectActivity's logger and its four views. applyLogger gets a logger named
 * "RedirectActivity". The Activity overload of applyFindViews passes the window's decor view to
 * the View overload, which looks up each id and casts it to the field's type. Unlike the
 * credit-card screen's binder, it does no scope injection.
 */
package com.telsaria.taxi.mobile.driver.ui.activities.driver_payment;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.R;

import org.brooth.androjeta.ui.FindViewMetacode;
import org.brooth.jeta.Metacode;
import org.brooth.jeta.log.LogMetacode;
import org.brooth.jeta.log.NamedLoggerProvider;

@SuppressWarnings({"unchecked", "UnnecessaryInterfaceModifier"})
public class RedirectActivity_Metacode implements Metacode<com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.RedirectActivity>,
        LogMetacode<com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.RedirectActivity>,
        FindViewMetacode<com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.RedirectActivity> {

    @Override
    public Class<com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.RedirectActivity> getMasterClass() {
        return com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.RedirectActivity.class;
    }

    @Override
    public void applyLogger(com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.RedirectActivity master, NamedLoggerProvider<?> loggerProvider) {
        // The cast assumes the provider returns this Logger type for the requested name.
        master.logger = (Logger) loggerProvider.get("RedirectActivity");
    }

    @Override
    public void applyFindViews(com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.RedirectActivity master, Activity activity) {
        applyFindViews(master, activity.getWindow().getDecorView());
    }

    @Override
    public void applyFindViews(com.telsaria.taxi.mobile.driver.ui.activities.driver_payment.RedirectActivity master, View view) {
        master.titleTextView = (TextView) view.findViewById(R.id.redirectActivity_titleTextView);
        master.progressBar = (ProgressBar) view.findViewById(R.id.redirectActivity_progressBar);
        master.backButton = (ImageView) view.findViewById(R.id.redirectActivity_backButton);
        master.webView = (WebView) view.findViewById(R.id.redirectActivity_webView);
    }
}
