/*
 * Periodically asks the server whether a newer app build exists, then either announces a required
 * update on the bus or keeps a preloaded APK of the next build on device storage. The first bind
 * creates the check action and starts the scheduler, whose runs call execute; unbinding stops the
 * service, and a push message that passes the topic filter forces an extra run. execute compares
 * the installed build number from preferences with the server's target and preload builds through
 * Availability. It verifies an existing preload file against the server's MD5, or downloads the
 * file when it is missing or fails the check. After new preload metadata is stored, or a download
 * returns a URI, an update-device-info instruction is queued for the current driver.
 */
package com.telsaria.taxi.mobile.driver.services;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.google.common.hash.HashCode;
import com.google.common.hash.Hashing;
import com.google.common.io.Files;
import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.gcm.FcmMessageService;
import com.telsaria.china.log.Logger;
import com.telsaria.china.services.LocalBinder;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.taxi.mobile.driver.actions.fsm.ProcessInstructionAction;
import com.telsaria.taxi.mobile.driver.actions.update.CheckUpdateIsPreloaded;
import com.telsaria.taxi.mobile.driver.actions.update.CheckUpdatesAction;
import com.telsaria.taxi.mobile.driver.actions.update.DownloadPreloadUpdateAction;
import com.telsaria.taxi.mobile.driver.actions.update.UpdatePreloadMetaAction;
import com.telsaria.taxi.mobile.driver.app.Availability;
import com.telsaria.taxi.mobile.driver.app.ServiceExceptionHandler;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.rest.pojo.CheckUpdateResponse;

import java.io.File;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.brooth.jeta.eventbus.BaseMessage;

public class UpdatesService extends DriverScheduleService {

    public UpdatesService() {
        super("upd-srv");
    }

    protected TimeProvider time;

    protected ActionExecutor actionExecutor;

    protected EventBus bus;

    protected SharedPreferences prefs;

    protected SessionManager sessionManager;

    protected Availability availability;

    protected ProcessInstructionAction processInstructionAction;

    /**
     * Set by UpdatesService_Metacode.applyLogger; the other dependency fields are filled by its
     * inject.
     */
    protected Logger logger;

    /**
     * Created in onBind just before the scheduler starts, so execute depends on onBind having run
     * first.
     */
    private CheckUpdatesAction action;

    @Override
    public void onCreate() {
        super.onCreate();
        logger.v("onCreate()");
        setExceptionHandler(ServiceExceptionHandler.getInstance(this));
    }

    @Override
    public IBinder onBind(Intent intent) {
        logger.v("onBind");
        // Only the first bind creates the action and starts the scheduler; later binds, while
        // scheduler is non-null, just return a new binder. The arguments are 3 and the
        // UPDATE_SERVICE_DELAY preference (60 when unset), in seconds.
        if (scheduler == null) {
            action = new CheckUpdatesAction();
            startScheduler(3L, prefs.getInt("UPDATE_SERVICE_DELAY", 60), TimeUnit.SECONDS);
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
    protected void execute() {
        // A stored build number of 0, also the default when the key is missing, marks a dev build
        // and skips the whole check.
        long installedBuildNumber = prefs.getLong("APP_BUILD_NUMBER", 0);
        if (installedBuildNumber == 0) {
            logger.v("build number is 0, skip update check for dev app version");
            return;
        }
        RestActionResult<CheckUpdateResponse> result = actionExecutor.execute(action);
        if (result.isSuccessful()) {
            // The value is read again after the network call, so the comparisons below use the
            // latest stored build number.
            installedBuildNumber = prefs.getLong("APP_BUILD_NUMBER", 0);
            long targetBuild = result.value.targetBuildNumber;
            long preloadBuild = result.value.preloadBuildNumber;
            boolean force = result.value.forceUpdate;

            // The target build is checked first: if it qualifies, only an AppUpdateEvent is
            // published and the preload build is ignored. For example, with installed 100, target
            // 100 and preload 105, the preload branch runs only when shouldDownloadUpdate rejects
            // 100 and accepts 105.
            if (availability.shouldDownloadUpdate(installedBuildNumber, targetBuild, force)) {
                bus.publish(new AppUpdateEvent(targetBuild, force));
            } else if (availability.shouldDownloadUpdate(installedBuildNumber, preloadBuild, force)) {
                long toLoad = preloadBuild;
                if (actionExecutor.execute(new CheckUpdateIsPreloaded(toLoad))) {
                    logger.d("preload apk exists");
                    // When the stored preload number already equals the server's, nothing more
                    // happens. Otherwise the file on disk, such as preload_105_update.apk for
                    // build 105, is checked before its metadata is written.
                    if (prefs.getLong("PREUPLOAD_BUILD_NUMBER", 0) != toLoad) {
                        logger.w("downloaded preload (%d) isn't equal to stored " +
                                "in prefs (%d), overriding prefs..", toLoad, prefs.getLong("PREUPLOAD_BUILD_NUMBER", 0));
                        File file = getFileStreamPath(String.format("preload_%s_update.apk", toLoad));

                        //Update preloaded metadata ONLY if checkHashSum is success
                        if (checkHashSum(result, file)) {
                            executeAction(new UpdatePreloadMetaAction(file));
                            fireUpdateDeviceInfoInstruction();
                        } else {
                            // A file that fails the check is deleted and downloaded again.
                            // checkHashSum also returns false for a blank server checksum, so that
                            // case downloads again too.
                            file.delete();
                            downloadPreloadUpdate(toLoad);
                        }
                    }
                } else {
                    downloadPreloadUpdate(toLoad);
                }
            }
        }
    }

    protected void downloadPreloadUpdate(long toLoad) {
        android.net.Uri result = actionExecutor.execute(new DownloadPreloadUpdateAction(toLoad)).value;
        // A null URI from the download action means no instruction is sent.
        if (result != null) {
            fireUpdateDeviceInfoInstruction();
        }
    }

    protected boolean checkHashSum(RestActionResult<CheckUpdateResponse> checkResponse, File file) {
        //If a preload checksum is present, compare it with the MD5 of the file
        if (StringUtils.isNotBlank(checkResponse.value.preloadChecksum)) {
            try {
                // Guava hashes the whole file with MD5, and String.valueOf gives the HashCode as
                // lowercase hex. equals compares case-sensitively, so the server checksum must
                // match that form exactly.
                HashCode hash = Files.hash(file, Hashing.md5());
                String actual = String.valueOf(hash);
                logger.d("downloaded file checksum = " + actual);
                if (!checkResponse.value.preloadChecksum.equals(actual)) {
                    logger.w("checksums aren't equal. downloaded file checksum = " + actual);
                    return false;
                } else
                    return true;
            } catch (IOException e) {
                // The IOException is rethrown unchecked, so a read failure ends the current
                // execute run instead of returning false.
                throw new RuntimeException("failed to get file checksum");
            }
        } else
            return false;
    }

    private void fireUpdateDeviceInfoInstruction() {
        final UUID currentDriverId = sessionManager.getCurrentDriverId();
        // Without a current driver id, no instruction is queued or announced.
        if (currentDriverId != null) {
            Instruction instruction = Instruction.newUpdateDeviceInfoInstruction(currentDriverId, time.getDate());
            processInstructionAction.add(instruction, true);
            // The event is published after add, once the instruction is already queued for
            // processing.
            bus.publish(new InstructionsService.NeedProcessInstructionEvent());
        }
    }

    void onGcmMessageReceived(final FcmMessageService.GcmMessageReceivedEvent<Object> event) {
        logger.v("onGcmMessageReceived()");
        // Only messages that pass the topic filter in UpdatesService_Metacode reach this method,
        // and the event's contents are ignored.
        forceExecute();
    }

    @Override
    public void setDriverId(UUID driverId) {

    }

    @Override
    public void start(UUID driverId) {

    }

    /**
     * Carries the server's target build number and force flag from execute to bus subscribers. As
     * an inner class, each instance holds a reference to the service.
     */
    public class AppUpdateEvent extends BaseMessage {
        private long targetBuildNumber;
        private boolean force;

        public AppUpdateEvent(long targetBuildNumber, boolean force) {
            this.targetBuildNumber = targetBuildNumber;
            this.force = force;
        }

        public long getTargetBuildNumber() {
            return targetBuildNumber;
        }

        public boolean isForceUpdate() {
            return force;
        }
    }
}
