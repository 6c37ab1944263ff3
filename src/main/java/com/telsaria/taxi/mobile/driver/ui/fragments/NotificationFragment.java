/*
 * Shows a row of notification icons for a driver's job inside a LinearLayout of the host activity,
 * and keeps the list behind that row in step with events from a bound notification service,
 * service errors and failed server responses. Each handler adds or removes a NotificationItem,
 * looked up by its code, in a synchronized list and then rebuilds the row through
 * updateViewsOnUiThread. A main-thread runnable polls every five seconds to reveal delayed icons
 * and to drop or re-arm expired items. Items with an expiration callback are not dropped; instead
 * the callback raises a repeating alert and a dialog, and a DISMISS dialog event carrying the
 * item's CODE pushes its expiry forward and stops the alert. Instances must come from newInstance,
 * because initViews and the job checks read retainContext.
 */
package com.telsaria.taxi.mobile.driver.ui.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.common.base.Objects;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.io.CharStreams;
import com.google.common.io.Closeables;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.rest.UnsuccessfulResponseEvent;
import com.telsaria.china.services.LocalBinderServiceConnection;
import com.telsaria.china.ui.OnOneClickAdapter;
import com.telsaria.china.ui.dialogs.BaseDialogFragment;
import com.telsaria.china.ui.dialogs.ConfirmDialogFragment;
import com.telsaria.china.ui.dialogs.DialogEventType;
import com.telsaria.china.ui.dialogs.MessageDialogFragment;
import com.telsaria.china.ui.fragments.ChinaFragment;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.app.ServiceExceptionHandler;
import com.telsaria.taxi.mobile.driver.services.NotificationService;
import com.telsaria.taxi.mobile.driver.services.NotificationService.NotificationType;
import com.telsaria.taxi.mobile.driver.ui.DriverAlertManager;
import com.telsaria.taxi.mobile.driver.ui.activities.MainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.brooth.jeta.eventbus.BaseMessage;

public class NotificationFragment extends ChinaFragment {

    /**
     * Codes identify each kind of item, and getNotificationByCode finds items by them. The
     * handlers here add an item for a code only when none with that code is present.
     */
    public static final String GPS_NOT_AVAILABLE_NOTIFICATION_CODE  = "GPS_NOT_AVAILABLE";
    public static final String GPS_IS_OFF_NOTIFICATION_CODE = "GPS_IS_OFF";
    public static final String NO_SERVER_CONNECTION_NOTIFICATION_CODE = "NO_SERVER_CONNECTION";
    public static final String SERVER_ERROR_NOTIFICATION_CODE = "SERVER_ERROR";
    public static final String SERVICE_ERROR_NOTIFICATION_CODE = "SERVICE_ERROR";
    public static final String FATAL_ERROR_NOTIFICATION_CODE = "FATAL_ERROR";
    /**
     * Codes for the job timing items, which are driven both by checkJobDateStates and by TOO_EARLY
     * or TOO_LATE service events.
     */
    public static final String TOO_EARLY = "TOO_EARLY";
    public static final String TOO_LATE = "TOO_LATE";

    protected Resources resources;
    protected Logger logger;
    protected Logger daLogger;
    protected SharedPreferences prefs;
    protected EventBus bus;
    protected DriverAlertManager alertManager;
    protected ActionExecutor actionExecutor;
    protected TimeProvider timeProvider;

    /**
     * Shared by the polling runnable, the event handlers and updateViews. updateViews iterates
     * while holding the list lock, while the polling checks iterate over a copy so that removals
     * during their loop do not disturb the iteration.
     */
    protected final List<NotificationItem> notifications = Collections.synchronizedList(new ArrayList());

    /**
     * Seconds that a new connection or GPS-unavailable icon stays hidden before it shows; read
     * from resources in initViews, and a value of 0 or less shows the icon at once.
     */
    protected int delayBeforeConnectionProblemsWarning = 0;
    protected int delayBeforeGpsProblemsWarning = 0;
    /**
     * Read from resources in initViews; these gate handling of TOO_EARLY and TOO_LATE service
     * events.
     */
    protected boolean showEarlyNotification = true;
    protected boolean showLateNotification = true;

    protected LinearLayout notificationsLayout;
    protected View.OnClickListener iconOnClickListener;

    /**
     * Created in bindServices. checkJobDateStates treats a null connection or service as having no
     * job state and removes both timing items.
     */
    protected LocalBinderServiceConnection<NotificationService> serviceConnection;

    /**
     * Non-null while a repeating alert runs, so alert() starts at most one; a DISMISS dialog event
     * cancels it and sets it back to null.
     */
    protected Timer alertTimer;

    /**
     * Holds the latest countdown timer started for the mock-location dialog, so onDestroy can
     * cancel it.
     */
    protected Timer mockLocationShutdownTimer;

    /**
     * Bound to the main looper, so the polling runnable and its checks run on the UI thread.
     */
    protected final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * Set only by newInstance; it carries the job id and the id of the layout that holds the
     * icons.
     */
    protected RetainContext retainContext;

    /**
     * Serializable holder for the job id (may be null, meaning no job) and the host layout id.
     */
    protected static class RetainContext implements Serializable {
        UUID jobId;
        int notificationLayoutResId;
    }

    /**
     * Self-rescheduling poll: each run reveals icons whose appearance time has passed, handles
     * expired items, then posts itself again 5 seconds later. onDestroy removes the pending post,
     * which ends the loop.
     */
    protected final Runnable expiredNotificationsTimerTask = new Runnable() {
        @Override
        public void run() {
            checkDelayedNotifications();
            checkExpiredNotifications();
            mainThreadHandler.postDelayed(this, 5 * 1000);

        }
    };

    /**
     * Factory that fills retainContext; initViews dereferences it and reads the layout id from it,
     * so the fragment must be created here.
     */
    public static NotificationFragment newInstance(UUID driverJobId, int notificationLayoutResId) {
        NotificationFragment res = new NotificationFragment();

        res.retainContext = new RetainContext();
        res.retainContext.jobId = driverJobId;
        res.retainContext.notificationLayoutResId = notificationLayoutResId;

        return res;
    }

    @Override
    protected void bindServices(Context appContext) {
        super.bindServices(appContext);

        // When the service connects, job timing is re-evaluated so the TOO_EARLY and TOO_LATE
        // items match what the service reports for the current job.
        serviceConnection = new LocalBinderServiceConnection<NotificationService>() {
            @Override
            public void onServiceConnected(final NotificationService service) {
                logger.d("connected to notification service");
                checkJobDateStates();
            }
        };

        // BIND_AUTO_CREATE starts the service if needed; unbindServices releases this same
        // connection.
        Intent intent = new Intent(appContext, NotificationService.class);
        appContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void initViews() {
        // Resource settings are read before the first poll runs so that the delay and visibility
        // flags are in place for it.
        delayBeforeConnectionProblemsWarning = getResources().getInteger(R.integer.delayBeforeConnectionProblemsWarning);
        showEarlyNotification=getResources().getBoolean(R.bool.showEarlyNotification);
        showLateNotification = getResources().getBoolean(R.bool.showLateNotification);
        delayBeforeGpsProblemsWarning = getResources().getInteger(R.integer.delayBeforeGpsProblemsWarning);

        // Calling run directly performs the first check now and starts the five-second cycle
        // through its own postDelayed.
        expiredNotificationsTimerTask.run();

        // The layout is looked up in the host activity rather than in this fragment's view, using
        // the id given to newInstance; a missing layout is a hard failure.
        notificationsLayout = (LinearLayout) getActivity().findViewById(retainContext.notificationLayoutResId);
        if (notificationsLayout == null) {
            throw new IllegalStateException("no LinearLayout with id = " + retainContext.notificationLayoutResId);
        }

        // A click finds the item whose recorded image view id matches the clicked view and shows
        // its title and description in a dialog with the icon for its level. The ids are assigned
        // in updateViews, so only icons from the latest rebuild match.
        iconOnClickListener = new OnOneClickAdapter() {
            @Override
            public void onOneClick(View view) {
                daLogger.v("notification fragment. icon click");
                for (NotificationItem i : notifications) {
                    if (i.notificationImageViewId == view.getId()) {
                        MessageDialogFragment dialogFragment =
                                MessageDialogFragment.newInstance(
                                        0,
                                        i.title,
                                        i.description,
                                        getNotificationDrawableId(i));
                        dialogManager.postOnce(dialogFragment, "NOTIFICATION_DIALOG");
                        return;
                    }
                }
            }

        };

        // A cause stored under the fatal-error key becomes an error item whenever the key exists
        // and no such item is already in the list.
        if (prefs.contains("FATAL_ERROR_FORCE_CLOSE_CAUSE") && getNotificationByCode(FATAL_ERROR_NOTIFICATION_CODE) == null) {
            NotificationItem fatalErrorNotificationItem = new NotificationItem(
                    FATAL_ERROR_NOTIFICATION_CODE,
                    resources.getString(R.string.notificationsFragment_fatalError),
                    prefs.getString("FATAL_ERROR_FORCE_CLOSE_CAUSE", null),
                    R.drawable.icon__exception,
                    NotificationLevel.ERROR);

            // Expires 10000 ms from now; since removal happens on a poll, the item disappears
            // roughly 10 to 15 seconds later.
            updateNotificationExpirationDate(fatalErrorNotificationItem, 10000);
            addNotification(fatalErrorNotificationItem);
        }
    }

    /**
     * For each item whose appearance time has passed, makes its icon visible. If the fragment is
     * detached the whole pass stops; if the icon is not in the layout yet, the item is skipped and
     * retried on the next poll.
     */
    protected void checkDelayedNotifications() {
        List<NotificationItem> copiedNotifications = new ArrayList<>(notifications);
        for (final NotificationItem i : copiedNotifications) {
            if (i.appiranceDate != null && timeProvider.getDate().after(i.appiranceDate)) {
                if (!isAdded()) return;
                final ImageView iv = (ImageView) notificationsLayout.findViewById(i.notificationImageViewId);
                if (iv == null) continue;
                // Clearing the date stops the item from being handled again and makes any later
                // rebuild create its icon visible.
                i.appiranceDate = null;

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * An expired item with a callback is removed only if the callback returns true; the GPS and
     * connection callbacks return false, so those items stay. Each removal triggers a rebuild of
     * the row.
     */
    protected void checkExpiredNotifications() {
        List<NotificationItem> copiedNotifications = new ArrayList<>(notifications);

        for (NotificationItem i : copiedNotifications) {
            if (isNotificationExpired(i)) {
                boolean performRemove = true;
                if (i.expirationCallable != null) {
                    performRemove = i.expirationCallable.call(i);
                }

                if (performRemove) {
                    removeNotification(i);
                    updateViewsOnUiThread();
                }
            }
        }

    }

    /**
     * Without a job id or a connected service, both timing items are removed. Otherwise the
     * service is asked whether the job is too late or too early, each check gated by its resource
     * flag; a missing item is added or a stale one removed, and the row is rebuilt only if
     * something changed. Example: service reports late and no TOO_LATE item exists, so one is
     * added, hasChanges becomes true and the views are refreshed.
     */
    protected void checkJobDateStates() {
        NotificationItem earlyNitification = getNotificationByCode(TOO_EARLY);
        NotificationItem lateNitification = getNotificationByCode(TOO_LATE);
        boolean hasChanges = false;

        if (retainContext.jobId == null || serviceConnection == null || serviceConnection.getService() == null) {
            if (earlyNitification != null) {
                removeNotification(earlyNitification);
                hasChanges = true;
            }
            if (lateNitification != null) {
                removeNotification(lateNitification);
                hasChanges = true;
            }
        } else {

            // The flag is read from resources on each call rather than from the field set in
            // initViews.
            boolean tooLate = getResources().getBoolean(R.bool.showLateNotification)
                    && serviceConnection.getService().isTooLate(retainContext.jobId);
            if (tooLate) {
                if (lateNitification == null) {
                    hasChanges |= addNotification(buildTooLateNotification());
                }
            } else if (lateNitification != null) {
                removeNotification(lateNitification);
                hasChanges = true;
            }
            boolean tooEarly = getResources().getBoolean(R.bool.showEarlyNotification)
                    && serviceConnection.getService().isTooEarly(retainContext.jobId);

            if (tooEarly) {
                if (earlyNitification == null) {
                    hasChanges |= addNotification(buildTooEarlyNotification());
                }
            } else if (earlyNitification != null) {
                removeNotification(earlyNitification);
                hasChanges = true;
            }
        }
        if (hasChanges) {
            updateViewsOnUiThread();
        }
    }

    /**
     * Does nothing when the job is unchanged, including null to null through Objects.equal;
     * otherwise stores the new job and re-evaluates its timing items.
     */
    public void updateViews(UUID jobId) {
        if (Objects.equal(retainContext.jobId, jobId)) return;
        retainContext.jobId = jobId;
        checkJobDateStates();
    }

    /**
     * Rebuilds the whole icon row under the list lock. Each icon gets a new random id that is
     * stored on its item, which lets the click listener and checkDelayedNotifications find it;
     * items still waiting for their appearance time start hidden. With an empty list the layout is
     * only hidden, and its old icons are not removed.
     */
    @Override
    public void updateViews() {
        if (!notifications.isEmpty()) {
            synchronized (notifications) {
                notificationsLayout.removeAllViews();

                Iterator<NotificationItem> iterator = notifications.iterator();
                while (iterator.hasNext()) {
                    NotificationItem notification = iterator.next();

                    ImageView iv = new ImageView(notificationsLayout.getContext());
                    // Ids are non-negative random ints, from 0 up to Integer.MAX_VALUE minus one.
                    iv.setId(new Random().nextInt(Integer.MAX_VALUE));
                    iv.setImageDrawable(notificationsLayout.getResources().getDrawable(notification.iconResId));
                    iv.setOnClickListener(iconOnClickListener);
                    iv.setVisibility((notification.appiranceDate != null) ? View.GONE : View.VISIBLE);
                    notification.notificationImageViewId = iv.getId();
                    notificationsLayout.addView(iv);
                }


                notificationsLayout.setVisibility(View.VISIBLE);
            }
        } else {
            notificationsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * ERROR and WARNING get their own dialog icons; every other level, which here is INFO, gets
     * the info icon.
     */
    protected int getNotificationDrawableId(NotificationItem notification) {
        if (notification.level == NotificationLevel.ERROR) {
            return R.drawable.icon_notification_error;
        } else if (notification.level == NotificationLevel.WARNING) {
            return R.drawable.icon_notification_warning;
        } else {
            return R.drawable.icon_notification_info;
        }
    }

    /**
     * Starts the repeating alert once, with a repeat delay taken from resources; a DISMISS dialog
     * event cancels it and allows a new one.
     */
    private void alert() {
        if (alertTimer != null) return;
        alertTimer = alertManager.alert(
                getResources().getInteger(R.integer.notificationAlertRepeatDelay),
                "notification-fragment",
                DriverAlertManager.DriverAlertEventType.OTHER);
    }

    /**
     * contains relies on NotificationItem equality, which is not overridden, so it only blocks
     * adding the very same object; callers prevent duplicate codes by checking
     * getNotificationByCode first. Returns true when added, which callers use as their change
     * flag. It does not refresh the views.
     */
    public boolean addNotification(NotificationItem item) {
        logger.i(String.format("adds notification \"%s\"", item.code));
        if (!notifications.contains(item)) {
            notifications.add(item);
            return true;
        }
        return false;
    }

    /**
     * Removes the item without refreshing the views; callers call updateViewsOnUiThread
     * themselves.
     */
    public void removeNotification(NotificationItem item) {
        logger.i(String.format("removes notification \"%s\"", item.code));
        notifications.remove(item);
    }

    /**
     * Dispatches a service event by type; "fixed" means the problem has cleared. Each branch adds
     * its item when the problem is reported and none exists, removes it once fixed, and refreshes
     * the row if something changed and the fragment is attached.
     */
    @SuppressWarnings("unused")
    void onNotificationServiceEvent(NotificationService.NotificationEvent e) {
        logger.v("onNotificationServiceEvent(type: %s, fixed: %b)", e.getType().toString(), e.isFixed());
        boolean hasChanges = false;

        if (e.getType() == NotificationType.TOO_EARLY
                && getActivity() != null
                && showEarlyNotification) {

            // An event whose JOB_ID differs from the current job returns from the whole method,
            // not just from this branch.
            if (!Objects.equal(retainContext.jobId, e.getData().getSerializable("JOB_ID"))) return;

            NotificationItem earlyNotification = getNotificationByCode(TOO_EARLY);

            if (!e.isFixed()) {
                if (earlyNotification == null) {
                    hasChanges = addNotification(buildTooEarlyNotification());
                }
            } else {
                if (earlyNotification != null) {
                    removeNotification(earlyNotification);
                    hasChanges = true;
                }
            }

            // The warning is logged whenever no refresh happens, including when nothing changed.
            if (hasChanges && isAdded()) {
                updateViewsOnUiThread();
            } else {
                logger.w("fragment not attached. ignore event");
            }
        }

        if (e.getType() == NotificationType.TOO_LATE
                && showLateNotification) {

            // Same job filter as above: a mismatched JOB_ID ends handling of the event.
            if (!Objects.equal(retainContext.jobId, e.getData().getSerializable("JOB_ID"))) return;

            NotificationItem lateNotification = getNotificationByCode(TOO_LATE);
            if (!e.isFixed()) {
                if (lateNotification == null) {
                    hasChanges = addNotification(buildTooLateNotification());
                }
            } else {
                if (lateNotification != null) {
                    removeNotification(lateNotification);
                    hasChanges = true;
                }
            }

            if (hasChanges && isAdded()) {
                updateViewsOnUiThread();
            } else {
                logger.w("fragment not attached. ignore event");
            }
        }

        // Mock location adds no item. When reported, it raises one alert, posts a dialog tagged
        // MOCK_LOCATION_ALERT and closes the top activities; when fixed, that dialog is dismissed.
        // The countdown to logout starts from the dialog's CREATED event in
        // onMockLocationDialogEvent.
        if (e.getType() == NotificationType.MOCK_LOCATION_ENABLED) {
            if (!e.isFixed()) {
                alertManager.alert();

                MessageDialogFragment mockLocationAlertDialog = MessageDialogFragment.newInstance(
                        -1,
                        R.string.notificationsFragment_mockLocationsTitle,
                        R.string.notificationsFragment_mockLocationsMsg,
                        R.drawable.icon_notification_error);

                dialogManager.post(mockLocationAlertDialog, "MOCK_LOCATION_ALERT");
                delegator.closeTopActivities();
            } else {
                dialogManager.dismiss("MOCK_LOCATION_ALERT");
            }
            return;
        }

        // GPS off adds an error item and asks the driver, in a confirm dialog, to open the
        // location settings. Any GPS-not-available item is removed in both cases, so only the off
        // icon shows.
        if (e.getType() == NotificationType.GPS_OFF) {
            NotificationItem gpsNotification = getNotificationByCode(GPS_IS_OFF_NOTIFICATION_CODE);
            boolean changed = false;
            if (!e.isFixed()) {
                if (gpsNotification == null) {
                    NotificationItem item = new NotificationItem(GPS_IS_OFF_NOTIFICATION_CODE,
                            resources.getString(R.string.notificationsFragment_gpsOffConnection),
                            resources.getString(R.string.notificationsFragment_gpsOffConnectionDesc),
                            R.drawable.icon__gps_error,
                            NotificationLevel.ERROR);
                    changed = addNotification(item);

                    ConfirmDialogFragment cd = ConfirmDialogFragment.newInstance(
                            R.string.notificationsFragment_openSystemLocationSettingsTitle,
                            R.string.notificationsFragment_openSystemLocationSettingsMsg,
                            R.string.notificationsFragment_openSystemLocationSettingsYes,
                            R.string.notificationsFragment_openSystemLocationSettingsNo);

                    dialogManager.post(cd, "OPEN_SYSTEM_LOCATION_SETTINGS");
                }

                NotificationItem gpsUnavalibaleNotification = getNotificationByCode(GPS_NOT_AVAILABLE_NOTIFICATION_CODE);
                if (gpsUnavalibaleNotification != null) {
                    removeNotification(gpsUnavalibaleNotification);
                    changed = true;
                }

            } else {
                // Once fixed, the settings prompt is dismissed together with the item.
                if (gpsNotification != null) {
                    changed = true;
                    removeNotification(gpsNotification);
                    dialogManager.dismiss("OPEN_SYSTEM_LOCATION_SETTINGS");
                }
            }
            if (changed && isAdded()) {
                updateViewsOnUiThread();
            } else {
                logger.w("fragment not attached. ignore event");
            }
            return;
        }

        if (e.getType() == NotificationType.GPS_UNAVAILABLE) {
            NotificationItem gpsNotification = getNotificationByCode(GPS_NOT_AVAILABLE_NOTIFICATION_CODE);
            boolean changed = false;
            if (!e.isFixed()) {
                if (gpsNotification == null) {
                    NotificationItem item = new NotificationItem(
                            GPS_NOT_AVAILABLE_NOTIFICATION_CODE,
                            resources.getString(R.string.notificationsFragment_gpsUnavailableConnection),
                            resources.getString(R.string.notificationsFragment_gpsUnavailableConnectionDesc),
                            R.drawable.icon__gps_warning,
                            NotificationLevel.WARNING);

                    // Lifetime comes from prefs in seconds, default 0; for example 30 gives 30000
                    // ms. At zero or below there is no expiry and no callback, so the item stays
                    // until the problem is fixed.
                    final int gpsNotAvailableAlertLifetimeMS = prefs.getInt("ALERT_GPS_NOT_AVAILABLE_LIFETIME", 0) * 1000;
                    if (gpsNotAvailableAlertLifetimeMS > 0) {
                        item.expirationDate = new Date(timeProvider.getTimeMillis() + gpsNotAvailableAlertLifetimeMS);
                        // When the item expires and the fragment is attached, the callback starts
                        // the repeating alert on the UI thread and posts a dialog carrying CODE
                        // and DELAY, so a later DISMISS event can push the expiry forward. A
                        // NotificationAlertEvent is published only when postOnce returns true.
                        item.expirationCallable = new NotificationExpirationCallback() {
                            @Override
                            public boolean call(final NotificationItem i) {
                                if (isAdded()) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            alert();

                                            MessageDialogFragment gpsUnavailableConnectionAlertDialog = MessageDialogFragment.newInstance(
                                                    0,
                                                    R.string.notificationsFragment_gpsUnavailableConnection_title,
                                                    R.string.notificationsFragment_gpsUnavailableConnection_msg,
                                                    R.drawable.icon_notification_warning);
                                            gpsUnavailableConnectionAlertDialog.putData("CODE", GPS_NOT_AVAILABLE_NOTIFICATION_CODE);
                                            gpsUnavailableConnectionAlertDialog.putData("DELAY", gpsNotAvailableAlertLifetimeMS);
                                            if (dialogManager.postOnce(gpsUnavailableConnectionAlertDialog, "GPS_NOT_AVAILABLE_ALERT")) {
                                                bus.publish(new NotificationAlertEvent());
                                            }
                                        }
                                    });
                                }

                                // Re-arms the expiry by one lifetime and returns false, so the
                                // item stays and the callback runs again one lifetime later.
                                i.expirationDate = new Date(timeProvider.getTimeMillis() + gpsNotAvailableAlertLifetimeMS);
                                return false;
                            }
                        };
                    }

                    // For example, a delay of 10 keeps the icon hidden for 10000 ms; the first
                    // poll after that makes it visible.
                    int appirancePeriodMS = delayBeforeGpsProblemsWarning * 1000;

                    if (appirancePeriodMS > 0) {
                        item.appiranceDate = new Date(timeProvider.getTimeMillis() + appirancePeriodMS);
                    }

                    changed = addNotification(item);
                }
            } else {
                // Once fixed, the alert dialog is dismissed and the item removed.
                if (gpsNotification != null) {
                    changed = true;
                    dialogManager.dismiss("GPS_NOT_AVAILABLE_ALERT");
                    removeNotification(gpsNotification);
                }
            }
            if (changed && isAdded()) {
                updateViewsOnUiThread();
            } else {
                logger.w("fragment not attached. ignore event");
            }
            return;
        }

        if (e.getType() == NotificationType.CONNECTION_PROBLEMS) {
            NotificationItem connectionNotification = getNotificationByCode(NO_SERVER_CONNECTION_NOTIFICATION_CODE);
            boolean changed = false;

            if (!e.isFixed()) {
                if (connectionNotification == null) {
                    NotificationItem item = new NotificationItem(NO_SERVER_CONNECTION_NOTIFICATION_CODE,
                            resources.getString(R.string.notificationsFragment_networkConnection),
                            resources.getString(R.string.notificationsFragment_networkConnectionDesc),
                            R.drawable.icon__connect_warning,
                            NotificationLevel.WARNING);
                    // Same setup as for GPS, except this callback does not re-arm the expiry. The
                    // item stays expired, so the callback runs on every five-second poll until a
                    // DISMISS event with this CODE sets a new expiry or the connection is fixed.
                    final int connectionProblemsAlertLifetimeMS = prefs.getInt("ALERT_CONNECTION_PROBLEMS_LIFETIME", 0) * 1000;
                    if (connectionProblemsAlertLifetimeMS > 0) {
                        item.expirationDate = new Date(timeProvider.getTimeMillis() + connectionProblemsAlertLifetimeMS);
                        item.expirationCallable = new NotificationExpirationCallback() {
                            @Override
                            public boolean call(final NotificationItem o) {
                                if (isAdded()) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            alert();

                                            MessageDialogFragment connectionAlertDialog = MessageDialogFragment.newInstance(
                                                    0,
                                                    R.string.notificationsFragment_networkConnectionAlert_title,
                                                    R.string.notificationsFragment_networkConnectionAlert_msg,
                                                    R.drawable.icon_notification_warning);
                                            connectionAlertDialog.putData("CODE", NO_SERVER_CONNECTION_NOTIFICATION_CODE);
                                            connectionAlertDialog.putData("DELAY", connectionProblemsAlertLifetimeMS);
                                            if (dialogManager.postOnce(connectionAlertDialog, "CONNECTION_PROBLEMS_ALERT")) {
                                                bus.publish(new NotificationAlertEvent());
                                            }
                                        }
                                    });
                                }

                                return false;
                            }
                        };
                    }

                    // Delay in ms before the icon appears, e.g. 15 seconds gives 15000; at zero or
                    // below the icon shows at once.
                    int delay = delayBeforeConnectionProblemsWarning * 1000;
                    if (delay > 0) {
                        item.appiranceDate = new Date(timeProvider.getTimeMillis() + delay);
                    }

                    changed = addNotification(item);
                }
            } else {
                if (connectionNotification != null) {
                    changed = true;
                    dialogManager.dismiss("CONNECTION_PROBLEMS_ALERT");
                    removeNotification(connectionNotification);
                }
            }
            if (changed && isAdded()) {
                updateViewsOnUiThread();
            } else {
                logger.w("fragment not attached. ignore event");
            }
        }
    }

    /**
     * Each call builds a new object, so only a code lookup, not addNotification, detects an
     * existing item of this kind.
     */
    protected NotificationItem buildTooEarlyNotification() {
        return new NotificationItem(TOO_EARLY,
                resources.getString(R.string.mainActivity_earlyNotification_title),
                resources.getString(R.string.mainActivity_earlyNotification_msg),
                R.drawable.icon__early,
                NotificationLevel.INFO);
    }

    public NotificationItem buildTooLateNotification() {
        return new NotificationItem(TOO_LATE,
                resources.getString(R.string.mainActivity_lateNotification_title),
                resources.getString(R.string.mainActivity_lateNotification_msg),
                R.drawable.icon__late,
                NotificationLevel.WARNING);
    }

    /**
     * The first error adds an item with the throwable's message that expires 30 seconds later.
     * Each further error while it exists appends a dot to its description and restarts the 30
     * seconds, so the dots count the repeats; for example "timeout" followed by two more errors
     * reads "timeout..".
     */
    @SuppressWarnings("unused")
    void onServiceErrorEvent(final ServiceExceptionHandler.ServiceException e) {
        logger.v("onServiceErrorEvent(" + e.getThrowable().getMessage()+")");

        final NotificationItem serviceErrorNotification = getNotificationByCode(SERVICE_ERROR_NOTIFICATION_CODE);
        if (serviceErrorNotification == null) {
            NotificationItem item = new NotificationItem(SERVICE_ERROR_NOTIFICATION_CODE,
                    resources.getString(R.string.notificationsFragment_serviceError),
                    e.getThrowable().getMessage(),
                    R.drawable.icon__exception,
                    NotificationLevel.ERROR);
            if (addNotification(item)) {
                updateViewsOnUiThread();
            }
            updateNotificationExpirationDate(item);
        } else {
            serviceErrorNotification.description += ".";
            updateNotificationExpirationDate(serviceErrorNotification);
        }
    }

    /**
     * Only events whose isResolved() is null are handled. A 500 response shows the body text; any
     * other code shows "code: message", e.g. "404: Not Found". Repeats are counted with dots and
     * extend the expiry, as for service errors.
     */
    @SuppressWarnings("unused")
    void onUnsuccessfulResponseEvent(final UnsuccessfulResponseEvent e) {
        if (e.isResolved() != null) return;

        logger.d("onUnsuccessfulResponseEvent()");

        final NotificationItem serverErrorNotification = getNotificationByCode(SERVER_ERROR_NOTIFICATION_CODE);
        if (serverErrorNotification == null) {
            String message = null;
            if (e.getResponse().code() == 500) {
                InputStream errorSource = null;
                Reader errorReader = null;
                try {
                    errorSource = e.getResponse().body().byteStream();
                    errorReader = new InputStreamReader(errorSource);
                    // The regex matches a literal backslash followed by n in the body and turns it
                    // into a real line break.
                    message = CharStreams.toString(errorReader).replaceAll("\\\\n", "\n");
                } catch (IOException ex) {
                    // If the body cannot be read, the exception message is shown instead.
                    message = ex.getMessage();
                } finally {
                    // Closing the underlying stream is enough; the reader only wraps it.
                    Closeables.closeQuietly(errorSource);
                }
            } else {
                message = e.getResponse().code() + ": " + e.getResponse().message();
            }
            NotificationItem item = new NotificationItem(SERVER_ERROR_NOTIFICATION_CODE,
                    resources.getString(R.string.notificationsFragment_serverError),
                    message,
                    R.drawable.icon__exception,
                    NotificationLevel.ERROR);
            if (addNotification(item)) {
                updateViewsOnUiThread();
            }
            updateNotificationExpirationDate(item);
        } else {
            serverErrorNotification.description += ".";
            updateNotificationExpirationDate(serverErrorNotification);
        }
    }

    /**
     * Default lifetime of 30000 ms, used for service and server error items.
     */
    private void updateNotificationExpirationDate(NotificationItem n) {
        updateNotificationExpirationDate(n, 30000);
    }

    private void updateNotificationExpirationDate(NotificationItem n, long period) {
        n.expirationDate = new Date(timeProvider.getTimeMillis() + period);
    }

    /**
     * An item without an expiry date never expires; one with a date expires only once the current
     * time is strictly after it.
     */
    private boolean isNotificationExpired(NotificationItem n) {
        return (n.expirationDate != null && timeProvider.getDate().after(n.expirationDate));
    }

    /**
     * Returns the first item with the given code, or null if none; code must not be null, since
     * equals is called on it.
     */
    private NotificationItem getNotificationByCode(final String code) {
        return Iterables.find(notifications, new Predicate<NotificationItem>() {
            public boolean apply(NotificationItem i) {
                return code.equals(i.code);
            }
        }, null);
    }

    /**
     * A positive answer opens the system location source settings; other event types are only
     * logged.
     */
    @SuppressWarnings("unused")
    void onOpenLocationSettingsDialogEvent(final BaseDialogFragment.DialogEvent e) {
        logger.v("onOpenLocationSettingsDialogEvent(type: %s)", e.getType().toString());

        if (e.getType() == DialogEventType.POSITIVE_BUTTON) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        }
    }

    /**
     * A positive answer publishes a logout event. On CREATED, a timer ticks each second for up to
     * 60 seconds, showing the seconds left on the positive button and publishing logout when time
     * runs out.
     */
    @SuppressWarnings("unused")
    void onMockLocationDialogEvent(final BaseDialogFragment.DialogEvent e) {
        logger.v("onMockLocationDialogEvent(type: %s)", e.getType().toString());

        if (e.getType() == DialogEventType.POSITIVE_BUTTON) {
            bus.publish(new MainActivity.NeedLogoutEvent());
        }

        if (e.getType() == DialogEventType.CREATED) {
            final BaseDialogFragment dialogFragment = e.getDialogFragment();

            // Uses uptime, so changes to the wall clock do not affect the countdown.
            final long exitTime = SystemClock.uptimeMillis() + 60 * 1000;

            final Timer shutdownTimer = new Timer("mock-location-shutdown");
            // The field keeps the latest timer so onDestroy can cancel it; the task cancels itself
            // through the local reference.
            mockLocationShutdownTimer = shutdownTimer;
            mockLocationShutdownTimer.schedule(new TimerTask() {
                protected int getDialogRefChecksCount = 0;

                @Override
                public void run() {
                    final AlertDialog d = (AlertDialog) dialogFragment.getDialog();
                    if (d == null) {
                        getDialogRefChecksCount++;
                        // If the dialog object is still null after 5 ticks, about 5 seconds, the
                        // timer gives up.
                        if (getDialogRefChecksCount == 5) {
                            shutdownTimer.cancel();
                        }
                    } else if (!d.isShowing() || !isAdded()) {
                        logger.d("cancel shutdown timer");
                        shutdownTimer.cancel();
                    } else {
                        // Integer division truncates, e.g. 59400 ms left shows 59; at 0 or below
                        // the dialog is dismissed and logout published.
                        final int countdown = (int) ((exitTime - SystemClock.uptimeMillis()) / 1000);
                        if (countdown <= 0) {
                            dialogManager.dismiss("MOCK_LOCATION_ALERT");
                            bus.publish(new MainActivity.NeedLogoutEvent());
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again on the UI thread, because the fragment may
                                    // have detached after the tick was posted.
                                    if (isAdded()) {
                                        d.getButton(AlertDialog.BUTTON_POSITIVE)
                                                .setText(getString(R.string.notificationsFragment_mockLocationsYes, countdown));
                                    }
                                }
                            });
                        }
                    }
                }
            }, 0, 1000);
        }
    }

    /**
     * On DISMISS, the item named by the dialog's CODE gets a new expiry of now plus DELAY ms; with
     * DELAY 30000 its callback does not fire again for at least 30 seconds. Any running repeating
     * alert is cancelled and cleared.
     */
    @SuppressWarnings("unused")
    void onAlertDialogEvent(final BaseDialogFragment.DialogEvent e) {
        logger.v("onAlertDialogEvent(tag: %s, type: %s)", e.topic(), e.getType().toString());

        if (e.getType() == DialogEventType.DISMISS) {
            NotificationItem n = getNotificationByCode(e.getData().getString("CODE"));
            if (n != null) {
                n.expirationDate = new Date(timeProvider.getTimeMillis() + e.getData().getInt("DELAY"));
            }
            if (alertTimer != null) {
                alertTimer.cancel();
                alertTimer = null;
            }
        }
    }

    /**
     * Releases the connection made in bindServices.
     */
    @Override
    protected void unbindServices(Context appContext) {
        super.unbindServices(appContext);

        appContext.unbindService(serviceConnection);
    }

    /**
     * Cancels both timers and removes the pending poll, so no callback touches the fragment after
     * it is destroyed.
     */
    @Override
    public void onDestroy() {
        logger.v("onDestroy()");
        super.onDestroy();

        if (alertTimer != null) alertTimer.cancel();
        if (mockLocationShutdownTimer != null) mockLocationShutdownTimer.cancel();

        mainThreadHandler.removeCallbacks(expiredNotificationsTimerTask);
    }

    /**
     * Published when an alert dialog is posted; receivers can mark it handled and check that flag.
     */
    public static class NotificationAlertEvent extends BaseMessage {
        protected boolean handled = false;

        public boolean isHandled() {
            return handled;
        }

        public void handle() {
            handled = true;
        }
    }

    /**
     * Called for an expired item; the return value decides whether checkExpiredNotifications
     * removes it.
     */
    public static interface NotificationExpirationCallback {
        public boolean call(NotificationItem o);
    }

    /**
     * Selects the icon of the item's detail dialog.
     */
    public static enum NotificationLevel {INFO, WARNING, ERROR}

    /**
     * Mutable item in the list. code names its kind, iconResId is the row icon,
     * notificationImageViewId is set on each rebuild, a null expirationDate never expires, and a
     * non-null appiranceDate keeps the icon hidden until that time has passed.
     */
    public static class NotificationItem implements Serializable {
        private static final long serialVersionUID = -4557709505398039058L;
        public String title;
        public String description;
        public int iconResId;
        public int notificationImageViewId;
        public Date expirationDate;
        public Date appiranceDate;
        public NotificationExpirationCallback expirationCallable;
        public String code;
        public NotificationLevel level;

        public NotificationItem(String code, String title, String description, int iconResId, NotificationLevel level) {
            this.code = code;
            this.title = title;
            this.description = description;
            this.iconResId = iconResId;
            this.level = level;
        }

        /**
         * The title is the text form used when an item is printed or logged.
         */
        @Override
        public String toString() {
            return title;
        }
    }
}
