/*
 * The driver application object: it picks the day or night theme before base start-up, then its
 * init reports any stored database start-up error, turns on messaging and ORM logging, and starts
 * and binds MainService. Its handlers keep the session in step with the server: on login they
 * store the server settings in preferences, set up Stripe and restart MainService for the driver.
 * On 401 responses they log in again, and on logout or a failed relogin they tear the service
 * down. State shared between handlers is the current driverId, the MainService connection that
 * reInitMainService replaces, the 401 lock, and the per-job offer deadline timers. Other handlers
 * post chat notifications, apply server URI pushes and show or hide the taximeter overlay widget
 * as the app moves between foreground and background.
 */
package com.telsaria.taxi.mobile.driver.app;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.ChinaApplication;
import com.telsaria.china.app.ChinaExceptionHandler;
import com.telsaria.china.app.ShutdownBroadcastReceiver;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.orm.log.OrmliteLoggerBridge;
import com.telsaria.china.prefs.EncryptedSharedPreferencesProvider;
import com.telsaria.china.rest.RestManager;
import com.telsaria.china.rest.UnsuccessfulResponseEvent;
import com.telsaria.china.services.LocalBinderServiceConnection;
import com.telsaria.china.ui.activities.ActivityLifecycleEvent;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.SendExceptionAction;
import com.telsaria.taxi.mobile.driver.actions.chat.controller.DeleteOldChatMessagesAction;
import com.telsaria.taxi.mobile.driver.actions.driver.SendDriverStatusAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.ProcessInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.UpdateFcmTokenAction;
import com.telsaria.taxi.mobile.driver.actions.fsm.handlers.GoOfflineAction;
import com.telsaria.taxi.mobile.driver.actions.login.LoginAction;
import com.telsaria.taxi.mobile.driver.actions.login.LogoutAction;
import com.telsaria.taxi.mobile.driver.actions.login.ReloginAction;
import com.telsaria.taxi.mobile.driver.app.payment.StripeCCProviderManager;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.fsm.InstructionTypeEnum;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider;
import com.telsaria.taxi.mobile.driver.orm.JobProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.ChatMessage;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.DriverStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;
import com.telsaria.taxi.mobile.driver.rest.pojo.LoginResponse;
import com.telsaria.taxi.mobile.driver.rest.pojo.SystemSettings;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.CreditCardSettings;
import com.telsaria.taxi.mobile.driver.rest.pojo.driver_payment.enums.CreditCardProviderType;
import com.telsaria.taxi.mobile.driver.rest.pojo.enums.LoginStatus;
import com.telsaria.taxi.mobile.driver.services.ChatService;
import com.telsaria.taxi.mobile.driver.services.InstructionsService;
import com.telsaria.taxi.mobile.driver.services.MainService;
import com.telsaria.taxi.mobile.driver.services.NotificationService;
import com.telsaria.taxi.mobile.driver.services.RemoteControlService;
import com.telsaria.taxi.mobile.driver.ui.DriverAlertManager;
import com.telsaria.taxi.mobile.driver.ui.TaximeterOverlayWidget;
import com.telsaria.taxi.mobile.driver.ui.activities.LoginActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.RemoteControlActivity;
import com.telsaria.taxi.mobile.driver.ui.activities.chat.ChatActivity;
import com.telsaria.taxi.mobile.driver.ui.presenters.TaximeterPresenter;
import com.telsaria.taxi.mobile.driver.utils.DriverSystemUtils;
import com.telsaria.taxi.mobile.driver.utils.PermissionsUtils;
import com.telsaria.taxi.mobile.driver.utils.RestHelper;
import com.j256.ormlite.logger.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.brooth.jeta.Lazy;
import org.brooth.jeta.Provider;
import org.brooth.jeta.metasitory.MapMetasitory;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Extends ChinaApplication and overrides its start-up hooks (initInstantly, init,
 * addMetasitoryContainers, setupCrashlytics). Handler methods below take event objects from the
 * REST, FCM, chat, remote-control and instruction layers.
 */
public class DriverApp extends ChinaApplication {

    protected Logger logger;
    protected JobProvider jobs;
    protected DriverProvider drivers;
    protected TimeProvider timeProvider;
    protected SharedPreferences prefs;
    protected SessionManager sessionManager;
    protected TaximeterPresenter taximeterPresenter;
    protected NotificationManager notificationManager;
    protected Lazy<TaximeterOverlayWidget> lazyTaximeterOverlayWidget;
    protected InstructionManager fsm;
    protected ActionExecutor executor;
    protected Provider<ProcessInstructionAction> processInstructionAction;
    protected LocalBinderServiceConnection<MainService> mainServiceConnection;
    protected DriverAlertManager alertManager;
    protected Availability availability;
    protected Lazy<RestManager> restManager;
    protected StripeCCProviderManager stripeManager;

    protected Class<? extends LoginActivity> loginActivityClass;

    protected EncryptedSharedPreferencesProvider encryptedPrefsProvider;

    /**
     * Only onSuccessLoginEvent sets this, so it stays null until the first successful login.
     * addUpdateDeviceInfoInstructionToProcess does not use it and reads the id from sessionManager
     * instead.
     */
    private UUID driverId;

    /**
     * A non-fair lock that lets only one relogin run at a time in on401Response. A 401 that
     * arrives while the lock is held returns at once instead of waiting for it.
     */
    private ReentrantLock lock = new ReentrantLock(false);
    /**
     * Maps a job id to the pending deadline timer for its JOB_OFFERED instruction. The map is
     * synchronized because timers fire on their own threads and remove entries through
     * handleFakeJobTakenEvent while handler threads may be adding or cancelling them.
     */
    protected Map<UUID, Subscription> offerDeadlineTimers =
            Collections.synchronizedMap(Maps.<UUID, Subscription>newHashMap());

    @Override
    public void onCreate() {
        // The night flag comes from the default shared preferences so the theme is set before
        // super.onCreate runs. onDaylightStateChanged reads the same NIGHT_MODE key again later.
        boolean isNightMode = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("NIGHT_MODE", false);
        setTheme(isNightMode ? R.style.DriverThemeNight : R.style.DriverThemeDay);
        super.onCreate();

        // Lets AppCompat load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected boolean initInstantly() {
        // Returns true only when PermissionsUtils reports that every required permission is
        // granted.
        return PermissionsUtils.isRequiredPermissionsGranted(getApplicationContext());
    }

    @Override
    public void init() {
        // The base initialisation runs first, and every step below uses fields such as logger,
        // prefs and alertManager.
        super.init();

        logger.v("onCreate()");

        // A database start-up failure message saved under DB_INIT_EXCEPTION is used once. It is
        // removed, wrapped in a RuntimeException, sent through onFatalErrorEvent (which blocks
        // until the send finishes), and recorded in Crashlytics. The empty default makes the
        // branch skip when no message was saved.
        String eMsg = prefs.getString("DB_INIT_EXCEPTION", "");
        if (StringUtils.isNotBlank(eMsg)) {
            // The key is removed before the report is sent, so a later start does not report the
            // same message again even if reporting fails.
            prefs.edit().remove("DB_INIT_EXCEPTION").apply();

            RuntimeException e = new RuntimeException(eMsg);
            onFatalErrorEvent(new ChinaExceptionHandler.FatalErrorEvent(e));

            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log(eMsg);
            crashlytics.recordException(e);
        }

        FirebaseMessaging.getInstance().setAutoInitEnabled(true);

        // ORMLite log output goes through the bridge at INFO level and above.
        OrmliteLoggerBridge.LOGGER_LEVEL = Log.Level.INFO;
        OrmliteLoggerBridge.enable();

        alertManager.prepare();

        // Both conditions are needed: the launcher install-shortcut permission must be granted and
        // a FIRST_RUN key must exist. createAppShortcut then also limits the shortcut to the first
        // hour after installation.
        if (checkCallingOrSelfPermission("com.android.launcher.permission.INSTALL_SHORTCUT")
                == PackageManager.PERMISSION_GRANTED && prefs.contains("FIRST_RUN")) {
            logger.v("create shortcut at the first application run");
            createAppShortcut();
        }

        // MainService is started and bound on every application init, whether or not a driver is
        // logged in. Login later replaces this connection through reInitMainService.
        initMainService();

        // A one-time migration of the stored favourite heat zone list. A preference flag guards
        // it.
        removeDuplicateFavouriteHeatZone();

        logger.v("register showdown broadcaster receiver");
        registerReceiver(new ShutdownBroadcastReceiver(), new IntentFilter(Intent.ACTION_SHUTDOWN));
    }

    /**
     * Stops the bound service if it is connected, unbinds and drops the connection, then starts
     * and binds a new one. Tearing down first means only one connection object is held at a time.
     * Login, relogin failure and a 401 on the login screen all call this.
     */
    private void reInitMainService() {
        if (mainServiceConnection != null) {
            if (mainServiceConnection.service != null) {
                mainServiceConnection.service.stop();
            }

            unbindService(mainServiceConnection);
            mainServiceConnection = null;
        }

        initMainService();
    }

    /**
     * Starting the service as a foreground service keeps it running apart from the binding. The
     * binding with BIND_AUTO_CREATE then gives the local binder that callers reach through
     * mainServiceConnection. The connect callback only logs, and code that needs the service asks
     * the connection for it later.
     */
    private void initMainService() {
        logger.d("start main service");
        ContextCompat.startForegroundService(this, new Intent(this, MainService.class));

        mainServiceConnection = new LocalBinderServiceConnection<MainService>() {
            @Override
            public void onServiceConnected(MainService service) {
                logger.d("connected to main service");
            }
        };
        bindService(new Intent(this, MainService.class), mainServiceConnection,
                BIND_AUTO_CREATE);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // MultiDex must be installed from attachBaseContext, after the base context is attached
        // and before other application code runs.
        MultiDex.install(this);
    }

    @Override
    protected void addMetasitoryContainers(MapMetasitory metasitory) {
        super.addMetasitoryContainers(metasitory);

        // The driver package container is always loaded. The app's own package container is loaded
        // too when the extensionAutocodePackage boolean resource is true, so a build under another
        // package name can add its own metadata.
        metasitory.loadContainer("com.telsaria.taxi.mobile.driver");

        if (getResources().getBoolean(R.bool.extensionAutocodePackage)) {
            metasitory.loadContainer(getPackageName());
        }
    }

    @Override
    public void setupCrashlytics() {
        super.setupCrashlytics();

        // This is installed after the base Crashlytics setup, so the handler it wraps and passes
        // to DriverExceptionHandler is the one in place at that point.
        Thread.setDefaultUncaughtExceptionHandler(
                new DriverExceptionHandler(Thread.getDefaultUncaughtExceptionHandler()));
    }

    /**
     * Broadcasts a launcher install-shortcut request for loginActivityClass, with duplicate set to
     * false and the app name and icon. It runs only within an hour of first install: if the app
     * was installed at T, a call at T+30 min goes on and a call at T+2 h returns. A
     * NameNotFoundException for the app's own package is rethrown as a RuntimeException.
     */
    protected void createAppShortcut() {
        try {
            long installFirstTime = getPackageManager()
                    .getPackageInfo(getPackageName(), 0)
                    .firstInstallTime;
            // only within the first hour after installation
            if (installFirstTime + (60 * 60 * 1000L) < System.currentTimeMillis()) {
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException(e);
        }

        Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcutIntent.putExtra("duplicate", false);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
        Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(this,
                R.drawable.app_icon);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(this, loginActivityClass));
        sendBroadcast(shortcutIntent);

        logger.d("create shortcut intent was broadcasted");
    }

    /**
     * Asks the jobs provider to invalidate the job named by the handled instruction, so the job is
     * read again after the allocation.
     */
    void onJobAllocatedHandledEvent(final InstructionManager.HandledInstructionEvent event) {
        logger.v("onJobAllocatedHandledEvent()");

        jobs.invalidate(event.getInstruction().jobId);
    }

    /**
     * Acts only on JOB_FINISH_CONFIRM. If the stored driver's status is OFFLINE, it runs
     * GoOfflineAction with a new Instruction that carries only the driver id. If no driver is
     * found for driverId, for example before any login, it returns.
     */
    void onHandledInstructionEvent(final InstructionManager.HandledInstructionEvent event) {
        logger.v("onHandledInstructionEvent()");

        Driver driver;
        Instruction instruction = event.getInstruction();
        if (instruction.type == InstructionType.JOB_FINISH_CONFIRM) {
            driver = drivers.get(driverId);
            if (driver == null) {
                return;
            }

            if (driver.status == DriverStatus.OFFLINE) {
                GoOfflineAction action = new GoOfflineAction();

                Instruction finished = new Instruction();
                finished.driverId = driverId;
                action.setEvent(finished);

                executor.execute(action);
            }
        }
    }

    /**
     * Uses the first driver of the login response, so the response must hold at least one.
     * driverId is assigned before reInitMainService because the start callback below reads it.
     * When settings is null, the preferences, Stripe and device-info steps are skipped. Service
     * restart, status send and FCM token update still happen.
     */
    protected void onSuccessLoginEvent(final LoginAction.SuccessLoginEvent event) {
        logger.v("SuccessLoginEvent()");

        Driver driver = event.getLoginResponse().drivers.get(0);

        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setUserId(driver.id.toString());
        crashlytics.setCustomKey("driver_name", driver.name);
        crashlytics.setCustomKey("driver_callsign", driver.callsign);

        driverId = driver.id;

        if (event.getLoginResponse().settings != null) {
            setupPrefs(event.getLoginResponse().settings);
            initStripe(event.getLoginResponse().settings);
            // false only queues the device-info instruction and does not publish
            // NeedProcessInstructionEvent.
            addUpdateDeviceInfoInstructionToProcess(false);
        }

        reInitMainService();

        // The new connection from reInitMainService is asked for the service, and start(driverId)
        // is called on it through the callback.
        mainServiceConnection.getService(service -> service.start(driverId));

        executor.execute(new SendDriverStatusAction(driverId, false));
        executor.execute(new UpdateFcmTokenAction());

        // Old chat message deletion runs on the RxJava io scheduler, so it does not hold up the
        // thread that handles the login event.
        Observable.fromCallable(() -> {
            executor.execute(new DeleteOldChatMessagesAction());
            return null;
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * The service is stopped and unbound inside the getService callback, and only then is the
     * field cleared. The chat notification is cancelled under the same id that
     * onNewChatMessagesEvent posts with.
     */
    protected void onLoggedOutEvent(final LogoutAction.LoggedOutEvent event) {
        logger.v("onLoggedOutEvent()");

        if (mainServiceConnection != null) {
            mainServiceConnection.getService(service -> {
                service.stop();
                unbindService(mainServiceConnection);
                mainServiceConnection = null;
            });
        }

        notificationManager.cancel(C.notifications.MESSAGE_NOTIFICATION_ID);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
     * context, not from an Activity.
     */
    void onRemoteControlDeviceCapturedEvent(RemoteControlService.RemoteControlDeviceCapturedEvent event) {
        logger.v("onRemoteControlDeviceCapturedEvent()");

        Intent intent = new Intent(this, RemoteControlActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    void onRemoteControlDownloadedUpdateEvent(RemoteControlService.RemoteControlDownloadedUpdateEvent event) {
        logger.v("onRemoteControlDownloadedUpdateEvent()");

        // The install or update intent is built from the URI of the downloaded file carried in the
        // event.
        Intent intent = DriverSystemUtils.createUpdateApplicationIntent(event.getFileUri());
        startActivity(intent);
    }

    /**
     * The thread name is taken from the calling thread before the worker starts, so the report
     * names the failing thread and not the worker. SendExceptionAction runs on a separate thread,
     * and join makes the caller wait until it finishes. If the wait is interrupted, it is logged
     * and the method returns without waiting further.
     */
    void onFatalErrorEvent(final ChinaExceptionHandler.FatalErrorEvent event) {
        logger.v("onFatalErrorEvent()");

        final String threadName = Thread.currentThread().getName();
        Thread thread = new Thread() {
            @Override
            public void run() {
                executor.execute(new SendExceptionAction(threadName, event.getThrowable()));
            }
        };
        thread.start();

        try {
            thread.join();
        } catch (InterruptedException e) {
            logger.e("InterruptedException while wait SendExceptionAction");
        }
    }

    /**
     * Only a failed DRIVER_ONLINE instruction counts as a failed relogin. Other failures are
     * ignored here.
     */
    void onFailedInstructionEvent(final InstructionManager.FailedInstructionEvent event) {
        logger.v("onFailedInstructionEvent()");

        Instruction instruction = event.getInstruction();
        if (instruction.type == InstructionType.DRIVER_ONLINE) {
            onReloginFailed();
        }
    }

    /**
     * If the top task's activity class name equals LoginActivity's, the 401 only resets the
     * service and marks the session logged out, with no relogin and no resolution set. Otherwise
     * one ReloginAction runs under the lock, and concurrent 401s return at once.
     */
    void on401Response(UnsuccessfulResponseEvent event) {
        List<ActivityManager.RunningTaskInfo> tasks =
                ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getRunningTasks(1);
        if (!tasks.isEmpty() && tasks.get(0)
                .topActivity
                .getClassName()
                .equals(LoginActivity.class.getCanonicalName())) {
            logger.i("Ignore 401 response because login screen is opened");
            reInitMainService();
            sessionManager.loggedOut();

            return;
        }

        if (lock.isLocked()) {
            logger.i("Ignore 401 response because other one already processing");
            return;
        }

        lock.lock();

        try {
            logger.d("on401Response()");

            RestActionResult<LoginResponse> result =
                    executor.execute(new ReloginAction());

            // Traced outcomes: a network error gives setResolvedAll(true) and no login screen. A
            // successful call with status SUCCESS gives true. A successful call with any other
            // status gives false and opens the login screen through onReloginFailed. An
            // unsuccessful call without a network error gives false and does not open the login
            // screen.
            if (result.networkError != null) {
                event.setResolvedAll(true);
            } else {
                event.setResolvedAll(result.isSuccessful()
                        && result.value.status == LoginStatus.SUCCESS.getId());
            }

            if (result.isSuccessful()
                    && result.value.status != LoginStatus.SUCCESS.getId()) {
                onReloginFailed();
            }
        } finally {
            // Unlocked in finally so that an exception from the relogin does not leave every later
            // 401 ignored.
            lock.unlock();
        }
    }

    /**
     * Posts a notification for incoming messages that no other receiver has marked handled.
     * Outgoing messages are filtered out, and the method returns if none are left.
     */
    void onNewChatMessagesEvent(ChatService.OnNewChatMessagesEvent event) {
        logger.v("onNewChatMessagesEvent()");

        if (event.isHandled()) {
            return;
        }

        ChatMessage[] messages = FluentIterable.from(Lists.newArrayList(event.getMessages()))
                .filter(new Predicate<ChatMessage>() {
                    @Override
                    public boolean apply(ChatMessage input) {
                        return input.incoming;
                    }
                }).toArray(ChatMessage.class);

        if (messages.length == 0) {
            return;
        }

        logger.i("new chat message event not handler, show notification...");

        // Singular or plural texts: one message shows its own text, and three messages show the
        // count 3.
        String title = getString(messages.length == 1
                ? R.string.messagesFragment_dialog_newChatMessageTitle
                : R.string.messagesFragment_dialog_newChatMessagesTitle);

        String msg = messages.length == 1
                ? getString(R.string.messagesFragment_dialog_newChatMessageMsg, messages[0].message)
                : getString(R.string.messagesFragment_dialog_newChatMessagesMsg, messages.length);

        Intent intent = new Intent(this, ChatActivity.class);
        // The chat opened from the notification is for the driver of the first incoming message.
        intent.putExtra("CHAT_DRIVER_ID", messages[0].driver.id);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, so its extras are
        // replaced by the latest notification's. FLAG_IMMUTABLE is required for PendingIntents on
        // recent Android versions.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String channelId = "controller chat messages channel";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        // setAutoCancel(false) keeps the notification after it is tapped. It goes away only when
        // replaced under the same id or cancelled on logout.
        builder
                .setContentText(msg)
                .setContentTitle(title)
                .setSmallIcon(R.drawable.icon__chat_day)
                .setAutoCancel(false)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.app_icon))
                .setContentIntent(pIntent);

        Notification notification = builder.build();
        // One fixed id means each new batch replaces the previous chat notification instead of
        // adding a new one.
        notificationManager.notify(C.notifications.MESSAGE_NOTIFICATION_ID, notification);

        alertManager.alert(DriverAlertManager.DriverAlertEventType.NEW_CHAT_MESSAGE);
    }

    /**
     * Resets MainService and the session, then opens LoginActivity with the RELOGIN extra.
     * NEW_TASK is needed from the application context, and CLEAR_TOP removes activities above an
     * existing login screen.
     */
    private void onReloginFailed() {
        reInitMainService();
        sessionManager.loggedOut();

        logger.w("relogin failed");

        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("RELOGIN", true);

        startActivity(intent);
    }

    /**
     * A 409 response is always marked resolved without any other action.
     */
    void on409Response(UnsuccessfulResponseEvent event) {
        logger.d("on409Response()");

        event.resolvedAll();
    }

    /**
     * A 503 response is always marked unresolved without any other action.
     */
    void on503Response(UnsuccessfulResponseEvent event) {
        logger.d("on503Response()");

        event.unresolvedAll();
    }

    /**
     * Copies server settings into preferences under fixed keys. The controller and customer phone
     * numbers go into the encrypted preferences, and everything else goes into prefs. settings
     * must be non-null, because every field is read directly.
     */
    protected void setupPrefs(SystemSettings settings) {
        logger.v("setupPrefs. settings is null: " + (settings == null));

        SharedPreferences.Editor editor = prefs.edit();
        SharedPreferences.Editor securedEditor = encryptedPrefsProvider.getPrefs().edit();
        editor.putInt("HTTP_TIMEOUT", settings.httpTimeout);
        editor.putInt("POSITION_SERVICE_MIN_DISTANCE", settings.gpsMinDistance);
        // The server value is multiplied by 1000 before storing, so 5 is stored as 5000.
        editor.putInt("POSITION_SERVICE_MIN_TIME", settings.gpsMinTime * 1000);
        editor.putBoolean("USE_MOBILE_LOCATION_PROVIDER", settings.useMobileLocationProviders);
        editor.putBoolean("JSON_COMPRESS", settings.jsonCompress);
        // These two values use the encrypted preferences editor, not prefs.
        securedEditor.putString("CONTROLLER_NUMBER", settings.controllerNumber);
        securedEditor.putString("DRIVER_TO_CUSTOMER_PHONE_NUMBER", settings.driver2CustomerPhoneNumber);

        editor.putInt("DNS_BATCH_SIZE", settings.dnsBatchSize);
        editor.putInt("STABILITY_ISSUES_BATCH_SIZE", settings.stabilityIssuesBatchSize);
        editor.putInt("SEND_DNS_SERVICE_DELAY", settings.dnsServiceDelay);
        editor.putInt("INSTRUCTION_SERVICE_DELAY", settings.instructionServiceDelay);
        editor.putInt("CHAT_SERVICE_DELAY", settings.messageServiceDelay);
        editor.putInt("TIME_SYNC_SERVICE_DELAY", settings.timeSyncServiceDelay);
        editor.putInt("RANK_POSITION_SERVICE_DELAY", settings.rankPositionServiceDelay);
        editor.putInt("UPDATE_SERVICE_DELAY", settings.updateServiceDelay);
        editor.putInt("REMOTE_CONTROL_SERVICE_DELAY", settings.remoteControlServiceDelay);
        editor.putInt("resend_current_network_status", settings.resendCurrentNetworkStatus);

        editor.putInt("FINISH_TIME_LIMIT", settings.finishTimeLimit);
        editor.putInt("COA_TIME_LIMIT", settings.coaTimeLimit);
        editor.putInt("MAX_AS_DIRECT_MINS", settings.maxAsDirectedMinutes);

        editor.putInt("SEND_STABILITY_ISSUES_DELAY", settings.stabilityIssueServiceDelay);

        editor.putInt("RADIUS_AT_PICKUP_NOTIFICATION_AREA", settings.radiusAtPickupNotificationArea);
        editor.putInt("RADIUS_OUT_OF_PICKUP_NOTIFICATION_AREA", settings.radiusOutOfPickupNotificationArea);
        editor.putFloat("OUT_OF_PICKUP_SPEED_THRESHOLD", settings.outOfPickupSpeedThreshold);
        editor.putInt("REPEAT_MOVING_AT_PICKUP_DELAY", settings.repeatMovingAtPickupNotificationDelay);

        editor.putInt("RADIUS_OUT_OF_DROP_OFF_RESTRICTED_AREA", settings.radiusOutOfDropOffRestrictedArea);
        editor.putFloat("OUT_OF_DROP_OFF_SPEED_THRESHOLD", settings.outOfDropOffSpeedThreshold);

        editor.putInt("RADIUS_OF_DROP_OFF_AREA_IN_METERS", settings.radiusOfDropOffNotificationArea);
        editor.putInt("RADIUS_OF_DROP5_AREA_IN_METERS", settings.radiusOfDrop5NotificationArea);

        editor.putInt("ALERT_GPS_NOT_AVAILABLE_LIFETIME", settings.gpsNotAvailableAlertDelay);
        editor.putInt("ALERT_CONNECTION_PROBLEMS_LIFETIME", settings.connectionProblemsAlertDelay);
        editor.putInt("STOP_AND_WAIT_ALERT_DELAY", settings.stopAndWaitAlertDelay);
        editor.putBoolean("ALERT_WHEN_VEHICLES_NOT_EQUAL", settings.checkDriverVehicleOnAllocation);

        editor.putBoolean("CALL_CONTROLLER", settings.callController);
        editor.putInt("CALL_PASSENGER_AFTER_JOB_DATE_THRESHOLD",
                settings.callPassengerAfterJobDateThreshold);
        editor.putInt("SHOW_PASSENGER_PHONE_NUMBER_AFTER_JOB_DATE",
                settings.showPassengerPhoneNumberAfterJobDate);

        editor.putBoolean("DECLINE_AVAILABLE", settings.declineAvailable);
        editor.putBoolean("RECOVER_AVAILABLE", settings.declineAfterOnWayAvailable);
        editor.putBoolean("USE_TEMPLATES_ONLY_TO_DECLINE", settings.useTemplatesOnlyToDecline);

        editor.putBoolean("COA_AVAILABLE", settings.coaAvailable);

        editor.putInt("SHOW_JOURNEY_LEVEL", settings.showJourneyLevel);
        editor.putBoolean("SHOW_ACCOUNT_INFO", settings.showAccountInfo);
        editor.putBoolean("SHOW_SERVICE_NAME", settings.showServiceName);
        editor.putBoolean("ENABLE_LINE_JOBS", settings.enableLineJobs);
        editor.putBoolean("ENABLE_SELECT_SERVICE_FOR_LINE_JOBS", settings.enableSelectServiceForLineJobs);
        editor.putBoolean("ENABLE_NO_SHOW", settings.enableNoShow);
        editor.putBoolean("ENABLE_EMERGENCY_BUTTON", settings.enableEmergencyButton);
        editor.putBoolean("ENABLE_CIRCLING", settings.enableCircling);
        editor.putBoolean("ENABLE_SEND_MESSAGES", settings.sendMessages);
        editor.putBoolean("SEND_TEMPLATES_ONLY", settings.sendTemplatesOnly);

        editor.putBoolean("ENABLE_CHAT_PASSENGER_HISTROY", settings.chatPassengerHistory);
        editor.putBoolean("ENABLE_SEND_MESSAGES_TO_PASSENGER", settings.sendMessagesToPassenger);
        editor.putBoolean("SEND_TEMPLATES_ONLY_TO_PASSENGER", settings.sendTemplatesOnlyToPassenger);
        editor.putInt("TEXT_TO_PASSENGER_AFTER", settings.textToPassengerAfter);

        editor.putBoolean("ENABLE_SEND_JOB_SEEN_STATUS", settings.sendJobSeenStatus);

        editor.putBoolean("PREVENT_MOCK_LOCATION", settings.preventMockLocation);

        editor.putBoolean("ENABLE_ADD_PASSENGERS", settings.addPassengers);
        editor.putBoolean("ENABLE_REMOVE_PREDEFINED_PASSENGERS", settings.removePredefinedPassengers);

        editor.putBoolean("AUTO_COMMIT", settings.autoCommit);

        editor.putInt("TAXIMETER_MAX_WAIT_PUSH", settings.taximeterMaxWaitPricePush);
        editor.putInt("STOP_AND_WAIT_DISTANCE_THRESHOLD", settings.stopAndWaitDistanceThreshold);
        editor.putBoolean("STOP_AND_WAIT_AUTO_NAME", settings.stopAndWaitAutoName);
        editor.putFloat("STOP_AND_WAIT_SPEED_THRESHOLD", settings.stopAndWaitSpeedThreshold);

        editor.putInt("HEAT_MAP_UPDATE_PERIOD", settings.heatMapUpdatePeriod);
        editor.putBoolean("SHOW_HEAT_MAP", settings.showHeatMap);

        editor.putBoolean("ENABLE_EDIT_PICKUP_WAITING_TIME", settings.editPickupWaitingTime);
        editor.putBoolean("ENABLE_EDIT_STOP_WAITING_TIME", settings.editStopWaitingTime);
        editor.putBoolean("ENABLE_ADD_EXTRAS", settings.addExtras);
        editor.putBoolean("ENABLE_EDIT_PREDEFINED_EXTRAS", settings.editPredefinedExtras);
        editor.putBoolean("ENABLE_ADD_STOPS", settings.addStops);
        editor.putBoolean("ENABLE_EDIT_PICKUP_STOP", settings.editPickupStop);
        editor.putBoolean("ENABLE_EDIT_PREDEFINED_STOPS", settings.editPredefinedStops);
        editor.putBoolean("ENABLE_CHANGE_STOPS_ORDERING", settings.changeStopsOrdering);
        editor.putBoolean("ENABLE_EDIT_PAYMENT_TYPE", settings.editPaymentType);
        editor.putBoolean("ENABLE_SET_WORKING_HOURS", settings.setWorkingHours);
        editor.putBoolean("DISCARD_CHANGES", settings.discardChanges);

        editor.putBoolean("AUTO_CALCULATE_WAITING_TIME_AT_SW", settings.autoCalculateWaitingTimeAtSW);
        editor.putBoolean("AUTO_CALCULATE_WAITING_TIME_AT_PICKUP", settings.autoCalculateWaitingTimeAtPickup);

        editor.putBoolean("DESTINATION_JOB_STOP_AUTO_NAME", settings.destinationJobStopAutoName);
        editor.putBoolean("DESTINATION_JOB_STOP_AFTER_POB", settings.destinationJobStopAfterPOB);

        editor.putBoolean("ENABLE_MOVE_BACKWARDS_BETWEEN_STATUSES",
                settings.moveBackwardsBetweenStatuses);
        editor.putInt("ON_WAY_BACKWARD_TIMEOUT", settings.onWayBackwardTimeout);
        editor.putInt("AT_PICKUP_BACKWARD_TIMEOUT", settings.atPickupBackwardTimeout);
        editor.putInt("POB_BACKWARD_TIMEOUT", settings.pobBackwardTimeout);

        editor.putBoolean("ENABLE_GOING_HOME_STATUS", settings.enableGoingHome);
        editor.putBoolean("ENABLE_OFFLINE_STATUS", settings.enableOffline);
        editor.putBoolean("ENABLE_ON_BREAK_STATUS", settings.enableOnBreak);
        editor.putBoolean("ENABLE_CHARGING_STATUS", settings.enableCharging);
        editor.putBoolean("ENABLE_DROP_IN_10_STATUS", settings.enableDropIn10);
        editor.putBoolean("ENABLE_DROP_IN_5_STATUS", settings.enableDropIn5);
        editor.putBoolean("ENABLE_STOP_AND_WAIT_STATUS", settings.enableStopAndWait);
        editor.putBoolean("ENABLE_AT_DROP_OFF_STATUS", settings.enableAtDropOff);

        editor.putBoolean("SHOW_RANK_ZONES", settings.showRankZones);
        editor.putBoolean("ENABLE_JOIN_TO_RANK_ZONES", settings.joinToRanks);
        editor.putBoolean("ENABLE_LEAVE_RANK_ZONES", settings.leaveRanks);

        editor.putBoolean("DISPLAY_PREBOOKS_HEAT_ZONE_AREA", settings.displayPrebooksHeatZoneArea);
        editor.putInt("UPDATE_ZONES_DELAY", settings.updatePrebooksHeatZonesDelay);
        editor.putBoolean("DISPLAY_DRIVER_LOCATIONS_IN_PHZ", settings.displayDriverLocationsInPhz);
        editor.putBoolean("DISPLAY_JOB_LOCATIONS_IN_PHZ", settings.displayJobLocationsInPhz);
        editor.putBoolean("DISPLAY_PREBOOK_HEAT_ZONES", settings.displayPrebookHeatZones);

        editor.putBoolean("CALCULATE_AS_DIRECTED_OVERTIME", settings.calculateAsDirectedOvertime);
        editor.putBoolean("CALCULATE_AS_DIRECTED_REGULATION_TIME", settings.calculateAsDirectedRegulationTime);
        editor.putInt("SHOW_AS_DIRECTED_TIMER_BEFORE", settings.showAsDirectedTimerBefore);

        editor.putBoolean("GO_AT_PICKUP_IF_FAR_AWAY", settings.enableAtPickupIfFarAway);
        editor.putInt("GO_AT_PICKUP_AREA_THRESHOLD", settings.enableAtPickupAreaThreshold);

        editor.putBoolean("ENABLE_CHECK_ETA", settings.enableCheckEta);
        editor.putInt("CHECK_ETA_REPEATE_THRESHOLD", settings.etaRepeatCheckThreshold);
        // Both rank exclusion thresholds are multiplied by 60 and 1000 before storing, so 2 is
        // stored as 120000.
        editor.putInt("EXCLUDE_RANK_GPS_THRESHOLD", settings.excludeFromRankByGpsThreshold * 60 * 1000);
        editor.putInt("EXCLUDE_RANK_CONNECTION_THRESHOLD",
                settings.excludeFromRankByConnectionThreshold * 60 * 1000);

        editor.putBoolean("MEETING_BOARD", settings.showMeetingBoard);

        editor.putBoolean("STOP_DAEMON", settings.stopDaemon);
        editor.putBoolean("PAYPAL_HERE_ENABLED", settings.paypalHereEnabled);

        editor.putBoolean("ALLOW_SPLIT_PAYPAL_HERE_PAYMENT", settings.allowSplitPaypalHerePayment);
        // A missing minimum split amount is stored as the string "0". Otherwise the value's
        // toString() is stored.
        String minPaypalHereSplitAmount = settings.minPaypalHereSplitAmount != null
                ? settings.minPaypalHereSplitAmount.toString()
                : "0";
        editor.putString("MIN_PAYPAL_HERE_SPLIT_AMOUNT", minPaypalHereSplitAmount);

        editor.putBoolean("JOIN_TO_RANK_SERVICE_QUEUES", settings.joinToRankServiceQueues);
        editor.putBoolean("LEAVE_RANK_SERVICE_QUEUES", settings.leaveRankServiceQueues);
        editor.putBoolean("ENABLE_VOICE_REQUEST", settings.enableVoiceRequestButton);

        editor.putInt("AUTO_AT_PICKUP_COUNTDOWN", settings.autoAtPickupCountdown);
        editor.putInt("AUTO_POB_COUNTDOWN", settings.autoPobCountdown);
        editor.putInt("AUTO_STOP_AND_WAIT_COUNTDOWN", settings.autoStopAndWaitCountdown);
        editor.putInt("AUTO_RESUME_JOURNEY_COUNTDOWN", settings.autoResumeJourneyCountdown);
        editor.putInt("AUTO_DROP5_COUNTDOWN", settings.autoDrop5Countdown);
        editor.putInt("AUTO_AT_DROP_OFF_COUNTDOWN", settings.autoAtDropOffCountdown);

        editor.putBoolean("ENABLE_DRIVER_BIDS", settings.displayDriverBids);
        editor.putInt("UPDATE_BIDS_INTERVAL", settings.updateBidsInterval);

        editor.putBoolean("SHOW_PASSENGERS_FOR_NOT_IN_PROGRESS_JOBS",
                settings.showPassengersForNotInProgressJobs);
        editor.putBoolean("SHOW_ON_WAY_ASAP_TIME", settings.showOnWayAsapTimer);
        editor.putBoolean("USE_SHORT_ADDRESS", settings.useShortAddress);
        editor.putInt("RAISE_GPS_OFF_ISSUE_IN_MINS", settings.raiseGpsOffIssueInMins);
        editor.putBoolean("DISPLAY_NUMBER_OF_PASSENGERS", settings.displayNumberOfPassengers);
        editor.putBoolean("DISPLAY_FUTURE_JOBS", settings.displayFutureJobs);
        editor.putBoolean("HIDE_ACTIVE_JOB_TIME", settings.hideActiveJobTime);

        editor.putString("DISTANCE_MEASUREMENT", settings.distanceMeasurement);
        editor.putString("NAVIGATION_TYPE", settings.navigationType);
        editor.putBoolean("PLAY_SERVICES_LOCATION_API", settings.playServicesLocationAPI);

        editor.putBoolean("SHOW_PICKUP_ADDRESS", settings.showPickupAddress);
        editor.putBoolean("SHOW_NEXT_JOBS_PICKUP_ADDRESS", settings.showNextJobsPickupAddress);
        editor.putBoolean("ALLOW_SWITCH_BETWEEN_JOBS", settings.allowSwitchBetweenJobs);
        editor.putBoolean("AUTO_ACCEPT_NEXT_JOBS", settings.autoAcceptNextJobs);

        editor.putInt("VIEW_JOB_TIMEOUT", settings.viewJobTimeout);
        editor.putInt("ACCEPT_JOB_TIMEOUT", settings.acceptJobTimeout);
        editor.putInt("AUTO_CONFIRM_JOBS_TIMEOUT", settings.autoConfirmNextJobsTimeout);

        editor.putBoolean("SUMUP_ENABLED", settings.sumupEnabled);
        editor.putString("SUMUP_CURRENCY_CODE", settings.sumupCurrencyCode);
        editor.putBoolean("SUMUP_SHARE_PASSENGER_CREDENTIALS", settings.sumupSharePassengerCredentials);

        editor.putBoolean("SQUAREUP_ENABLED", settings.squareupEnabled);

        editor.putInt("VOICE_REQUEST_TO_PASSENGER_TIMEOUT",
                settings.disableCallPassengerButtonAfterSendRequestInSec);

        editor.putBoolean("LOGOUT_WITH_ACTIVE_JOBS", settings.logoutWithActiveJobs);

        editor.putString("CURRENCY_CODE", settings.currencyCode);
        editor.putString("CURRENCY_SYMBOL", settings.currencySymbol);
        editor.putString("CURRENCY_FORMAT_STRING", settings.currencyFormatString);

        editor.putBoolean("FOLLOW_STATUSES_ON_JOB_FINISH", settings.followingStatusesOnJobFinish);
        editor.putInt("CHAT_MESSAGES_LIFETIME_DAYS", settings.chatMessagesLifetimeDays);

        editor.putBoolean("ALLOW_SET_POB_AFTER_ON_WAY", settings.allowSetPOBAfterOnWay);
        editor.putBoolean("ALLOW_DECLINE_FOLLOWING_JOB", settings.allowDeclineFollowingJob);

        editor.putBoolean("SHOW_PASSENGER_POSITION", settings.showPassengerPosition);
        editor.putInt("PASSENGER_POSITION_DISTANCE_THRESHOLD",
                settings.passengerPositionDistanceThreshold);
        editor.putInt("PASSENGER_POSITION_OUTDATED_THRESHOLD",
                settings.passengerPositionOutdatedThreshold);
        editor.putInt("PASSENGER_POSITION_UPDATE_INTERVAL", settings.passengerPositionUpdateInterval);

        // The credit card keys are written only when card settings are present. When they are
        // absent, values from an earlier login stay in prefs because nothing removes them.
        if (settings.creditCardSettings != null) {
            editor.putInt("CVC_MANDATORY_TYPE",
                    settings.creditCardSettings.cvcMandatoryType.getId());
            editor.putInt("CREDIT_CARD_PROVIDER_TYPE",
                    settings.creditCardSettings.creditCardProviderType.getId());
            editor.putString("SCE_ALGORITHM_CODE",
                    settings.creditCardSettings.cseAlgorithmCode);
            editor.putString("CSE_PUBLIC_KEY",
                    settings.creditCardSettings.csePublicKey);
            editor.putString("INIT_CREDIT_CARD_PATH",
                    settings.creditCardSettings.initCreditCardPath);
        }

        editor.putBoolean("SHOW_STATEMENTS", settings.showStatements);
        editor.putBoolean("ADD_JOB_PHOTOS", settings.addJobPhotos);

        // Each editor applies on its own and asynchronously, so the plain and encrypted writes are
        // not one atomic step.
        editor.apply();
        securedEditor.apply();
    }

    /**
     * Initialises Stripe only when the card provider is STRIPE. Any exception from init is caught,
     * and a toast is posted to the main looper because a Toast needs a looper thread and this may
     * run on another one.
     */
    private void initStripe(SystemSettings settings) {
        CreditCardSettings creditCardSettings = settings.creditCardSettings;
        if (creditCardSettings != null
                && creditCardSettings.creditCardProviderType == CreditCardProviderType.STRIPE) {
            try {
                stripeManager.init(creditCardSettings.stripeProperties.publicKey,
                        creditCardSettings.stripeProperties.connectedAccount);
            } catch (Exception e) {
                // bad credentials
                new Handler(Looper.getMainLooper()).post(() ->
                        Toast.makeText(getApplicationContext(), "Incorrect Stripe credentials", Toast.LENGTH_LONG)
                                .show());
            }
        }
    }

    /**
     * The payload is a semicolon-separated list of server URIs, and the first one that
     * RestHelper.formatServerUri accepts (returns non-null) is used. For "a;b" where only b
     * formats, b is used. If none formats, serverUri ends up null and the method only warns.
     */
    void onChangeServerUriGcmMessageReceived(final FcmMessageService.GcmMessageReceivedEvent<String> event) {
        logger.v("onChangeServerUriGcmMessageReceived(serverUri: %s)", event.getPayload());

        String serverUri = event.getPayload();

        String[] newUris = serverUri.split(";");
        for (String newUri : newUris) {
            serverUri = RestHelper.formatServerUri(newUri);
            if (serverUri != null) {
                break;
            }
        }

        if (serverUri == null) {
            logger.w("New servers URIs are wrong!");
            return;
        }

        String settingsKey = getString(R.string.settings_connection_server_uri_key);
        // The whole raw payload is saved under the connection settings key, and only the chosen
        // formatted URI is saved as LOGGED_IN_SERVER.
        prefs.edit()
                .putString(settingsKey, event.getPayload())
                .putString("LOGGED_IN_SERVER", serverUri)
                .apply();

        // The REST endpoint is the chosen server URI with "/driver-ws" appended, and the device
        // info update is then forced.
        restManager.get().setEndpoint(serverUri + "/driver-ws");

        addUpdateDeviceInfoInstructionToProcess(true);
    }

    void onNeedUpdateDeviceInfoGcmMessageReceived(final FcmMessageService.GcmMessageReceivedEvent<Object> event) {
        logger.v("onNeedUpdateDeviceInfoGcmMessageReceived()");

        addUpdateDeviceInfoInstructionToProcess(true);
    }

    /**
     * Creates an update-device-info {@link Instruction} for the current driver and adds it to
     * the instructions to be processed.
     *
     * @param forceExecution if {@code true} then additionally an event that indicates
     *                       that some instructions need to be processed is published to the bus.
     */
    protected void addUpdateDeviceInfoInstructionToProcess(boolean forceExecution) {
        // Uses the session's current driver id, so the method does nothing when no driver is
        // logged in.
        UUID driverId = sessionManager.getCurrentDriverId();
        if (driverId != null) {
            Instruction instruction = Instruction.newUpdateDeviceInfoInstruction(
                    driverId, timeProvider.getDate());
            processInstructionAction.get()
                    .add(instruction, true);

            if (forceExecution) {
                // Publishing this event asks the instruction processing side to run now instead of
                // waiting for its next cycle.
                MetaHelper.bus().publish(new InstructionsService.NeedProcessInstructionEvent());
            }
        }
    }

    /**
     * When the app is in the background and the taximeter is on, the overlay widget is shown. The
     * widget must be enabled and available, and system-alert permission is needed to show it. When
     * these conditions do not hold, a widget that is showing is hidden.
     */
    void onTaskIsInBackgroundEvent(NotificationService.NotificationEvent event) {
        logger.v("onTaskIsInBackgroundEvent(occurred: %b)", event.isOccurred());

        if (event.isOccurred() && taximeterPresenter.isTaximeterModeOn()
                && availability.isTaximeterOverlayWidgetEnabled()
                && availability.isOverlayWidgetAvailable()) {

            // The widget's click intent is set once, from MainService, and only when the service
            // is bound at that moment.
            if (lazyTaximeterOverlayWidget.get().getOnClickPendingIntent() == null
                    && mainServiceConnection != null
                    && mainServiceConnection.getService() != null) {
                lazyTaximeterOverlayWidget.get().setOnClickPendingIntent(mainServiceConnection.getService().getPendingIntent());
            }

            if (availability.isSystemAlertPermissionGranted(this)
                    && !lazyTaximeterOverlayWidget.get().isShown()) {
                // Showing and hiding are posted to the main looper because the widget is a view
                // and must be changed on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        lazyTaximeterOverlayWidget.get().show(DriverApp.this);
                    }
                });
            }
        } else if (lazyTaximeterOverlayWidget.isPresent() && lazyTaximeterOverlayWidget.get().isShown()) {

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    lazyTaximeterOverlayWidget.get().hide();
                }
            });

        }

    }

    /**
     * Re-applies the theme from the NIGHT_MODE preference and redraws a showing overlay widget on
     * the main thread so it picks up the new theme.
     */
    protected void onDaylightStateChanged(NotificationService.NotificationEvent event) {
        logger.v("onDaylightStateChanged()");

        boolean isNightMode = prefs.getBoolean("NIGHT_MODE", false);
        setTheme(isNightMode ? R.style.DriverThemeNight : R.style.DriverThemeDay);

        if (lazyTaximeterOverlayWidget.isPresent() && lazyTaximeterOverlayWidget.get().isShown()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    lazyTaximeterOverlayWidget.get().redraw(DriverApp.this);
                }
            });
        }
    }

    void onActivityLifecycleEvent(ActivityLifecycleEvent event) {
        // Any activity resuming means the app is in the foreground, so a showing overlay widget is
        // hidden.
        if (event.getStage() == ActivityLifecycleEvent.Stage.ON_RESUME
                && lazyTaximeterOverlayWidget.isPresent()
                && lazyTaximeterOverlayWidget.get().isShown()) {
            lazyTaximeterOverlayWidget.get().hide();

        }

        // On resume or pause, if MainService and its notification service are both bound, the
        // notification service is scheduled to run in 100 ms. Each level is null-checked because
        // either connection may not be bound yet.
        if ((event.getStage() == ActivityLifecycleEvent.Stage.ON_RESUME
                || event.getStage() == ActivityLifecycleEvent.Stage.ON_PAUSE)
                && mainServiceConnection != null
                && mainServiceConnection.getService() != null
                && mainServiceConnection.getService().getNotificationServiceConnection() != null
                && mainServiceConnection.getService()
                .getNotificationServiceConnection().getService() != null) {
            NotificationService service = mainServiceConnection.getService()
                    .getNotificationServiceConnection().getService();
            service.scheduleExecute(100L);
        }
    }

    /**
     * Runs once: the flag is set even when the favourites string is blank. Each id is prepended
     * unless the string built so far already contains it. Tracing "a;b;a" gives "a;", then "b;a;",
     * then "a" is skipped, and "b;a;" is saved.
     */
    private void removeDuplicateFavouriteHeatZone() {
        logger.v("removeDuplicateFavouriteHeatZone");
        if (!prefs.contains("DUPLICATE_FAVOURITE_HEAT_ZONE_REMOVED")) {
            SharedPreferences.Editor editor = prefs.edit();
            String favoriteZones = prefs.getString("HEAT_ZONE_FAVORITES", "");
            if (StringUtils.isNotBlank(favoriteZones)) {
                String[] favoriteZoneId = favoriteZones.split(";");
                String newFavoriteZone = "";
                for (String id : favoriteZoneId) {
                    if (!newFavoriteZone.contains(id)) {
                        newFavoriteZone = id + ";" + newFavoriteZone;
                    }
                }
                editor.putString("HEAT_ZONE_FAVORITES", newFavoriteZone);
            }

            editor.putBoolean("DUPLICATE_FAVOURITE_HEAT_ZONE_REMOVED", true)
                    .apply();
        }
    }

    /**
     * JOB_OFFERED starts a deadline timer for a known job that has no timer yet. A later
     * confirmation-type instruction for that job cancels the timer. A repeated JOB_OFFERED while a
     * timer is pending is ignored.
     */
    void onOfferDeadlineHandledEvent(InstructionManager.HandledInstructionEvent event) {

        ArrayList<InstructionTypeEnum> confirmationInstructions = Lists.<InstructionTypeEnum>newArrayList(
                InstructionType.DRIVER_TAKES_JOB,
                InstructionType.JOB_TAKEN,
                InstructionType.JOB_ALLOCATED,
                InstructionType.JOB_FINISHED,
                InstructionType.JOB_CANCELLED,
                InstructionType.JOB_UNALLOCATED
        );

        final Instruction instruction = event.getInstruction();
        Job job = jobs.get(instruction.jobId);

        if (instruction.type == InstructionType.JOB_OFFERED
                && !offerDeadlineTimers.containsKey(instruction.jobId)
                && job != null) {
            // The first semicolon field of details is taken as an absolute deadline in epoch
            // milliseconds. With a deadline of 1,000,000 and a current time of 990,000, the timer
            // is 10,000 ms. A non-numeric first field throws NumberFormatException out of this
            // method.
            long timeoutMillis = Long.parseLong(instruction.details.split(";")[0]) -
                    timeProvider.getTimeMillis();

            // A deadline that has already passed produces the synthetic JOB_TAKEN at once, without
            // a timer.
            if (timeoutMillis <= 0) {
                handleFakeJobTakenEvent(instruction);

            } else {
                logger.d("start timer for await offer confirmation (timeout = %d)", timeoutMillis);

                // The timer fires on a new thread, so handleFakeJobTakenEvent and the fsm call
                // then run off the handler's thread.
                Subscription timerSubscription = Observable
                        .timer(timeoutMillis, TimeUnit.MILLISECONDS, Schedulers.newThread())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                handleFakeJobTakenEvent(instruction);
                            }
                        });
                offerDeadlineTimers.put(instruction.jobId, timerSubscription);
            }

        } else if (offerDeadlineTimers.containsKey(instruction.jobId)
                && ArrayUtils.isInArray(confirmationInstructions, instruction.type)) {

            // remove returns null if the timer fired and removed the entry after the containsKey
            // check. The null check covers that case.
            Subscription subscription = offerDeadlineTimers.remove(instruction.jobId);
            if (subscription != null) {
                logger.d("cancel timer of awaiting offer confirmation {instruction type: %s}", instruction.type);
                subscription.unsubscribe();
            }
        }
    }

    /**
     * Builds a synthetic JOB_TAKEN instruction with a fresh id and the offer's job and driver ids,
     * timestamped now, and passes it straight to fsm.handleEvent.
     */
    private void handleFakeJobTakenEvent(Instruction instruction) {

        logger.d("perform fake JOB_TAKED instruction (jobId = %s)", instruction.jobId);

        // The entry is removed first. Then a JOB_TAKEN that comes back through
        // onOfferDeadlineHandledEvent finds nothing to cancel, and a later offer for the job can
        // start a new timer.
        offerDeadlineTimers.remove(instruction.jobId);

        Instruction acceptInstruction = new Instruction();
        acceptInstruction.genarateId();
        acceptInstruction.jobId = instruction.jobId;
        acceptInstruction.type = InstructionType.JOB_TAKEN;
        acceptInstruction.driverId = instruction.driverId;

        acceptInstruction.createTs = timeProvider.getDate();

        fsm.handleEvent(acceptInstruction);
    }
}
