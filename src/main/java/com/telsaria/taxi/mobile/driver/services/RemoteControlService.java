package com.telsaria.taxi.mobile.driver.services;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.google.gson.GsonBuilder;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.china.log.Log4jContext;
import com.telsaria.china.log.Logger;
import com.telsaria.china.services.LocalBinder;
import com.telsaria.china.services.ScheduleService;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.login.LoginAction;
import com.telsaria.taxi.mobile.driver.actions.remote.DeleteInstructionsAction;
import com.telsaria.taxi.mobile.driver.actions.remote.ExecuteSqlAction;
import com.telsaria.taxi.mobile.driver.actions.remote.ReceiveRemoteCommandsAction;
import com.telsaria.taxi.mobile.driver.actions.remote.SelectTableAction;
import com.telsaria.taxi.mobile.driver.actions.remote.SendRemoteControlResponsesAction;
import com.telsaria.taxi.mobile.driver.actions.update.DownloadPreloadUpdateAction;
import com.telsaria.taxi.mobile.driver.app.ServiceExceptionHandler;
import com.telsaria.taxi.mobile.driver.log.DriverLoggerProvider;
import com.telsaria.taxi.mobile.driver.rest.pojo.DeviceIdentifier;
import com.telsaria.taxi.mobile.driver.rest.pojo.RemoteControlRequest;
import com.telsaria.taxi.mobile.driver.rest.pojo.RemoteControlResponse;
import com.telsaria.taxi.mobile.driver.rest.pojo.enums.RemoteCommand;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.brooth.jeta.eventbus.BaseMessage;

/**
 * Carries out the commands support sends to this device. Every REMOTE_CONTROL_SERVICE_DELAY
 * seconds, at once on push "3" and after each login, it asks the server for the device's pending
 * commands (GET /remote/get/{ANDROID_ID}), runs them in the order given and sends one answer per
 * command back (POST /remote/result). Answers that could not be sent are sent with the next run.
 * <p>
 * Commands that change the device's data or position capture the device: the driver gets the
 * remote control lock screen ({@link RemoteControlDeviceCapturedEvent}) until EXIT, which closes
 * it and with it the app ({@link RemoteControlExitEvent}). Commands that only read (device info,
 * logs, tables, position, settings) and notifications leave the driver working.
 */
public class RemoteControlService extends ScheduleService {

    /**
     * Longest answer text sent back, in characters; longer texts are cut from the start, so the
     * end (the newest lines of a log) is kept.
     */
    protected static final int MAX_RESULT_LENGTH = 64 * 1024;

    /**
     * How long a process started by EXECUTE_PROCESS may run, in seconds.
     */
    protected static final int PROCESS_TIMEOUT = 30;

    protected static final int NOTIFICATION_ID = 30;

    protected Logger logger;

    protected SharedPreferences prefs;

    protected EventBus bus;

    protected NotificationManager notificationManager;

    protected ActionExecutor actionExecutor;

    protected LocationManager locationManager;

    protected DriverLoggerProvider loggerProvider;

    /**
     * True from the first capturing command until EXIT.
     */
    protected volatile boolean deviceCaptured = false;

    /**
     * Answers whose sending failed; they go out with the next run.
     */
    protected final List<RemoteControlResponse> unsentResponses = new ArrayList<>();

    /**
     * Feeds the simulated route of SIMULATE_DRIVING; null while no route is driven.
     */
    protected Timer drivingTimer;

    public RemoteControlService() {
        super("rc-srv");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logger.v("onCreate()");
        setExceptionHandler(ServiceExceptionHandler.getInstance(this));
    }

    @Override
    public IBinder onBind(Intent intent) {
        logger.v("onBind");
        if (scheduler == null) {
            startScheduler(3L, getDelay(), TimeUnit.SECONDS);
        }
        return new LocalBinder(this);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        logger.v("onUnbind");
        stopService();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        logger.v("onDestroy()");
        stopDriving();
        super.onDestroy();
    }

    /**
     * The period between two requests for commands, in seconds. The server's setting is stored
     * at login; before the first login, or with no positive value, a minute is used.
     */
    protected int getDelay() {
        int delay = prefs.getInt("REMOTE_CONTROL_SERVICE_DELAY", 60);
        return delay > 0 ? delay : 60;
    }

    @Override
    protected void execute() {
        RestActionResult<RemoteControlRequest[]> result = actionExecutor.execute(new ReceiveRemoteCommandsAction());
        if (!result.isSuccessful()) {
            logger.w("can't receive remote commands: %s", result.getError());
            return;
        }

        List<RemoteControlResponse> responses = new ArrayList<>();
        synchronized (unsentResponses) {
            responses.addAll(unsentResponses);
            unsentResponses.clear();
        }

        RemoteControlRequest[] requests = result.value;
        boolean exit = false;
        boolean clearData = false;
        if (requests != null && requests.length > 0) {
            logger.i("%d remote command(s) received", requests.length);

            if (!deviceCaptured && capturesDevice(requests)) {
                deviceCaptured = true;
                logger.i("device captured by remote control");
                bus.publish(new RemoteControlDeviceCapturedEvent());
            }

            for (RemoteControlRequest request : requests) {
                if (request.cmd == RemoteCommand.EXIT) {
                    exit = true;
                } else if (request.cmd == RemoteCommand.CLEAR_DATA) {
                    clearData = true;
                }
                responses.add(new RemoteControlResponse(request.id, cut(executeCommand(request))));
            }
        }

        if (responses.isEmpty()) {
            return;
        }

        RestActionResult<Boolean> sendResult = actionExecutor.execute(new SendRemoteControlResponsesAction(
                responses.toArray(new RemoteControlResponse[responses.size()])));
        if (!sendResult.isSuccessful() || sendResult.value == null || !sendResult.value) {
            logger.w("can't send %d remote control response(s), will retry", responses.size());
            synchronized (unsentResponses) {
                unsentResponses.addAll(0, responses);
            }
        }

        // Both end the app, so they run only once the answers are out.
        if (clearData) {
            logger.w("remote control: clearing application data");
            ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).clearApplicationUserData();
        } else if (exit) {
            logger.i("remote control: exit");
            deviceCaptured = false;
            stopDriving();
            bus.publish(new RemoteControlExitEvent());
        }
    }

    /**
     * @return whether one of the requests changes the device's data or position
     */
    protected boolean capturesDevice(RemoteControlRequest[] requests) {
        for (RemoteControlRequest request : requests) {
            if (request.cmd == null) {
                continue;
            }
            switch (request.cmd) {
                case CLEAR_DATA:
                case CLEAR_INSTRUCTIONS:
                case UPDATE_APP:
                case EXECUTE_SQL:
                case SET_GPS_POSITION:
                case SIMULATE_DRIVING:
                case SET_PROPERTY:
                case EXECUTE_PROCESS:
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Runs one command. Failures do not stop the batch: they become the command's answer.
     *
     * @return the answer to send back
     */
    protected String executeCommand(RemoteControlRequest request) {
        logger.i("remote command %s (details: %s)", request.cmd, request.details);
        if (request.cmd == null) {
            return "unknown command";
        }
        try {
            switch (request.cmd) {
                case EXIT:
                    return "exit";
                case CLEAR_DATA:
                    return "application data will be cleared";
                case CLEAR_INSTRUCTIONS:
                    Integer deleted = actionExecutor.execute(new DeleteInstructionsAction());
                    return deleted + " instruction(s) deleted";
                case DEVICE_INFO:
                    return new GsonBuilder().setPrettyPrinting().create()
                            .toJson(new DeviceIdentifier.Builder().build());
                case GET_LOGS:
                    return getLogs(request.details);
                case UPDATE_APP:
                    return updateApp(request.details);
                case SELECT_TABLE:
                    return actionExecutor.execute(new SelectTableAction(requireDetails(request)));
                case EXECUTE_SQL:
                    return actionExecutor.execute(new ExecuteSqlAction(requireDetails(request)));
                case SET_GPS_POSITION:
                    stopDriving();
                    Location location = parseLocation(requireDetails(request));
                    setTestPosition(location);
                    return "position set to " + formatLocation(location);
                case SIMULATE_DRIVING:
                    return simulateDriving(requireDetails(request));
                case SET_PROPERTY:
                    return setProperty(requireDetails(request));
                case GET_POSITION:
                    return getPosition();
                case SHOW_NOTIFICATION:
                    showNotification(requireDetails(request));
                    return "notification shown";
                case EXECUTE_PROCESS:
                    return executeProcess(requireDetails(request));
                case GET_DEVICE_SETTINGS:
                    return getDeviceSettings();
                default:
                    return "unsupported command " + request.cmd;
            }
        } catch (Exception e) {
            logger.e("remote command %s failed", e, request.cmd);
            return "error: " + e;
        }
    }

    protected String requireDetails(RemoteControlRequest request) {
        if (request.details == null || request.details.trim().isEmpty()) {
            throw new IllegalArgumentException("no details for " + request.cmd);
        }
        return request.details.trim();
    }

    protected String cut(String result) {
        if (result != null && result.length() > MAX_RESULT_LENGTH) {
            return result.substring(result.length() - MAX_RESULT_LENGTH);
        }
        return result;
    }

    /**
     * The end of the log, the newest file first; details may give the number of characters
     * wanted.
     */
    protected String getLogs(String details) throws IOException {
        int length = MAX_RESULT_LENGTH;
        if (details != null && !details.trim().isEmpty()) {
            length = Math.min(Integer.parseInt(details.trim()), MAX_RESULT_LENGTH);
        }
        Log4jContext context = loggerProvider.getLoggerContext();
        File[] files = context.getLogFiles();
        if (files.length == 0) {
            return "no log files";
        }

        // Backups are older, so they go before the current file's lines.
        StringBuilder text = new StringBuilder();
        for (File file : files) {
            if (text.length() >= length) {
                break;
            }
            text.insert(0, readTail(file, length - text.length()));
        }
        return text.toString();
    }

    protected String readTail(File file, int length) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            long size = raf.length();
            long start = Math.max(0, size - length);
            byte[] bytes = new byte[(int) (size - start)];
            raf.seek(start);
            raf.readFully(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /**
     * Downloads the build given in details; the app then offers to install it.
     */
    protected String updateApp(String details) {
        if (details == null || details.trim().isEmpty()) {
            throw new IllegalArgumentException("no build number");
        }
        long buildNumber = Long.parseLong(details.trim());
        RestActionResult<Uri> result = actionExecutor.execute(new DownloadPreloadUpdateAction(buildNumber));
        if (result.value == null) {
            return "update " + buildNumber + " not downloaded: " + result.getError();
        }
        bus.publish(new RemoteControlDownloadedUpdateEvent(result.value));
        return "update " + buildNumber + " downloaded: " + result.value;
    }

    /**
     * "latitude,longitude" with an optional ",accuracy" in metres.
     */
    protected Location parseLocation(String text) {
        String[] parts = text.split(",");
        if (parts.length < 2) {
            throw new IllegalArgumentException("position must be \"latitude,longitude[,accuracy]\": " + text);
        }
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setAccuracy(parts.length > 2 ? Float.parseFloat(parts[2].trim()) : 5f);
        return location;
    }

    /**
     * Reports the location through the GPS test provider, so the app and the map take it as the
     * device's position. The app must be the device's mock location app.
     */
    @SuppressWarnings("deprecation")
    protected synchronized void setTestPosition(Location location) {
        String provider = LocationManager.GPS_PROVIDER;
        try {
            locationManager.addTestProvider(provider, false, false, false, false, true, true, true,
                    Criteria.POWER_LOW, Criteria.ACCURACY_FINE);
        } catch (IllegalArgumentException e) {
            // already added
            logger.d("test provider %s exists", provider);
        }
        locationManager.setTestProviderEnabled(provider, true);

        location.setProvider(provider);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        locationManager.setTestProviderLocation(provider, location);
    }

    /**
     * Drives the route given as "lat,lon;lat,lon;..." with an optional "|seconds" between two
     * points (1 by default); "stop" ends a route being driven.
     */
    protected String simulateDriving(String details) {
        stopDriving();
        if ("stop".equalsIgnoreCase(details)) {
            return "driving simulation stopped";
        }

        long period = 1000;
        String route = details;
        int bar = details.indexOf('|');
        if (bar >= 0) {
            route = details.substring(0, bar);
            period = Math.max(1, Long.parseLong(details.substring(bar + 1).trim())) * 1000;
        }

        final List<Location> points = new ArrayList<>();
        for (String point : route.split(";")) {
            if (!point.trim().isEmpty()) {
                points.add(parseLocation(point.trim()));
            }
        }
        if (points.isEmpty()) {
            throw new IllegalArgumentException("no route points");
        }

        synchronized (this) {
            drivingTimer = new Timer("rc-driving");
            drivingTimer.schedule(new TimerTask() {
                private int next = 0;

                @Override
                public void run() {
                    if (next >= points.size()) {
                        logger.i("driving simulation finished");
                        cancel();
                        return;
                    }
                    try {
                        setTestPosition(new Location(points.get(next++)));
                    } catch (RuntimeException e) {
                        logger.e("driving simulation failed", e);
                        cancel();
                    }
                }
            }, 0, period);
        }
        return "driving " + points.size() + " point(s), one every " + period / 1000 + " s";
    }

    protected synchronized void stopDriving() {
        if (drivingTimer != null) {
            drivingTimer.cancel();
            drivingTimer = null;
        }
    }

    /**
     * "KEY=value": the value takes the type of the stored one (a string when none is stored); an
     * empty value removes the key.
     */
    protected String setProperty(String details) {
        int eq = details.indexOf('=');
        if (eq <= 0) {
            throw new IllegalArgumentException("property must be \"KEY=value\": " + details);
        }
        String key = details.substring(0, eq).trim();
        String value = details.substring(eq + 1).trim();

        SharedPreferences.Editor editor = prefs.edit();
        if (value.isEmpty()) {
            editor.remove(key).apply();
            return key + " removed";
        }

        Object old = prefs.getAll().get(key);
        if (old instanceof Boolean) {
            editor.putBoolean(key, Boolean.parseBoolean(value));
        } else if (old instanceof Integer) {
            editor.putInt(key, Integer.parseInt(value));
        } else if (old instanceof Long) {
            editor.putLong(key, Long.parseLong(value));
        } else if (old instanceof Float) {
            editor.putFloat(key, Float.parseFloat(value));
        } else {
            editor.putString(key, value);
        }
        editor.apply();
        return key + " = " + value + (old != null ? " (was " + old + ")" : "");
    }

    /**
     * The newest position the system knows, from any provider.
     */
    protected String getPosition() {
        Location best = null;
        try {
            for (String provider : locationManager.getProviders(false)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return "no location permission";
        }
        return best == null ? "position unknown" : formatLocation(best);
    }

    protected String formatLocation(Location location) {
        return String.format(Locale.US, "%.6f,%.6f accuracy %.0f m, %s, %tF %<tT",
                location.getLatitude(), location.getLongitude(), location.getAccuracy(),
                location.getProvider(), location.getTime());
    }

    protected void showNotification(String text) {
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "controller chat messages channel")
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setSmallIcon(R.drawable.notification_icon)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(this, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        Notification notification = builder.build();
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Runs the command line (split on blanks, no shell) in the app's files folder and answers
     * with its exit code and output.
     */
    protected String executeProcess(String commandLine) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>(Arrays.asList(commandLine.split("\\s+")));
        Process process = new ProcessBuilder(command)
                .directory(getFilesDir())
                .redirectErrorStream(true)
                .start();
        process.getOutputStream().close();

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        InputStream in = process.getInputStream();
        long deadline = SystemClock.elapsedRealtime() + PROCESS_TIMEOUT * 1000L;
        byte[] buffer = new byte[4096];
        while (true) {
            while (in.available() > 0) {
                int read = in.read(buffer);
                if (read < 0) break;
                output.write(buffer, 0, read);
            }
            if (process.waitFor(100, TimeUnit.MILLISECONDS)) {
                int read;
                while ((read = in.read(buffer)) > 0) {
                    output.write(buffer, 0, read);
                }
                break;
            }
            if (SystemClock.elapsedRealtime() > deadline) {
                process.destroy();
                return "timed out after " + PROCESS_TIMEOUT + " s\n" + output.toString("UTF-8");
            }
        }
        return "exit code " + process.exitValue() + "\n" + output.toString("UTF-8");
    }

    /**
     * The app's settings, one "key = value" a line in key order; passwords are not sent.
     */
    protected String getDeviceSettings() {
        StringBuilder result = new StringBuilder();
        for (Map.Entry<String, ?> entry : new TreeMap<>(prefs.getAll()).entrySet()) {
            result.append(entry.getKey()).append(" = ");
            if (entry.getKey().toUpperCase(Locale.US).contains("PASSWORD")) {
                result.append("***");
            } else {
                result.append(entry.getValue());
            }
            result.append('\n');
        }
        return result.toString();
    }

    void onGcmMessageReceived(FcmMessageService.GcmMessageReceivedEvent event) {
        logger.v("onGcmMessageReceived()");
        forceExecute();
    }

    /**
     * Login brings the server's settings, the delay among them, so the schedule is started anew
     * with it and runs at once.
     */
    void onSuccessLoginEvent(LoginAction.SuccessLoginEvent event) {
        logger.v("onSuccessLoginEvent()");
        if (isStarted()) {
            stopService();
            startScheduler(0L, getDelay(), TimeUnit.SECONDS);
        }
    }

    /**
     * Support captured the device: the driver gets the remote control screen.
     */
    public static class RemoteControlDeviceCapturedEvent extends BaseMessage {
    }

    /**
     * Support released the device: the remote control screen closes, and the app with it.
     */
    public static class RemoteControlExitEvent extends BaseMessage {
    }

    /**
     * An update asked for by support is downloaded and can be installed.
     */
    public static class RemoteControlDownloadedUpdateEvent extends BaseMessage {
        private final Uri fileUri;

        public RemoteControlDownloadedUpdateEvent(Uri fileUri) {
            this.fileUri = fileUri;
        }

        public Uri getFileUri() {
            return fileUri;
        }
    }
}
