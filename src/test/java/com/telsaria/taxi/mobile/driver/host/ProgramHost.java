package com.telsaria.taxi.mobile.driver.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telsaria.taxi.mobile.driver.pewin.R;
import com.telsaria.taxi.mobile.driver.ui.activities.LoginActivity;

import androidx.test.platform.app.InstrumentationRegistry;

import com.telsaria.china.meta.MetaHelper;

import org.brooth.jeta.metasitory.MapMetasitory;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import dispatch.DispatchServer;

/**
 * The program's host under Robolectric, as Android and the driver's phone are: the runner has
 * created the manifest's Application; this starts the dispatch server's stand-in with a driver, a
 * vehicle and a device, points the app's server setting at it, launches the launcher activity and
 * answers the permission screen as a user does. It only does the host's part.
 */
public final class ProgramHost {

    public static final String LOGIN = "driver1";
    public static final String PASSWORD = "secret1";
    public static final String DEVICE_ID = "robolectric-device";

    public final DispatchServer server;
    public final UUID vehicleId;
    public final UUID driverId;
    public final Application app;

    public ProgramHost() throws IOException {
        // Android creates a service when it is bound; Robolectric does so with this switch
        System.setProperty("robolectric.bindRealServices", "true");
        // the phone plays the app's sounds: Robolectric's player needs to be told their length
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        server = new DispatchServer().start();
        vehicleId = server.addVehicle("Skoda Octavia", "AB12 CDE", false);
        driverId = server.addDriver(LOGIN, PASSWORD, "Alex Driver", "17", vehicleId);
        server.addDevice(DEVICE_ID, driverId);
        app = RuntimeEnvironment.getApplication();
        // the phone installed the program just now (Robolectric reports 0)
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.firstInstallTime = installed.lastUpdateTime = System.currentTimeMillis();
        createProviders();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(app.getString(R.string.settings_connection_server_uri_key), server.getBaseUri())
                .remove("LOGGED_IN_SERVER")
                // the driver keeps the day theme: the automatic night theme would rebuild screens by the clock
                .putBoolean(app.getString(R.string.settings_ui_automatic_switch_to_night_mode_key), false)
                .commit();
        injectStaticsAfresh();
    }

    /**
     * A new process sets the classes' injected statics afresh; in this JVM, the classes an earlier
     * test's program loaded keep that program's (its preferences, its server).
     */
    @SuppressWarnings("unchecked")
    private static void injectStaticsAfresh() {
        try {
            Field table = MapMetasitory.class.getDeclaredField("table");
            table.setAccessible(true);
            for (Class<?> master : ((Map<Class<?>, ?>) table.get(MetaHelper.metasitory())).keySet()) {
                MetaHelper.injectStatic(master);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates the manifest's content providers, as Android does at a process start (Robolectric doesn't). */
    private void createProviders() throws IOException {
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IOException(e);
        }
    }

    /**
     * Makes the activity manager report the program's resumed activity as the top of its task, as
     * Android does (Robolectric reports no running tasks unless told).
     */
    public void reportTopActivity() {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
                task.topActivity = activity.getComponentName();
                task.baseActivity = activity.getComponentName();
                shadowOf((android.app.ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE))
                        .setTasks(java.util.Collections.singletonList(task));
            }

            @Override
            public void onActivityCreated(Activity activity, android.os.Bundle state) {
                // only the resumed activity is reported
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // only the resumed activity is reported
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // the next resumed one takes its place
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // the next resumed one takes its place
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) {
                // nothing to report
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // the next resumed one takes its place
            }
        });
    }

    /** Ends the program as its process ends: its activities are destroyed, the server stops. */
    public void stop() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity activity = controllers.get(i).get();
            if (!activity.isDestroyed()) {
                try {
                    controllers.get(i).pause().stop().destroy();
                } catch (RuntimeException e) {
                    // an activity in an unfinished state: its destruction is all that matters here
                }
            }
        }
        controllers.clear();
        stopServices();
        awaitProgramThreadsIdle(10_000);
        server.stop();
    }

    /**
     * Waits, up to the given time, until no other thread runs the program's code: its threads end
     * with its process, and here the next test's program would get what they still post.
     */
    private static void awaitProgramThreadsIdle(long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end && programThreadsBusy()) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Whether a thread other than this one runs the program's code. */
    private static boolean programThreadsBusy() {
        return Thread.getAllStackTraces().entrySet().stream().anyMatch(
                thread -> thread.getKey() != Thread.currentThread() && java.util.Arrays.stream(thread.getValue())
                        .anyMatch(frame -> frame.getClassName().startsWith("com.telsaria.")));
    }

    /**
     * Launches the launcher activity and follows the activities the program starts, granting what
     * the permission screen asks for, until the login screen stays.
     */
    public FragmentActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            intent = new Intent(app, LoginActivity.class);
        }
        for (int step = 0; step < 40; step++) {
            ActivityController<? extends Activity> controller = start(intent);
            Activity activity = controller.get();
            ShadowActivity shadow = shadowOf(activity);
            ShadowActivity.PermissionsRequest answered = null;
            while (!activity.isFinishing() && step++ < 40) {
                Intent next = shadow.peekNextStartedActivity();
                if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                    shadow.getNextStartedActivity(); // the system's permission dialog, answered below
                    continue;
                }
                if (next != null && isSettingsScreen(next)) {
                    shadow.getNextStartedActivity();
                    grantSetting(next.getAction());
                    controller.pause().resume();
                    idle();
                    continue;
                }
                ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
                if (request != null && request != answered) {
                    answered = request;
                    shadowOf(app).grantPermissions(request.requestedPermissions);
                    if (java.util.Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        // the system's location dialog grants approximate location with precise
                        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
                    }
                    int[] results = new int[request.requestedPermissions.length];
                    ((ActivityCompat.OnRequestPermissionsResultCallback) activity).onRequestPermissionsResult(
                            request.requestCode, request.requestedPermissions, results);
                    controller.pause().resume();
                    idle();
                    continue;
                }
                if (!(activity instanceof com.telsaria.taxi.mobile.driver.ui.activities.RequestPermissionsActivity)) {
                    return (FragmentActivity) activity;
                }
                // a user reads the screen before pressing its button
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                Button button = activity.findViewById(R.id.requestPermissionsActivity_requestButton);
                button.performClick();
                idle();
            }
            intent = shadow.getNextStartedActivity();
            if (intent == null) {
                throw new IllegalStateException(activity + " finished without starting another activity");
            }
        }
        throw new IllegalStateException("the program did not settle on a screen");
    }

    /**
     * The shown (resumed) activity of the type, or null: the one to use after the program has
     * recreated it (e.g. the main screen on a day/night switch), as Android builds a new instance.
     */
    public static <T extends Activity> T resumed(Class<T> type) {
        for (Activity activity : androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED)) {
            if (type.isInstance(activity)) {
                return type.cast(activity);
            }
        }
        return null;
    }

    /** Starts the activity that the given one started last, as Android does; null when it started none. */
    public static FragmentActivity next(Activity from) {
        ShadowActivity.IntentForResult forResult = shadowOf(from).peekNextStartedActivityForResult();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        FragmentActivity started = (FragmentActivity) start(intent).get();
        if (forResult != null && forResult.intent.filterEquals(intent)) {
            startedFor.put(started, new ResultRequest(from, forResult.requestCode));
        }
        return started;
    }

    /** Who started an activity for a result, and with which request code. */
    private record ResultRequest(Activity caller, int requestCode) {
    }

    /** The activities the host started for a result. */
    private static final Map<Activity, ResultRequest> startedFor = new java.util.WeakHashMap<>();

    /** Finishes the activities the caller (by its token) started with the request code, as Android does. */
    static void finishStartedFor(android.os.IBinder callerToken, int requestCode) {
        startedFor.forEach((started, request) -> {
            if (request.caller().getActivityToken() == callerToken && request.requestCode() == requestCode
                    && !started.isFinishing()) {
                started.finish();
            }
        });
    }

    /** Pauses and resumes an activity the host started, as Android does when one started over it closes. */
    public static void resume(Activity activity) {
        for (ActivityController<? extends Activity> controller : controllers) {
            if (controller.get() == activity) {
                controller.pause().resume();
                idle();
                return;
            }
        }
        throw new IllegalArgumentException(activity + " was not started by the host");
    }

    private static final java.util.List<ActivityController<? extends Activity>> controllers = new java.util.ArrayList<>();

    private static ActivityController<? extends Activity> start(Intent intent) {
        if (intent.getComponent() == null) {
            throw new IllegalStateException("no activity of the program answers " + intent);
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
            // As Android does: an activity that finishes in onCreate is destroyed without being started.
            if (controller.get().isFinishing()) {
                controller.destroy();
            } else {
                controller.start().postCreate(null).resume().visible();
            }
            idle();
            controllers.add(controller);
            return controller;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isSettingsScreen(Intent intent) {
        return intent.getAction() != null && intent.getAction().startsWith("android.settings.");
    }

    private void grantSetting(String action) {
        if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(action)) {
            ShadowSettings.setCanDrawOverlays(true);
        } else if (Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(action)) {
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        } else if (Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS.equals(action)) {
            shadowOf((android.app.NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE))
                    .setNotificationPolicyAccessGranted(true);
        }
    }

    /** Runs the main looper until nothing is due, delivering the services' start commands. */
    public static void idle() {
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (deliverStartedServices());
    }

    private static final Map<ComponentName, Service> startedOnly = new HashMap<>();
    private static int startId;

    /**
     * Android's part for started services: Robolectric records startService but runs nothing, and
     * with robolectric.bindRealServices it creates only bound ones. A started service gets
     * onStartCommand on its bound instance, or on one created here when nothing binds it.
     */
    private static boolean deliverStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        boolean delivered = false;
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; delivered = true) {
            Service service = boundService(intent.getComponent());
            if (service == null) {
                service = startedOnly.get(intent.getComponent());
            }
            if (service == null) {
                try {
                    Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                    service = Robolectric.buildService(type, intent).create().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                startedOnly.put(intent.getComponent(), service);
            }
            service.onStartCommand(intent, 0, ++startId);
        }
        return delivered;
    }

    private static final java.util.Set<Service> stopped = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    /**
     * Destroys the services the program runs, started or bound, as the end of its process does, so
     * that their schedules stop and do not call on into the next test.
     */
    public static void stopServices() {
        java.util.Set<Service> services = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        services.addAll(startedOnly.values());
        try {
            Object instrumentation = Shadow.extract(InstrumentationRegistry.getInstrumentation());
            Field field = instrumentation.getClass().getDeclaredField("realBoundServices");
            field.setAccessible(true);
            Object bound = field.get(instrumentation);
            Field records = bound.getClass().getDeclaredField("records");
            records.setAccessible(true);
            for (Object record : ((Map<?, ?>) records.get(bound)).values()) {
                Field service = record.getClass().getDeclaredField("service");
                service.setAccessible(true);
                services.add((Service) service.get(record));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        services.removeAll(stopped);
        stopped.addAll(services);
        for (Service service : services) {
            try {
                service.onDestroy();
            } catch (RuntimeException e) {
                // a service that did not finish starting: its destruction is all that matters here
            }
        }
        startedOnly.clear();
    }

    /** The instance Robolectric created for a bound service (its bound-services table is not public). */
    private static Service boundService(ComponentName component) {
        try {
            Object instrumentation = Shadow.extract(InstrumentationRegistry.getInstrumentation());
            Field field = instrumentation.getClass().getDeclaredField("realBoundServices");
            field.setAccessible(true);
            Object services = field.get(instrumentation);
            Field records = services.getClass().getDeclaredField("records");
            records.setAccessible(true);
            Object record = ((Map<?, ?>) records.get(services)).get(component);
            if (record == null) {
                return null;
            }
            Field service = record.getClass().getDeclaredField("service");
            service.setAccessible(true);
            return (Service) service.get(record);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, letting the program's threads work. */
    public static boolean await(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** The activity's visible views and their texts, one per line, indented by depth, dialogs after. */
    public static String describe(FragmentActivity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        describe(activity.getWindow().getDecorView(), 1, out);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                out.append("dialog ").append(fragment.getTag()).append('\n');
                describe(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), 1, out);
            }
        }
        return out.toString();
    }

    private static void describe(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean shown = view instanceof TextView || view.getId() != View.NO_ID && !(view instanceof ViewGroup);
        if (shown) {
            out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
            if (view.getId() != View.NO_ID) {
                try {
                    out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
                } catch (android.content.res.Resources.NotFoundException ignored) {
                    // ids made at run time have no name
                }
            }
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                out.append(" \"").append(text.getText()).append('"');
                if (text.getText().length() == 0 && text.getHint() != null) {
                    out.append(" hint \"").append(text.getHint()).append('"');
                }
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), shown ? depth + 1 : depth, out);
            }
        }
    }

    /** Clicks a view after the pause a user takes between taps. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
        idle();
    }

    /** Presses a button of the dialog shown under the tag, as the driver does; false when none shows. */
    public static boolean pressDialogButton(FragmentActivity activity, String tag, int buttonId) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (!(fragment instanceof DialogFragment) || ((DialogFragment) fragment).getDialog() == null
                || !((DialogFragment) fragment).getDialog().isShowing()) {
            return false;
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((DialogFragment) fragment).getDialog().getWindow().getDecorView().findViewById(buttonId).performClick();
        idle();
        return true;
    }

    /** The phone's GPS reports the driver standing at the place. */
    public void gpsAt(double latitude, double longitude) {
        gpsAt(latitude, longitude, 0);
    }

    /** The phone's GPS reports the driver at the place, moving at the speed (m/s). */
    public void gpsAt(double latitude, double longitude, float speed) {
        android.location.Location location = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setSpeed(speed);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .simulateLocation(location);
        idle();
    }

    /** Draws the activity's window into a PNG file. */
    public static void savePicture(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
