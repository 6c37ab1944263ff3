/*
 * Runs as a foreground service with an ongoing notification that shows the driver's callsign and
 * working status, and holds the bindings to the driver's background services. onStartCommand posts
 * the idle notification and binds the remote control service. start(driverId) then injects
 * session-scoped fields, refreshes the notification, and either binds each schedule service or
 * gives an already bound one the new driver id. stop unbinds those services, then either refreshes
 * the notification or shuts everything down, depending on the STOP_DAEMON preference. stopDaemon
 * additionally unregisters event subscriptions and removes every notification. A null connection
 * field means that service is not bound.
 */
package com.telsaria.taxi.mobile.driver.services;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.telsaria.china.app.BeforeKillAppEvent;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.services.BaseService;
import com.telsaria.china.services.LocalBinderServiceConnection;
import com.telsaria.china.services.VoiceControlService;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.actions.driver.GetDriverStatusAction;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.ui.activities.LoginActivity;
import com.telsaria.taxi.mobile.driver.ui.presenters.fsm.PerformInstructionPresenter;

import java.util.UUID;

import javax.annotation.Nullable;

public class MainService extends BaseService {
    protected UUID driverId;

    /**
     * Builds a GetDriverStatusAction for a given driver id when the notification text is
     * refreshed.
     */
    protected MetaFactory metaFactory;

    /**
     * These connection fields are null until start binds them; bindToService uses that to choose
     * between binding and updating the driver id.
     */
    protected LocalBinderServiceConnection<DriverNetworkStatusService> dnsServiceConnection;

    protected LocalBinderServiceConnection<ChatService> chatServiceConnection;

    protected LocalBinderServiceConnection<TaximeterService> taximeterServiceConnection;

    protected LocalBinderServiceConnection<NotificationService> notificationServiceConnection;

    protected LocalBinderServiceConnection<PassengerChatService> passengerChatServiceConnection;

    protected LocalBinderServiceConnection<StabilityIssueService> stabilityIssueServiceConnection;

    protected LocalBinderServiceConnection<RemoteControlService> remoteControlServiceConnection;

    protected LocalBinderServiceConnection<RankPositionService> rankPositionConnection;

    protected LocalBinderServiceConnection<VoiceControlService> voiceServiceConnection;

    protected SharedPreferences prefs;

    protected DriverProvider drivers;

    protected NotificationManager notificationManager;

    /**
     * This intent opens when the notification is tapped; onStartCommand sets it to LoginActivity
     * and setPendingIntent can replace it.
     */
    protected PendingIntent pendingIntent;

    protected ActivityManager activityManager;

    protected SessionManager sessionManager;
    protected PerformInstructionPresenter performInstructionPresenter;
    protected TimeProvider timeProvider;
    protected DbManager dbManager;

    protected Logger logger;

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        logger.v("onStartCommand(flags = %d, startId = %d)", flags, startId);

        // FLAG_IMMUTABLE supplies the mutability flag that newer Android versions require on every
        // PendingIntent.
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, LoginActivity.class), PendingIntent.FLAG_IMMUTABLE);

        // The app uid serves as the notification id; updateNotificationStatus posts under the same
        // id, so it replaces this notification instead of adding another.
        startForeground(getApplicationInfo().uid, buildNotification(getString(R.string.mainService_idleMsg)));

        startRemoteControlService();

        // START_NOT_STICKY means the system does not recreate the service after killing it; it
        // only restarts when started again.
        return START_NOT_STICKY;
    }

    public void start(final UUID driverId) {
        logger.v("start()");

        this.driverId = driverId;
        // Injects this service from the current session's scope before the notification and
        // bindings below are used.
        MetaHelper.inject(sessionManager.getSessionMetaScope(), this);

        this.updateNotificationStatus();

        // On the first start the notification service is not yet bound, so this call does nothing;
        // on later starts it reaches the service that is already connected.
        clearMockLocationFixed();

        dnsServiceConnection = bindToService(DriverNetworkStatusService.class, dnsServiceConnection);
        chatServiceConnection = bindToService(ChatService.class, chatServiceConnection);
        taximeterServiceConnection = bindToService(TaximeterService.class, taximeterServiceConnection);
        stabilityIssueServiceConnection = bindToService(StabilityIssueService.class, stabilityIssueServiceConnection);
        notificationServiceConnection = bindToService(NotificationService.class, notificationServiceConnection);
        rankPositionConnection = bindToService(RankPositionService.class, rankPositionConnection);
        passengerChatServiceConnection = bindToService(PassengerChatService.class, passengerChatServiceConnection);

        // Unlike the schedule services, the voice connection is created and bound again on every
        // call and never receives the driver id.
        voiceServiceConnection = new LocalBinderServiceConnection<VoiceControlService>() {
            @Override public void onServiceConnected(final VoiceControlService service) {
                logger.d("connected to voice-command service");
            }
        };
        bindService(new Intent(this, VoiceControlService.class), voiceServiceConnection, BIND_AUTO_CREATE);
    }

    /**
     * With no existing connection, this creates one whose callback starts the service using the
     * driverId field as it stands at connect time, then binds with BIND_AUTO_CREATE. With an
     * existing connection whose service is connected, it passes the new driver id directly. When
     * the connection exists but is not yet connected, it only logs an error; the pending callback
     * will still read the current driverId once it connects.
     */
    protected <T extends DriverScheduleService> LocalBinderServiceConnection<T> bindToService(final Class<T> clazz, LocalBinderServiceConnection<T> serviceConnection) {
        if (serviceConnection == null) {
            serviceConnection = new LocalBinderServiceConnection<T>() {
                @Override
                public void onServiceConnected(final T service) {
                    logger.d("connected to " + clazz.getSimpleName());
                    service.start(driverId);
                }
            };
            bindService(new Intent(this, clazz), serviceConnection, BIND_AUTO_CREATE);
        }
        else {
            DriverScheduleService driverScheduleService = serviceConnection.getService();
            if (driverScheduleService != null) {
                logger.d("Update service driver ID for: " + clazz.getSimpleName());
                driverScheduleService.setDriverId(driverId);
            }
            else logger.e("Service %s is null", clazz.getSimpleName());

        }
        return serviceConnection;
    }

    /**
     * The remote control service is bound once per onStartCommand and stays bound through stop;
     * only stopDaemon releases it.
     */
    protected void startRemoteControlService() {
        if (remoteControlServiceConnection == null) {
            remoteControlServiceConnection = new LocalBinderServiceConnection<RemoteControlService>() {
                @Override public void onServiceConnected(final RemoteControlService service) {
                    logger.d("connected to remote control service");
                }
            };
            bindService(new Intent(this, RemoteControlService.class), remoteControlServiceConnection, BIND_AUTO_CREATE);
        }
    }

    /**
     * Stops the remote service's own work before unbinding, then clears the field so a later
     * onStartCommand can bind it again.
     */
    protected void stopRemoteControlService() {
        if (remoteControlServiceConnection != null) {
            if (remoteControlServiceConnection.getService() != null)
                remoteControlServiceConnection.getService().stopService();
            stopAndUnbindService(remoteControlServiceConnection);
            remoteControlServiceConnection = null;
        }
    }

    /**
     * Returns false when the voice service is not bound or not yet connected; otherwise it returns
     * the service's own start result.
     */
    public boolean startVoiceControlService() {
        if (voiceServiceConnection != null && voiceServiceConnection.getService() != null)
            return voiceServiceConnection.getService().start();
        return false;
    }

    public boolean stopVoiceControlService() {
        if (voiceServiceConnection != null && voiceServiceConnection.getService() != null)
            return voiceServiceConnection.getService().stop();
        return false;
    }

    public void setPendingIntent(final PendingIntent pi) {
        pendingIntent = pi;
        updateNotificationStatus();
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    interface MetaFactory {
        GetDriverStatusAction getDriverStatusAction(final UUID driverId);
    }

    /**
     * Runs GetDriverStatusAction synchronously and turns the result into a string resource name: a
     * status named X gives workingStatus_X, which is then formatted together with the callsign.
     * When no driver is found for driverId, the idle message is shown instead.
     */
    protected void updateNotificationStatus() {
        final String msg;

        Driver driver = drivers.get(driverId);
        if (driver != null) {
            GetDriverStatusAction driverStatusAction = metaFactory.getDriverStatusAction(driver.id);
            String resName = "workingStatus_" + executeAction(driverStatusAction).name();
            int id = getResources().getIdentifier(resName, "string", getPackageName());
            msg = getString(R.string.mainService_statusFormat, driver.callsign, getString(id));
        }
        else msg = getString(R.string.mainService_idleMsg);

        notificationManager.notify(getApplicationInfo().uid, buildNotification(msg));
    }

    @Nullable
    public LocalBinderServiceConnection<NotificationService> getNotificationServiceConnection() {
        return this.notificationServiceConnection;
    }

    /**
     * A handled instruction can change the driver's working status, so the notification text is
     * rebuilt.
     */
    void onHandledInstructionEvent(final InstructionManager.HandledInstructionEvent e) {
        logger.v("onHandledInstructionEvent()");

        updateNotificationStatus();
    }

    void onBeforeKillAppEvent(final BeforeKillAppEvent e) {
        logger.v("onBeforeKillAppEvent()");

        stopDaemon();
    }

    /**
     * Subscriptions are dropped first so that no event handler can refresh the notification while
     * the service is stopping; after that, the notification is removed and all notifications are
     * cancelled.
     */
    public void stopDaemon() {
        logger.v("stopDaemon()");

        subscriptionHandler.unregisterAll();
        stopRemoteControlService();
        stopSelf();
        stopForeground(true);
        notificationManager.cancelAll();
    }

    public void stop() {
        logger.v("stop()");

        // dnsServiceConnection acts as the marker that start has bound the whole set. The voice
        // connection is unbound here but its field is kept. Clearing driverId makes the next
        // notification refresh look up no driver and show the idle message.
        if (dnsServiceConnection != null) {
            logger.i("Stop binded services");
            unbindService(dnsServiceConnection);
            unbindService(rankPositionConnection);
            unbindService(chatServiceConnection);
            unbindService(taximeterServiceConnection);
            unbindService(notificationServiceConnection);
            unbindService(passengerChatServiceConnection);
            unbindService(stabilityIssueServiceConnection);
            unbindService(voiceServiceConnection);

            dnsServiceConnection = null;
            rankPositionConnection = null;
            chatServiceConnection = null;
            taximeterServiceConnection = null;
            notificationServiceConnection = null;
            passengerChatServiceConnection = null;
            stabilityIssueServiceConnection = null;
            driverId = null;
        }

        // STOP_DAEMON defaults to false, so the service normally keeps running after stop and only
        // shows the idle notification.
        if (prefs.getBoolean("STOP_DAEMON", false))
            stopDaemon();
        else updateNotificationStatus();
    }

    protected Notification buildNotification(final String status) {
        final NotificationCompat.Builder builder;

        builder = new NotificationCompat.Builder(this, "controller chat messages channel");
        builder
                .setTicker(getString(R.string.app_name))
                .setContentTitle(getString(R.string.app_name))
                .setContentText(status)
                .setSmallIcon(R.drawable.notification_icon)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(false)
                .setOngoing(true)
                .setContentIntent(pendingIntent);

        // Notification priority is applied only on API 16 and higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);

        final Notification notification = builder.build();
        // FLAG_NO_CLEAR keeps a "clear all" action by the user from removing the notification.
        notification.flags |= Notification.FLAG_NO_CLEAR;

        return notification;
    }

    /**
     * Passes true to the notification service's setMockLocationFixed only when that service is
     * connected; otherwise it does nothing.
     */
    public void clearMockLocationFixed() {
        if (notificationServiceConnection != null && notificationServiceConnection.getService() != null)
            notificationServiceConnection.getService().setMockLocationFixed(true);
    }
}
