/*
 * Deletes the meeting-board files stored in the app's private files directory for every passenger
 * of a job. Passengers are found by JOB_ID. Each passenger's meeting-board reference is then
 * re-read, and the file named after that board's id is removed. The work is best effort: any
 * exception is swallowed, and the result is always null.
 */
package com.telsaria.taxi.mobile.driver.actions.job;

import android.app.Application;

import com.telsaria.china.log.Logger;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.taxi.mobile.driver.actions.GetEntityColumnsAction;
import com.telsaria.taxi.mobile.driver.orm.DriverDbAction;
import com.telsaria.taxi.mobile.driver.orm.DriverDbManager;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class RemoveMeetingBoardLogoAction extends DriverDbAction<Void> {

    protected Application application;
    protected Logger logger;

    protected UUID jobId;

    public RemoveMeetingBoardLogoAction(UUID jobId) {
        this.jobId = jobId;
    }


    @Override
    protected Void execute(DriverDbManager dbManager) {
        try {
            QueryBuilder queryBuilder = dbManager.getDao(Passenger.class).queryBuilder();
            queryBuilder.where().eq("JOB_ID", jobId);
            List<Passenger> passengers = queryBuilder.query();
            // No passengers means there is nothing to delete.
            if (ArrayUtils.isEmpty(passengers)) {
                return null;
            }
            for (Passenger passenger : passengers) {
                // Each passenger costs one extra query, which loads only its MEETING_BOARD_ID
                // column.
                Passenger passengerWithAttachment = executeAction(
                        new GetEntityColumnsAction<>(Passenger.class, passenger.id,
                                new String[]{"MEETING_BOARD_ID"}));
                if (passengerWithAttachment.meetingBoard != null) {
                    // `getFileStreamPath` resolves the board id's string form as a file name
                    // inside the app's private files directory.
                    File file = application.getFileStreamPath(passengerWithAttachment.meetingBoard.id.toString());
                    // `delete` returns false when the file is absent, and only successful
                    // deletions are logged.
                    if (file.delete()) {
                        logger.v("Meeting board logo deleted");
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // An exception on any passenger ends the loop for the passengers after it, yet the action
        // still returns null.
        return null;
    }
}
