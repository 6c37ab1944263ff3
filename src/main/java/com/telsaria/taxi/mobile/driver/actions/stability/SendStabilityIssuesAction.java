/*
 * Builds a JSON batch of stability issues for the current driver, posts it to the server, and
 * clears it only after the post succeeds. getRequest fetches issues through
 * GetStabilityIssuesAction, capped by a size taken from preferences, and appends issues computed
 * on the spot. It serializes them, saves the JSON in driver preferences and only then deletes the
 * fetched rows from the StabilityIssue table. A failed post is therefore retried with the same
 * saved JSON, not a rebuilt one.
 */
package com.telsaria.taxi.mobile.driver.actions.stability;

import android.content.SharedPreferences;

import com.google.common.collect.Lists;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.json.SerializeExclusionPlan;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.JsonString;
import com.telsaria.china.rest.RestError;
import com.telsaria.taxi.mobile.driver.actions.DriverRestAction;
import com.telsaria.taxi.mobile.driver.app.DriverSharedPreferences;
import com.telsaria.taxi.mobile.driver.app.SessionManager;
import com.telsaria.taxi.mobile.driver.json.DriverJsonManager;
import com.telsaria.taxi.mobile.driver.meta.SessionScope;
import com.telsaria.taxi.mobile.driver.orm.entity.StabilityIssue;
import com.telsaria.taxi.mobile.driver.orm.entity.enums.StabilityIssueType;
import com.telsaria.taxi.mobile.driver.rest.DriverRestManager;
import com.telsaria.taxi.mobile.driver.rest.StabilityRestService;
import com.telsaria.taxi.mobile.driver.rest.pojo.BatchRequest;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class SendStabilityIssuesAction extends DriverRestAction<Void> {

    protected DriverJsonManager jsonManager;
    protected DbManager dbManager;
    protected SharedPreferences prefs;
    protected DriverSharedPreferences driverPrefs;
    protected SessionManager sessionManager;
    protected TimeProvider timeProvider;
    protected Logger log;
    protected UUID driverId;

    protected SendStabilityIssuesAction(SessionScope sessionScope) {
        driverId = sessionScope.getDriver().id;

        // Fills the injected fields from the session's meta scope; the scopes and the fields each
        // one supplies are listed in SendStabilityIssuesAction_Metacode.
        MetaHelper.inject(sessionManager.getSessionMetaScope(), this);
    }

    protected String getRequest() {
        String jsonBatch;
        // A batch saved by an earlier run is sent again unchanged, so issues whose rows were
        // already deleted are not lost.
        if (driverPrefs.contains("STABILITY_ISSUES_BATCH")) {
            jsonBatch = driverPrefs.getString("STABILITY_ISSUES_BATCH", null);
        } else {
            int batchMaxSize =
                    prefs.getInt("STABILITY_ISSUES_BATCH_SIZE", 100);

            List<StabilityIssue> stabilityIssues =
                    actionExecutor.execute(new GetStabilityIssuesAction(driverId, batchMaxSize));
            // This copy is taken before the computed issues are appended, so the delete below
            // touches only rows that came from the table.
            List<StabilityIssue> storedIssues = Lists.newArrayList(stabilityIssues);

            stabilityIssues.addAll(getAdditionalIssues());
            SerializeExclusionPlan plan = new SerializeExclusionPlan();
            plan.exclude(StabilityIssue.class,"driverId", "id");
            UUID batchId = null;
            // Only batches of six or more issues get an id. For example, three fetched rows plus a
            // missing-token issue make four, so the batch id is left out of the JSON instead.
            if (stabilityIssues.size() > 5) {
                batchId = UUID.randomUUID();
            } else {
                plan.exclude(BatchRequest.class, "id");
            }

            jsonBatch = jsonManager.serialize(new BatchRequest(batchId, stabilityIssues), plan);
            // The batch is stored synchronously. If that fails, the rows stay in the table for a later run.
            if (!driverPrefs.edit().putString("STABILITY_ISSUES_BATCH", jsonBatch).commit()) return null;
            try {
                // Rows are deleted only after the JSON holding them has been saved, so no row is
                // dropped before a copy of it is kept.
                dbManager.getDao(StabilityIssue.class).delete(storedIssues);
            } catch (SQLException e) {
                // Dropping the saved batch makes the next run rebuild it from the rows still in
                // the table, instead of sending those rows now and again later.
                driverPrefs.edit().remove("STABILITY_ISSUES_BATCH").commit();
                throw new RuntimeException(e);
            }
        }

        return jsonBatch;
    }

    /**
     * These issues come from current state rather than from the table; they are recreated for each
     * new batch and never stored.
     */
    protected List<StabilityIssue> getAdditionalIssues() {
        List<StabilityIssue> stabilityIssues = Lists.newArrayList();

        // the push token is kept under FCM_TOKEN once the device is registered
        if (prefs.getString("FCM_TOKEN", "").isEmpty()) {
            stabilityIssues.add(createIssue(driverId, StabilityIssueType.GCM_NOT_REGISTERED, null));
        }

        return stabilityIssues;
    }

    @Override
    protected synchronized Void execute(DriverRestManager rest) throws RestError {
        try {
            String jsonBatch = getRequest();
            if (jsonBatch == null) {
                return null;
            }

            rest.getService(StabilityRestService.class).commitStabilityIssues(new JsonString(jsonBatch));
            // Clearing the saved batch after a successful call lets the next run fetch fresh rows;
            // if the call throws, the batch stays for a retry.
            driverPrefs.edit().remove("STABILITY_ISSUES_BATCH").apply();
        } catch (RestError e) {
            // A 404 is logged and swallowed, leaving the saved batch in place; any other RestError
            // propagates to the caller.
            if (e.getResponseCode() != 404) {
                throw e;
            } else {
                log.w("404 Not Found: maybe you are using old version of server API");
            }
        }

        return null;
    }

    public void addIssue(UUID driverId, StabilityIssueType issueType, String details) {
        // Stamps the issue with timeProvider's current time and inserts it into the StabilityIssue
        // table; a SQLException comes back wrapped in a RuntimeException.
        StabilityIssue stabilityIssue = createIssue(driverId, issueType, details);
        try {
            dbManager.getDao(StabilityIssue.class).create(stabilityIssue);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    // use UTC Epoch Millis
    public void addIssue(UUID driverId, StabilityIssueType issueType, long dateUTCEpochMillis, String details) {
        StabilityIssue stabilityIssue = createIssue(driverId, issueType, dateUTCEpochMillis, details);
        try {
            dbManager.getDao(StabilityIssue.class).create(stabilityIssue);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    private StabilityIssue createIssue(UUID driverId, StabilityIssueType issueType, String details) {
        return createIssue(driverId, issueType, timeProvider.getTimeMillis(), details);
    }

    private StabilityIssue createIssue(UUID driverId, StabilityIssueType issueType, long dateUTCEpochMillis, String details) {
        // genarateId is called on a fresh entity and its result cast back, so each issue carries
        // its own id even though that id is excluded from the JSON.
        StabilityIssue stabilityIssue = (StabilityIssue) new StabilityIssue().genarateId();
        stabilityIssue.driverId = driverId;
        stabilityIssue.issueType = issueType;
        stabilityIssue.date = new Date(dateUTCEpochMillis);
        stabilityIssue.details = details;

        return stabilityIssue;
    }
}
