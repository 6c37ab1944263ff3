/*
 * Collects stability issues for a driver and sends them in batches. start injects dependencies,
 * records issues found in stored device state and first-run data, then schedules the periodic send
 * done by execute. Event handlers add further issues for failed HTTP responses, emergency reports,
 * and GPS or connection problems. Every issue goes through the shared sendStabilityIssuesAction
 * and is tagged with the stored driverId. Unbinding stops the service.
 */
package com.telsaria.taxi.mobile.driver.services;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BatteryManager;

import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.rest.UnsuccessfulResponseEvent;
import com.telsaria.taxi.mobile.driver.actions.issues.RaiseEmergencyButtonIssueAction;
import com.telsaria.taxi.mobile.driver.actions.stability.ConfirmPushesReceivingAction;
import com.telsaria.taxi.mobile.driver.actions.stability.SendStabilityIssuesAction;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.StabilityIssueType;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class StabilityIssueService extends DriverScheduleService {

    /**
     * Filled by the metacode under the name "StabilityIssueService"; execute and
     * onCheckPushReceived log through the inherited logger instead.
     */
    protected Logger log;

    protected SharedPreferences prefs;
    protected SendStabilityIssuesAction sendStabilityIssuesAction;
    protected SessionManager sessionManager;

    protected UUID driverId;

    /**
     * Each flag is true while its problem is not active. A problem event adds an issue only while
     * the flag is true and then clears it, and a fixed event sets it back. Example: OFF, OFF,
     * fixed, OFF yields two GPS_OFF issues.
     */
    protected boolean gpsOffFixed = true;
    protected boolean gpsUnavailableFixed = true;
    protected boolean connectionProblemsFixed = true;


    public StabilityIssueService() {
        super("stbl-srv");
    }

    @Override
    public void start(UUID driverId) {
        // driverId is stored first because every issue added by the checks below is tagged with
        // it. sessionManager must already be set, since it supplies the scope that injects prefs
        // and sendStabilityIssuesAction.
        this.driverId = driverId;
        MetaHelper.inject(sessionManager.getSessionMetaScope(), this);

        // Only the first start, before a scheduler exists, runs the checks and schedules sending;
        // later calls just refresh driverId and the injected fields.
        if (scheduler == null) {
            checkDeviceState();
            checkClearDataAction();
            // The period is in minutes with a default of 5. A stored 0 skips scheduling, so no
            // periodic send is started here.
            int sendPeriod = prefs.getInt("SEND_STABILITY_ISSUES_DELAY", 5);
            // раз в несколько минут отправляем собранные данные по нестабильности
            if (sendPeriod != 0) {
                startScheduler(0L, sendPeriod, TimeUnit.MINUTES);
            }
        }
    }

    @Override
    protected void execute() {
        // Runs the send action through actionExecutor and checks its result; a failure is only
        // logged.
        if (!actionExecutor.execute(sendStabilityIssuesAction).isSuccessful()) {
            logger.w("Network problems. Can't send stability issues");
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        log.v("onUnbind()");
        stopService();
        return super.onUnbind(intent);
    }

    protected void checkClearDataAction() {
        // FIRST_RUN defaults to false and is not cleared here, so the check repeats on each start
        // while it stays true.
        boolean firstRun = prefs.getBoolean("FIRST_RUN", false);
        if (firstRun) {
            try {
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                long firstInstallTime = packageInfo.firstInstallTime;
                // первый запуск позже чем через 10 минут после установки приложения означает очистку данных
                if (firstInstallTime + 10 * 60 * 1000L < System.currentTimeMillis()) {
                    log.v("Generate clear data issue");
                    File file = new File(getFilesDir(), ".softcleardata");
                    // файл-маркер указывает на мягкую очистку данных
                    if (file.exists()) {
                        sendStabilityIssuesAction.addIssue(driverId, StabilityIssueType.SOFT_CLEAR_DATA_ACTION, null);
                        // The marker is removed once reported; a failed delete is only logged.
                        if (!file.delete()) log.w("failed to delete .softcleardata");
                    }
                    // Если файлик не найден, делаем вывод, что была выполнена жесткая очистка данных
                    else {
                        sendStabilityIssuesAction.addIssue(driverId, StabilityIssueType.CLEAR_DATA_ACTION, null);
                    }
                }
            } catch (PackageManager.NameNotFoundException ex) {
                // We are sure that application is installed in the device
                throw new RuntimeException(ex);
            }
        }
    }

    protected void checkDeviceState() {
        // The low-battery flag read here was saved by the previous call, before the fresh reading
        // below overwrites it, so the comment describes the battery as of the previous run.
        String stabilityIssueComment = null;
        if (prefs.getBoolean("DEVICE_LOW_BATTERY_STATE", false)) {
            stabilityIssueComment = "Battery state was low";
        }
        // Если есть информация о выключении устройства - отправляем информацию.
        if (prefs.contains("SHUTDOWN_PERFORMED_DATE")) {
            long shutdownDate = prefs.getLong("SHUTDOWN_PERFORMED_DATE", 0L);
            // The stored date is removed before the issue is added, so each recorded shutdown is
            // reported once. The battery comment is attached only to this reboot issue.
            prefs.edit().remove("SHUTDOWN_PERFORMED_DATE").apply();
            sendStabilityIssuesAction.addIssue(driverId, StabilityIssueType.DEVICE_REBOOTED, shutdownDate, stabilityIssueComment);

        }
        // Passing a null receiver returns the last sticky battery broadcast without registering
        // anything.
        Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (batteryIntent != null) {
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Missing extras default to -1, so a missing level or a non-positive scale leaves the
            // stored flag unchanged. Example: level 12 of scale 100 gives 0.12, which is at most
            // 0.15, so the flag is stored as true.
            if (level >= 0 && scale > 0) {
                double batteryPct = level / (double) scale;
                boolean lowBatteryState = batteryPct <= 0.15;
                prefs.edit().putBoolean("DEVICE_LOW_BATTERY_STATE", lowBatteryState).apply();
            }
        }

    }


    void onUnsuccessfulResponse(UnsuccessfulResponseEvent event) {
        int code = event.getResponse().code();
        // Example: 404 is reported as NETWORK with comment "404", and 503 as SERVER with "503";
        // codes below 400 add nothing.
        if (code >= 400 && code < 500) {
            log.v("Generate network issue");
            sendStabilityIssuesAction.addIssue(driverId, StabilityIssueType.NETWORK, Integer.toString(code));
        } else if (code >= 500) {
            log.v("Generate server issue");
            sendStabilityIssuesAction.addIssue(driverId, StabilityIssueType.SERVER, Integer.toString(code));
        }
    }

    void onRaiseEmergencyIssuePerformed(RaiseEmergencyButtonIssueAction.RiseEmergencyIssuePerformed event) {
        log.v("Generate emergency issue");
        sendStabilityIssuesAction.addIssue(driverId, StabilityIssueType.RAISE_EMERGENCY_ISSUE, null);
    }

    void onNotificationServiceEvent(NotificationService.NotificationEvent event) {
        // Event types other than these three pass through without effect.
        switch (event.getType()) {
            case GPS_OFF:
                if (event.isFixed()) {
                    gpsOffFixed = true;
                    break;
                }
                if (gpsOffFixed) {
                    log.v("Generate gps off issue");
                    gpsOffFixed = false;
                    sendStabilityIssuesAction.addIssue(driverId, StabilityIssueType.GPS_OFF, null);
                }
                break;
            case GPS_UNAVAILABLE:
                if (event.isFixed()) {
                    gpsUnavailableFixed = true;
                    break;
                }
                if (gpsUnavailableFixed) {
                    log.v("Generate gps unavailable issue");
                    gpsUnavailableFixed = false;
                    sendStabilityIssuesAction.addIssue(driverId, StabilityIssueType.GPS_UNAVAILABLE, null);
                }
                break;
            case CONNECTION_PROBLEMS:
                if (event.isFixed()) {
                    connectionProblemsFixed = true;
                    break;
                }
                if (connectionProblemsFixed) {
                    log.v("Generate connection problems issue");
                    connectionProblemsFixed = false;
                    // Connection problems are recorded under the NETWORK issue type, the same type
                    // used for 4xx responses.
                    sendStabilityIssuesAction.addIssue(driverId, StabilityIssueType.NETWORK, null);
                }
                break;
        }
    }

    void onCheckPushReceived(final FcmMessageService.GcmMessageReceivedEvent<String> event) {
        logger.v("onCheckPushReceived()");
        // Runs the confirmation asynchronously with the push payload, so the bus handler returns
        // without waiting for it.
        actionExecutor.executeAsync(new ConfirmPushesReceivingAction(event.getPayload()), 160);
    }
}
