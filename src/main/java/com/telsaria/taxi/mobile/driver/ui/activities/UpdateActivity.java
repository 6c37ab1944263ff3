/*
 * Shows the application-update download screen and drives it from the injected UpdatePresenter. On
 * every resume it attaches itself to the presenter and requests a download. It then turns the
 * presenter's start, progress and finish callbacks into a progress bar, a size readout and a
 * status message. A successful result with a Uri starts the install intent and closes the screen,
 * while a failure or an empty result shows a message and a retry button that requests the download
 * again. The presenter is detached in onPause and told to finish in finishScreen. The loggers,
 * prefs, presenter and views are filled by UpdateActivity_Metacode before onCreated reads them.
 */
package com.telsaria.taxi.mobile.driver.ui.activities;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.base.ScreenActivity;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.ui.presenters.UpdatePresenter;
import com.telsaria.taxi.mobile.driver.utils.DriverSystemUtils;

import java.util.Locale;

public class UpdateActivity extends ScreenActivity implements UpdatePresenter.View {

    Logger logger;

    protected UpdatePresenter presenter;

    protected Logger daLogger;

    protected SharedPreferences prefs;

    protected ActionExecutor executor;

    protected ProgressBar progressBar;

    protected TextView progressTextView;

    protected TextView notificationView;

    protected TextView currentVersionView;

    protected TextView currentBuildView;

    protected Button retryButton;

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        super.onCreated(savedInstanceState);
        logger.v("onCreate()");
        // The theme comes from the NIGHT_MODE preference (false, so the day theme, if unset) and
        // is applied before setContentView so the layout is inflated with it.
        setTheme(prefs.getBoolean("NIGHT_MODE", false) ? R.style.DriverThemeNight_NotFullscreen : R.style.DriverThemeDay_NotFullscreen);
        setContentView(R.layout.activity__update);

        // Missing preferences fall back to a null version name, API level 0 and build number 0,
        // which the format strings then display.
        currentVersionView.setText(getString(R.string.updateActivity_currentVersion, prefs.getString("APP_VERSION_NAME", null), prefs.getInt("API_LEVEL", 0)));
        currentBuildView.setText(getString(R.string.updateActivity_currentBuild, prefs.getLong("APP_BUILD_NUMBER", 0)));

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                daLogger.v("update activity. retry button click");
                // Retry goes through the same presenter call as onResume, so a second attempt
                // behaves exactly like the first.
                presenter.requestDownload(UpdateActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        logger.v("onResume()");
        super.onResume();

        // Attaching comes before the request so the presenter already holds this view when the
        // download starts. The request repeats on every resume, not only after creation.
        presenter.attach(this);

        presenter.requestDownload(this);
    }

    @Override
    protected void onPause() {
        // Detaching comes before super.onPause, so the presenter drops this view while the
        // activity is still fully valid.
        presenter.detach(this);

        super.onPause();
    }

    @Override
    public void finishScreen() {
        super.finishScreen();
        // The screen closes first, then the presenter is told to finish.
        presenter.finish();
    }

    @Override
    public void onDownloadStarted() {
        logger.v("onDownloadStarted()");
        notificationView.setText(R.string.updateActivity_loading);
        progressBar.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
    }

    @Override
    public void onProgress(final long fullSize, final long loadedSize) {
        // The size readout stays hidden until the first progress call and is shown only once, on
        // that call.
        if (progressTextView.getVisibility() != View.VISIBLE) {
            progressTextView.setVisibility(View.VISIBLE);
        }

        // For example, 5242880 of 20971520 bytes gives 25.0, so the bar shows 25 and the text
        // reads "5.00Mb / 20.00Mb". Locale.US keeps the decimal point a dot. The int cast
        // truncates, so 99.9 shows as 99. If fullSize is 0, the division gives NaN, which casts to
        // 0, or Infinity, which casts to Integer.MAX_VALUE.
        double percents = (double)loadedSize / (double)fullSize * 100;
        progressBar.setProgress((int)percents);
        // sizes are shown in megabytes (1024 * 1024 bytes)
        progressTextView.setText(String.format(Locale.US, "%.2fMb / %.2fMb", (double)loadedSize / 1048576.0, (double)fullSize / 1048576.0));
    }

    @Override
    public void onDownloadFinish(RestActionResult<Uri> actionResult) {
        logger.v("onDownloadFinish()");
        // A callback that arrives while the activity is finishing is dropped, so a closing
        // screen's views are not changed.
        if (isFinishing()) {
            return;
        }

        // Both progress views are hidden before branching, so every outcome below starts without
        // them.
        progressBar.setVisibility(View.GONE);
        progressTextView.setVisibility(View.GONE);

        if(!actionResult.isSuccessful()) {
            notificationView.setText(R.string.updateActivity_networkProblems);
            retryButton.setVisibility(View.VISIBLE);
            return;
        }

        Uri uri = actionResult.value;
        // A successful result with a Uri launches the install intent (request code 0) and then
        // closes the screen through finishScreen, which also finishes the presenter. A successful
        // result with a null Uri falls through to the "no updates" message.
        if (uri != null) {
            startActivityForResult(DriverSystemUtils.createUpdateApplicationIntent(uri), 0);
            finishScreen();
            return;
        }

        notificationView.setText(R.string.updateActivity_noUpdates);
        retryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        daLogger.v("update activity. back button press");
        super.onBackPressed();
    }
}
