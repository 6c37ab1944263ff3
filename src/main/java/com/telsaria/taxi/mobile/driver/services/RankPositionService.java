/*
 * Polls the server for the driver's rank queue positions on a fixed schedule while the driver is
 * at a rank, and publishes a RankPositionChangedEvent listing each queue whose position moved.
 * Polling starts from start() when the stored driver status is RANK, or when a DRIVER_JOINED_RANK
 * instruction arrives. It stops on a leave-rank or JOB_ALLOCATED instruction, on unbind, or when
 * the stored driver has no rank zone. Each run sends one reused SyncRankPositionsAction and
 * matches the returned zone's queues against the stored zone's queues by id.
 */
package com.telsaria.taxi.mobile.driver.services;

import android.content.Intent;
import android.content.SharedPreferences;

import com.telsaria.china.actions.ActionExecutor;
import com.telsaria.china.actions.rest.RestActionResult;
import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.taxi.mobile.driver.actions.ranks.SyncRankPositionsAction;
import com.telsaria.taxi.mobile.driver.app.ServiceExceptionHandler;
import com.telsaria.taxi.mobile.driver.fsm.InstructionManager;
import com.telsaria.taxi.mobile.driver.orm.DriverProvider;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.RankServiceQueue;
import com.telsaria.taxi.mobile.driver.orm.entity.RankZone;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.DriverStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.InstructionType;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.brooth.jeta.eventbus.BaseMessage;

public class RankPositionService extends DriverScheduleService {

    protected EventBus bus;
    protected DriverProvider drivers;
    protected Logger logger;
    protected SharedPreferences prefs;
    protected ActionExecutor actionExecutor;

    /**
     * Set by start() or by a DRIVER_JOINED_RANK instruction; execute() loads the driver through
     * it, so it must be set before polling begins.
     */
    private UUID driverId;

    /**
     * Created on the first startScheduler() call and kept for later restarts; execute() needs it
     * non-null, which holds because this class starts polling only through startScheduler().
     */
    private SyncRankPositionsAction action = null;

    public RankPositionService() {
        super("rnk-srv");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        logger.v("onCreate()");
        setExceptionHandler(ServiceExceptionHandler.getInstance(this));
    }

    @Override
    public boolean onUnbind(Intent intent) {
        logger.v("onUnbind()");
        // Stops the schedule so polling does not continue after the last client unbinds.
        stopService();
        return super.onUnbind(intent);
    }

    @Override
    public void start(UUID driverId) {
        this.driverId = driverId;

        Driver driver = drivers.get(driverId);
        // Any other status leaves the service idle until a DRIVER_JOINED_RANK instruction starts
        // it.
        if (driver.status == DriverStatus.RANK) {
            startScheduler();
        }
    }

    void onHandledInstructionEvent(final InstructionManager.HandledInstructionEvent event) {
        logger.v("onHandledInstructionEvent()");
        // The type is read as Object, so any value that is not an InstructionType is ignored.
        Object type = event.getInstruction().type;
        if (type instanceof InstructionType) {
            switch ((InstructionType)type) {
                case DRIVER_JOINED_RANK:
                    // Takes the driver from the instruction so the next execute() loads that
                    // driver; the isStarted() check avoids starting a second schedule.
                    driverId = event.getInstruction().driverId;
                    if (!isStarted()) startScheduler();
                    break;
                case DRIVER_LEAVE_RANK:
                case DRIVER_LEFT_RANK:
                    stopService();
                    break;
                case JOB_ALLOCATED:
                    // A job allocation stops polling only if it is running.
                    if (isStarted()) stopService();
                    break;
            }
        }
    }

    private void startScheduler() {
        if (action == null) {
            action = new SyncRankPositionsAction();
        }
        // The first run happens immediately; the period comes from preferences, so with the key
        // unset a run happens every 30 seconds.
        startScheduler(0L, prefs.getInt("RANK_POSITION_SERVICE_DELAY", 30), TimeUnit.SECONDS);
    }


    @Override
    protected void execute() {
        Driver driver = drivers.get(driverId);
        // A driver without a rank zone is no longer queued, so polling stops itself here.
        if (driver.rankZone == null) {
            stopService();
        } else {
            // The stored zone is the baseline that the fetched positions are compared against.
            RankZone currentZone = driver.rankZone;

            action.setRank(driver.rankZone);
            RestActionResult result = actionExecutor.execute(action);
            if (result.isSuccessful()) {
                RankZone dirtyZone = (RankZone) result.value;

                // Capacity is the stored queue count, the most entries the loop can add.
                List<Map.Entry<RankServiceQueue, Integer>> changedQueues = new ArrayList<>(currentZone.serviceQueues.size());

                // pair each updated queue with its previous position where the position changed
                for (int i = 0; i < currentZone.serviceQueues.size(); i ++) {
                    RankServiceQueue currentQueue = (RankServiceQueue) ((List) currentZone.serviceQueues).get(i);
                    // Queues without a previous position are skipped, so a newly gained position
                    // is never reported.
                    if (currentQueue.position != null) {
                        for (int j = 0; j < dirtyZone.serviceQueues.size(); j ++) {
                            RankServiceQueue dirtyQueue = (RankServiceQueue) ((List) dirtyZone.serviceQueues).get(j);
                            // Only the first fetched queue with the same id is compared. Example:
                            // stored position 3 and fetched position 2 add the entry (fetched
                            // queue, 3), while an equal or null fetched position adds nothing.
                            if (currentQueue.id.equals(dirtyQueue.id)) {
                                if (dirtyQueue.position != null) {
                                    if (!currentQueue.position.equals(dirtyQueue.position)) {
                                        changedQueues.add(new AbstractMap.SimpleEntry<>(dirtyQueue, currentQueue.position));
                                    }
                                }
                                break;
                            }
                        }
                    }
                }

                // Runs where nothing moved publish no event.
                if (!changedQueues.isEmpty()) {
                    bus.publish(new RankPositionChangedEvent(changedQueues));
                }
            } else {
                // A failed request only logs; the schedule keeps running, so the next run tries
                // again.
                logger.d("Network problems. Can't update rank position.");
            }
        }
    }

    /**
     * Each entry's key is the freshly fetched queue and its value is that queue's previous
     * position.
     */
    public class RankPositionChangedEvent extends BaseMessage {
        private List<Map.Entry<RankServiceQueue, Integer>> queues;

        public RankPositionChangedEvent(List<Map.Entry<RankServiceQueue, Integer>> queues) {
            this.queues = queues;
        }

        public List<Map.Entry<RankServiceQueue, Integer>> getChangedQueues() {
            // Returns the list it was built with, not a copy.
            return queues;
        }
    }
}
