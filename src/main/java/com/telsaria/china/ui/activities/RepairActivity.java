package com.telsaria.china.ui.activities;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.telsaria.china.Callback;
import com.telsaria.china.R;
import com.telsaria.china.actions.Action;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.log.Logger;
import com.telsaria.china.prefs.SharedPreferencesInitializer;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.base.ChinaActivity;
import com.telsaria.china.utils.UiUtils;

import java.io.File;
import java.io.IOException;

/**
 * Screen that gets a broken app going again: it shows why it was opened and offers to clear the
 * app's data and restart it, or to close the app. A soft clear keeps the settings: it deletes the
 * databases and files only and leaves the app at its first run with the soft-clear marker; a full
 * clear wipes everything (the system then ends the app).
 */
public class RepairActivity extends ChinaActivity {

    public static final String EXTRA_SOFT_CLEAR_DATA = "SOFT_CLEAR_DATA";
    public static final String EXTRA_MESSAGE = "MESSAGE";
    /** The file a soft clear leaves in the files folder for the next start. */
    public static final String SOFT_CLEAR_DATA_MARKER = ".softcleardata";

    /** delay before the app is started again after its data was cleared, ms */
    private static final long RESTART_DELAY = 1000;

    boolean softClearData;

    Logger logger;

    Button clearDataButton;
    Button forceCloseButton;

    UiUtils uiUtils;
    ActionExecutor actionExecutor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            softClearData = getIntent().getBooleanExtra(EXTRA_SOFT_CLEAR_DATA, false);
        }
        setContentView(R.layout.activity__repair);

        TextView messageTextView = (TextView) findViewById(R.id.repairActivity_messageTextView);
        messageTextView.setText(getIntent().getStringExtra(EXTRA_MESSAGE));

        clearDataButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                clearData();
            }
        });
        forceCloseButton.setOnClickListener(new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                logger.i("repair activity. 'force close' button click");
                new ChinaActivityDelegator(RepairActivity.this).killApp();
            }
        });
    }

    protected void clearData() {
        logger.i("repair activity. 'clear data' button click (soft: %b)", softClearData);
        setButtonsEnabled(false);
        actionExecutor.executeAsync(new ClearDataAction(getApplicationContext(), softClearData), new Callback<Boolean, Throwable>() {
            @Override
            public void onComplete(Boolean cleared) {
                if (cleared) {
                    restartApp();
                } else {
                    onError(null);
                }
            }

            @Override
            public void onError(Throwable error) {
                logger.e("failed to clear data", error);
                uiUtils.showToast(R.string.repairActivity_clearDataFailedMsg, Toast.LENGTH_LONG);
                setButtonsEnabled(true);
            }
        });
    }

    /**
     * Has the app's launcher screen started again shortly, and ends the app now.
     */
    protected void restartApp() {
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launchIntent != null) {
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, launchIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + RESTART_DELAY, pendingIntent);
        }
        new ChinaActivityDelegator(this).killApp();
    }

    private void setButtonsEnabled(boolean enabled) {
        clearDataButton.setEnabled(enabled);
        forceCloseButton.setEnabled(enabled);
    }

    /**
     * Clears the app's data: softly the databases, files and cache, otherwise all of it.
     */
    protected static class ClearDataAction extends Action<Boolean> {

        private final Context context;
        private final boolean soft;

        protected ClearDataAction(Context context, boolean soft) {
            this.context = context;
            this.soft = soft;
        }

        @Override
        protected Boolean execute() {
            if (!soft) {
                return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
            }
            boolean cleared = true;
            for (String database : context.databaseList()) {
                cleared &= context.deleteDatabase(database) || !context.getDatabasePath(database).exists();
            }
            cleared &= deleteContents(context.getFilesDir());
            cleared &= deleteContents(context.getCacheDir());
            // the next start is a first run, and the marker tells it the clear was a soft one
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .remove(SharedPreferencesInitializer.APP_VERSION_CODE).commit();
            try {
                cleared &= new File(context.getFilesDir(), SOFT_CLEAR_DATA_MARKER).createNewFile();
            } catch (IOException e) {
                cleared = false;
            }
            return cleared;
        }

        private static boolean deleteContents(File dir) {
            File[] files = dir.listFiles();
            boolean deleted = true;
            if (files != null) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        deleted &= deleteContents(file);
                    }
                    deleted &= file.delete();
                }
            }
            return deleted;
        }
    }
}
