/*
 * Lists instruction kinds as an InstructionTypeEnum, each with an integer id set in the
 * constructor and returned by getId. Ids mostly follow tens-based groups, with three-digit ids
 * beside related two-digit ones, for example DRIVER_CIRCLING 210 next to DRIVER_AT_PICKUP 21. Two
 * static helpers classify a value that callers hold only as the interface type.
 */
package com.telsaria.taxi.mobile.driver.orm.entity.enums;

import com.telsaria.taxi.mobile.driver.fsm.InstructionTypeEnum;

public enum InstructionType implements InstructionTypeEnum {
    DRIVER_STATUS(1),
    JOB_STATUS(2),
    JOB_SEEN(3),
    JOB_PAID(4),

    JOB_ALLOCATED(10),
    JOB_UPDATED(11),
    JOB_UNALLOCATED(12),
    JOB_CANCELLED(13),
    JOB_FINISHED(14),
    JOB_OFFERED(15),
    JOB_TAKEN(16),

    DRIVER_ON_WAY(20),
    DRIVER_AT_PICKUP(21),
    DRIVER_CIRCLING(210),
    DRIVER_PASSENGER_ON_BOARD(22),
    DRIVER_STOP_AND_WAIT(220),
    DRIVER_DROP_IN_5(23),
    DRIVER_DROP_IN_10(24),
    DRIVER_AT_DROP_OFF(245),

    DRIVER_ON_BREAK(25),
    DRIVER_ONLINE(26),
    DRIVER_LEAVE_RANK(27),
    DRIVER_GOING_HOME(28),
    DRIVER_TAKES_JOB(29),
    DRIVER_CHARGING(250),

    JOB_RECEIVED(30),

    DRIVER_UPDATED_STATUS(40),
    DRIVER_JOINED_RANK(41),
    DRIVER_LEFT_RANK(42),
    DRIVER_JOIN_RANK_FAILED(43),
    DRIVER_BANNED(44),
    DRIVER_LOGGED_OFF(45),
    DEVICE_REASSIGNED(46),
    @Deprecated
    DRIVER_JOINED_RANK_SERVICE_QUEUE(410),
    DRIVER_LEFT_RANK_SERVICE_QUEUE(411),
    DRIVER_JOIN_RANK_SERVICE_QUEUE_FAILED(412),
    DRIVER_JOINED_RANK_SERVICE_QUEUES(413),

    DRIVER_DECLINE_JOB(50), DRIVER_RECOVER_JOB(50),
    DRIVER_CANCEL_ON_ARRIVAL(51),
    DRIVER_BACK_ON_WAY(52),
    DRIVER_BACK_AT_PICKUP(53),
    DRIVER_FINISH_JOB(54),
    DRIVER_NOT_TAKE_JOB(55),
    DRIVER_BACK_TO_CIRCLING(56),
    DRIVER_RESUME_JOURNEY(57),
    DRIVER_BACK_POB(58),
    DRIVER_DECLINE_FOLLOW_ON_JOB(59),


    JOB_FINISHING(60),
    JOB_CANCELING(61),
    JOB_DECLINING(62),

    JOB_FINISH_CONFIRM(70),
    JOB_CANCEL_CONFIRM(71),
    JOB_DECLINE_CONFIRM(72),

    UPDATE_DEVICE_INFO(80),
    DRIVER_OFFLINE(80),

    BID_REJECTED(90),

    DRIVER_NOT_SEEN_ALLOCATED_JOB(100),
    DRIVER_MISSED_ALLOCATED_JOB(2001);

    private int id;

    InstructionType(int id) {
        this.id = id;
    }

    @Override
    public Integer getId() {
        return id;
    }

    /**
     * The instanceof test makes null, or any other InstructionTypeEnum implementation, return
     * false before the identity checks. Only DRIVER_AT_PICKUP and DRIVER_CIRCLING match.
     */
    public static boolean isAtPickupRelatedType(InstructionTypeEnum type) {
        return (type instanceof InstructionType) && (type == DRIVER_AT_PICKUP || type == DRIVER_CIRCLING);
    }

    /**
     * Exactly five constants match: DRIVER_LEFT_RANK, DRIVER_LEAVE_RANK, JOB_OFFERED,
     * DRIVER_UPDATED_STATUS and JOB_ALLOCATED. Every other value, including null, gives false.
     */
    public static boolean isLeaveRankAffectedType(InstructionTypeEnum type) {
        return (type instanceof InstructionType) && (type == DRIVER_LEFT_RANK || type == DRIVER_LEAVE_RANK ||
                type == JOB_OFFERED || type == DRIVER_UPDATED_STATUS || type == JOB_ALLOCATED);
    }
}
