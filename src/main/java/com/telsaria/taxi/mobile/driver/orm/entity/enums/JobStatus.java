/*
 * Job states with integer ids ordered along a trip, from ALLOCATED 0 to FINISHED 70, then outcomes
 * at 100 to 120, with negative ids for the in-between states and BID. Several predicates test id
 * ranges rather than listing constants, so a new constant's id decides which checks it passes.
 * getStringResId finds a display string by the constant's name.
 */
package com.telsaria.taxi.mobile.driver.orm.entity.enums;

import android.content.res.Resources;

import com.telsaria.china.IdEnum;

public enum JobStatus implements IdEnum<Integer> {
    ALLOCATED(0),
    OFFERED(5),
    TAKEN(7),
    RECEIVED(10),
    SEEN(15),

    DRIVER_ON_WAY(20),
    AT_PICKUP(30),
    CIRCLING(35),
    PASSENGER_ON_BOARD(40),
    STOP_AND_WAIT(45),
    DROP_IN_10(50),
    DROP_IN_5(60),
    AT_DROP_OFF(65),
    FINISHED(70),
    UNALLOCATED(100),
    CANCELLED(110),
    CANCELLED_ON_ARRIVAL(120),

    DECLINING(-1),
    CANCELING(-2),
    FINISHING(-3),

    BID(-10);

    private int id;

    JobStatus(int id) {
        this.id = id;
    }

    @Override
    public Integer getId() {
        return id;
    }

    /**
     * Builds the resource name from the constant name, for example AT_PICKUP gives
     * workingStatus_AT_PICKUP. Resources.getIdentifier returns 0 when no string with that name
     * exists.
     */
    public int getStringResId(Resources res, String packageName) {
        return res.getIdentifier("workingStatus_" + name(), "string", packageName);
    }

    /**
     * Half-open range [20, 70): DRIVER_ON_WAY up to AT_DROP_OFF 65. FINISHED and all negative ids
     * fall outside. A null status throws NullPointerException.
     */
    public static boolean isInProgressRelatedStatus(JobStatus status) {
        return status.getId() >= DRIVER_ON_WAY.getId() && status.getId() < FINISHED.getId();
    }

    public static boolean isNewRelatedStatus(JobStatus status) {
        return status == JobStatus.ALLOCATED || status == JobStatus.OFFERED;
    }

    /**
     * True for ALLOCATED, OFFERED and DRIVER_ON_WAY. TAKEN 7, RECEIVED 10 and SEEN 15 give false
     * even though their ids lie between these.
     */
    public static boolean isBeforeAtPickupStatus(JobStatus status) {
        return status == JobStatus.DRIVER_ON_WAY || isNewRelatedStatus(status);
    }

    public static boolean isAtPickupRelatedStatus(JobStatus status) {
        return status == AT_PICKUP || status == CIRCLING;
    }

    public static boolean isStopAndWaitRelatedStatus(JobStatus status) {
        return isAtPickupRelatedStatus(status) || status == JobStatus.STOP_AND_WAIT;
    }

    public static boolean isPobRelatedStatus(JobStatus status) {
        // Closed range [40, 65]: PASSENGER_ON_BOARD, STOP_AND_WAIT, DROP_IN_10, DROP_IN_5 and
        // AT_DROP_OFF.
        return status.getId() >= PASSENGER_ON_BOARD.getId() && status.getId() <= AT_DROP_OFF.getId();
    }

    /**
     * The journey range minus STOP_AND_WAIT, which leaves PASSENGER_ON_BOARD 40, DROP_IN_10 50 and
     * DROP_IN_5 60.
     */
    public static boolean isJourneyMovingRelatedStatus(JobStatus status) {
        return status != STOP_AND_WAIT && isJourneyRelatedStatus(status);
    }

    public static boolean isMovingRelatedStatus(JobStatus status) {
        return status == DRIVER_ON_WAY || isJourneyMovingRelatedStatus(status);
    }

    /**
     * Closed range [40, 60]: the same as the POB range except that AT_DROP_OFF 65 is excluded.
     */
    public static boolean isJourneyRelatedStatus(JobStatus status) {
        return status.getId() >= PASSENGER_ON_BOARD.getId() && status.getId() <= DROP_IN_5.getId();
    }

    public static boolean isResumeJourneyRelatedStatus(JobStatus status) {
        return status == DROP_IN_5 || status == DROP_IN_10 || status == PASSENGER_ON_BOARD;
    }

    public static boolean isDoneRelatedStatus(JobStatus status) {
        return status == FINISHED || status == UNALLOCATED || status == CANCELLED;
    }

    public static boolean isBeingDoneRelatedStatus(JobStatus status) {
        return status == FINISHING || status == DECLINING || status == CANCELING;
    }

    public static boolean isDropRelatedStatus(JobStatus status) {
        return status == DROP_IN_5 || status == DROP_IN_10;
    }

    /**
     * Closed range [20, 60]: DRIVER_ON_WAY through DROP_IN_5, including AT_PICKUP and CIRCLING but
     * not AT_DROP_OFF 65.
     */
    public static boolean isDoingJobRelatedStatus(JobStatus status) {
        return status.getId() >= JobStatus.DRIVER_ON_WAY.getId() && status.getId() <= JobStatus.DROP_IN_5.getId();
    }

    public static boolean isOfferRelatedStatus(JobStatus status) {
        return status == OFFERED || status == TAKEN;
    }
}
