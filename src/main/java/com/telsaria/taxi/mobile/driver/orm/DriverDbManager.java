/*
 * Maintains the driver app's local SQLite schema on top of DbManager. onCreate builds every entity
 * table and then the version triggers. onUpgrade walks an ordered ladder of version steps, each
 * gated by the stored oldVersion, that alter tables, move data and migrate notification settings
 * kept in SharedPreferences. The constructor then applies more column, trigger and table
 * additions, each behind an existence check; on any failure it stores a truncated stack trace in
 * prefs and drops the database. fixDates is a separate pass that callers invoke to rewrite text
 * dates in several tables as epoch milliseconds and to rebuild both chat tables, while the logger
 * and prefs fields are shared by most methods.
 */
package com.telsaria.taxi.mobile.driver.orm;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.collect.Lists;
import com.telsaria.china.app.TimeProvider;
import com.telsaria.china.log.Logger;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.orm.UuidEntity;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.taxi.mobile.driver.R;
import com.telsaria.taxi.mobile.driver.orm.entity.Account;
import com.telsaria.taxi.mobile.driver.orm.entity.Address;
import com.telsaria.taxi.mobile.driver.orm.entity.CancelReason;
import com.telsaria.taxi.mobile.driver.orm.entity.CancellationSetting;
import com.telsaria.taxi.mobile.driver.orm.entity.ChatMessage;
import com.telsaria.taxi.mobile.driver.orm.entity.Debt;
import com.telsaria.taxi.mobile.driver.orm.entity.DeclineReason;
import com.telsaria.taxi.mobile.driver.orm.entity.Driver;
import com.telsaria.taxi.mobile.driver.orm.entity.DriverNetworkStatus;
import com.telsaria.taxi.mobile.driver.orm.entity.ExecutionHistory;
import com.telsaria.taxi.mobile.driver.orm.entity.Extra;
import com.telsaria.taxi.mobile.driver.orm.entity.ExtraTemplate;
import com.telsaria.taxi.mobile.driver.orm.entity.Instruction;
import com.telsaria.taxi.mobile.driver.orm.entity.Job;
import com.telsaria.taxi.mobile.driver.orm.entity.JobCommit;
import com.telsaria.taxi.mobile.driver.orm.entity.LoyaltyCard;
import com.telsaria.taxi.mobile.driver.orm.entity.MeetingBoard;
import com.telsaria.taxi.mobile.driver.orm.entity.Passenger;
import com.telsaria.taxi.mobile.driver.orm.entity.PassengerChatMessage;
import com.telsaria.taxi.mobile.driver.orm.entity.PassengerChatSyncTime;
import com.telsaria.taxi.mobile.driver.orm.entity.PaymentType;
import com.telsaria.taxi.mobile.driver.orm.entity.Photo;
import com.telsaria.taxi.mobile.driver.orm.entity.Price;
import com.telsaria.taxi.mobile.driver.orm.entity.RankServiceQueue;
import com.telsaria.taxi.mobile.driver.orm.entity.RankZone;
import com.telsaria.taxi.mobile.driver.orm.entity.Service;
import com.telsaria.taxi.mobile.driver.orm.entity.Signature;
import com.telsaria.taxi.mobile.driver.orm.entity.SignatureMethod;
import com.telsaria.taxi.mobile.driver.orm.entity.SpecialInstruction;
import com.telsaria.taxi.mobile.driver.orm.entity.SplittedPaymentType;
import com.telsaria.taxi.mobile.driver.orm.entity.StabilityIssue;
import com.telsaria.taxi.mobile.driver.orm.entity.Stop;
import com.telsaria.taxi.mobile.driver.orm.entity.SumupToken;
import com.telsaria.taxi.mobile.driver.orm.entity.Vehicle;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Schema steps run on the SQLiteDatabase handed to the helper callbacks or taken from
 * getOpenHelper(). Entity tables come from createTable and ORMLite DAOs inherited from DbManager.
 */
public class DriverDbManager extends DbManager {

    /**
     * Pattern of the old text dates that fixDate converts. A single instance is shared by every
     * call, and getDateFormat changes its time zone in place.
     */
    private static final DateFormat defaultDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS", Locale.ENGLISH);

    /**
     * Receives verbose, debug, warning and error output from every schema step, and is also used
     * by the constructor's failure handling.
     */
    protected Logger logger;

    /**
     * Holds the notification settings that the 640 and 650 steps migrate, and receives the
     * DB_INIT_EXCEPTION trace when constructor-time schema changes fail.
     */
    protected SharedPreferences prefs;

    /**
     * Runs once the superclass is set up with the database name and schema version. Each addition
     * below is guarded by an existence check, so repeating them on every start has no further
     * effect once applied.
     */
    protected DriverDbManager(String name, int version) {
        super(name, version);
        try {
            // One writable handle is reused for every addition below.
            final SQLiteDatabase database = getOpenHelper().getWritableDatabase();
            // Columns added outside the numbered upgrade ladder. addColumn skips any column that
            // already exists, so the order matters only where a later statement depends on an
            // earlier column.
            addColumn(database, "ADDRESSES", "SHORT_ADDRESS", "VARCHAR");
            addColumn(database, "PRICES", "DRIVER_PRICE", "DOUBLE");
            addColumn(database, "PAYMENT_TYPES", "PAY_IN_CAR", "BOOLEAN");
            addColumn(database, "JOBS", "NUMBER_OF_LARGE_BAGS", "INTEGER");
            addColumn(database, "JOBS", "NUMBER_OF_REGULAR_BAGS", "INTEGER");
            addColumn(database, "PRICES", "MAX_PRICE", "DOUBLE");
            addColumn(database, "PRICES", "MIN_PRICE", "DOUBLE");
            // A null type adds the column with no declared type, e.g. ALTER TABLE PAYMENT_TYPES
            // ADD COLUMN POS_TERMINAL_TYPE.
            addColumn(database, "PAYMENT_TYPES", "POS_TERMINAL_TYPE", null);
            addColumn(database, "PASSENGERS", "POS_EMAIL", null);
            addColumn(database, "PASSENGERS", "POS_PHONE", null);
            addColumn(database, "JOBS", "HAVE_REFERENCES", "SMALLINT");
            addColumn(database, "PAYMENT_TYPES", "ASK_REFERENCE", "SMALLINT");
            addColumn(database, "PAYMENT_TYPES", "SHOW_CLIENT_VIRTUAL_METER_PRICE_BEFORE_POB", "BOOLEAN");
            addColumn(database, "PAYMENT_TYPES", "SHOW_DRIVER_VIRTUAL_METER_PRICE_BEFORE_POB", "BOOLEAN");
            addColumn(database, "PAYMENT_TYPES", "SHOW_CLIENT_PRICE_IN_OFFERS", "BOOLEAN");
            addColumn(database, "PAYMENT_TYPES", "SHOW_DRIVER_PRICE_IN_OFFERS", "BOOLEAN");
            addColumn(database, "JOBS", "DROP_OFF_LATITUDE", "DOUBLE");
            addColumn(database, "JOBS", "DROP_OFF_LONGITUDE", "DOUBLE");
            addColumn(database, "VEHICLES", "ENGINE_TYPE", null);
            addColumn(database, "STOPS", "PASSENGER_POSITION_DATE", null);
            addColumn(database, "STOPS", "PASSENGER_LATITUDE", null);
            addColumn(database, "STOPS", "PASSENGER_LONGITUDE", null);
            addColumn(database, "ACCOUNTS", "VOUCHER_IS_REQUIRED", "BOOLEAN");
            addColumn(database, "ACCOUNTS", "VOUCHER_UPLOADED", "BOOLEAN");
            addColumn(database, "PAYMENT_TYPES", "AVAILABLE_AFTER_POB", "BOOLEAN");
            addColumn(database, "STOPS", "ARRIVED_TIME_COLUMN", null);
            addColumn(database, "PRICES", "VALIDATED", "BOOLEAN");
            // Clears PRICES.VALIDATED for a job's price whenever a JOBS update leaves MODIFIED at
            // 1. It writes the VALIDATED column added on the line above, and addTrigger creates it
            // only if no trigger of this name exists.
            addTrigger(database, "JOBS_UPDATE__PRICES_VALIDATED_TRIGGER", "AFTER UPDATE ON JOBS WHEN NEW.MODIFIED = 1 BEGIN " +
                    "  UPDATE PRICES SET VALIDATED = 0 WHERE ID = NEW.PRICE_ID; END;");
            // Created by hand for databases that lack the table; onCreate builds it for new
            // installs through createTable.
            if (!checkTableExists(database, "SPLITTED_PAYMENT_TYPES")) {
                database.execSQL("CREATE TABLE SPLITTED_PAYMENT_TYPES (PAYMENT_TYPE_ID VARCHAR NOT NULL, SPLITTED_AMOUNT DOUBLE, PRICE_ID VARCHAR NOT NULL, ID VARCHAR NOT NULL, PRIMARY KEY (ID))");
            }
            addColumn(database, "PAYMENT_TYPES", "KIND", "VARCHAR");
            addColumn(database, "ADDRESSES", "NOTE", "VARCHAR");
        } catch (Throwable e) {
            logger.e(e.getMessage(), e);
            // apply() updates the in-memory preferences at once and writes to disk asynchronously,
            // so the trace is stored before dropDatabase runs even if the disk write finishes
            // later.
            prefs.edit().putString("DB_INIT_EXCEPTION", getStackTrace(e, "")).apply();
            dropDatabase();
        }
    }

    /**
     * Flattens a throwable and its cause chain into one string. Each level appends its message and
     * one line per stack frame, then recurses into its cause with the text so far. The builder's
     * text is copied into trace only when that level has frames. Example: a throwable with two
     * frames and no cause yields three lines, with the message first.
     */
    @Deprecated
    private String getStackTrace(Throwable error, String trace) {
        StringBuilder sb = new StringBuilder(trace);
        sb.append(error.getMessage()).append('\n');
        StackTraceElement[] elements = error.getStackTrace();
        if (ArrayUtils.isNotEmpty(elements)) {
            for (StackTraceElement element : elements) {
                sb.append(element.toString()).append("\n");
            }
            trace = sb.toString();
        }
        Throwable cause = error.getCause();
        if (cause != null) {
            return getStackTrace(cause, trace);
        }
        // Truncation to 10000 characters happens once, at the last cause in the chain, and the
        // result passes back unchanged through each outer call.
        return trace.substring(0, Math.min(trace.length(), 10000));
    }

    /**
     * Joins the name and body into one CREATE TRIGGER statement, and runs it only when
     * checkTriggerExists finds no trigger of that name. An existing trigger with the same name is
     * kept even if its body differs.
     */
    protected void addTrigger(SQLiteDatabase database, String triggerName, String triggerBody) {
        if (!checkTriggerExists(database, triggerName)) {
            database.execSQL("CREATE TRIGGER " + triggerName + " " + triggerBody);
        }
    }

    /**
     * Adds one column when checkColumnExists reports it missing, so a second call on an upgraded
     * table does nothing. The SQL is built by concatenating the table, the column and an optional
     * type, and a blank or null type drops the type clause. Example: (JOBS, SEEN, BOOLEAN) gives
     * ALTER TABLE JOBS ADD COLUMN SEEN BOOLEAN.
     */
    protected void addColumn(SQLiteDatabase database, String tableName, String columnName, String type) {
        if (!checkColumnExists(database, tableName, columnName)) {
            logger.d("Adding %s column to %s", columnName, tableName);
            String sql = "ALTER TABLE " + tableName + " ADD COLUMN " + columnName;
            if (StringUtils.isNotBlank(type)) {
                sql += " " + type;
            }
            database.execSQL(sql);
            logger.d("%s column added to %s", columnName, tableName);
        }
    }

    /**
     * Converts text date columns to epoch milliseconds one table at a time, parsing in the time
     * provider's zone. It then drops and recreates both chat message tables, so every stored chat
     * message is discarded.
     */
    public void fixDates(TimeProvider timeProvider) {
        SQLiteDatabase database = getOpenHelper().getWritableDatabase();
        fixDate(timeProvider, database, Debt.class, "DEBTS", "JOB_DATE");
        fixDate(timeProvider, database, DriverNetworkStatus.class, "DRIVER_NETWORK_STATUSES", "TIMESTAMP");
        fixDate(timeProvider, database, ExecutionHistory.class, "EXECUTION_HISTORY", "DATE_COLUMN");
        fixDate(timeProvider, database, PassengerChatSyncTime.class, "PASSENGER_CHAT_SYNC_TIMES", "SYNC_TIME");
        fixDate(timeProvider, database, StabilityIssue.class, "STABILITY_ISSUE", "TIMESTAMP");
        fixDate(timeProvider, database, Stop.class, "STOPS", "STOP_AND_WAIT_TIME");
        // Passes two columns at once, so a row that needs both changed gets a single UPDATE that
        // sets both.
        fixDate(timeProvider, database, Job.class, "JOBS", "JOB_DATE", "AS_DIRECTED_HOURS");
        fixDate(timeProvider, database, Instruction.class, "INSTRUCTIONS", "DATE_COLUMN", "HANDLED_DATE_COLUMN");

        // Chat tables are rebuilt rather than converted; createTable recreates them from the
        // current entity definitions.
        database.execSQL("DROP TABLE IF EXISTS CHAT_MESSAGES");
        database.execSQL("DROP TABLE IF EXISTS PASSENGER_CHAT_MESSAGES");
        createTable(ChatMessage.class);
        createTable(PassengerChatMessage.class);
    }

    /**
     * Scans every row of tableName, selecting ID followed by the given columns, so cursor index i
     * + 1 maps to columns[i]. Blank values and values that already parse as a long are left alone.
     * Any other value is parsed with getDateFormat and replaced by its time in milliseconds. One
     * UPDATE per row covers all changed columns, while a single unparseable value removes the
     * whole entity through cascadeDelete instead.
     */
    protected <T extends UuidEntity> void fixDate(TimeProvider timeProvider, SQLiteDatabase database, Class<T> entityClass,
                                                  String tableName, String... columns) {
        // Example: columns JOB_DATE and AS_DIRECTED_HOURS on JOBS give SELECT ID, JOB_DATE,
        // AS_DIRECTED_HOURS FROM JOBS.
        StringBuilder query = new StringBuilder("SELECT ID");
        for (String column : columns) {
            query.append(", ").append(column);
        }
        query.append(" FROM ").append(tableName);

        Cursor cursor = database.rawQuery(query.toString(), null);

        // An empty table skips the loop, and the cursor is still closed below.
        if (cursor.moveToFirst()) {
            do {
                // args collects bind values in the order of the SET fragments, and the ID is
                // appended last to match the WHERE placeholder.
                List<Object> args = Lists.newArrayList();
                StringBuilder sql = new StringBuilder();
                // hasUpdate only decides whether a comma is needed, and hasName records that at
                // least one column needs rewriting. remove takes priority over both.
                boolean hasUpdate = false;
                boolean hasName = false;
                boolean remove = false;
                for (int i = 0; i < columns.length; i++) {
                    String dateString = cursor.getString(i + 1);

                    if (!StringUtils.isBlank(dateString)) {
                        boolean update;
                        try {
                            // A numeric string counts as already converted, so a second run of
                            // this pass leaves converted rows unchanged.
                            Long.parseLong(dateString);
                            update = false; //it's value is a long, no update necessary
                        } catch (NumberFormatException ignored) {
                            update = true; //it's value is a not long, update necessary
                        }
                        if (update) {
                            if (hasUpdate) {
                                sql.append(", ");
                            } else {
                                hasUpdate = true;
                            }
                            // The placeholder is appended before parsing. If parsing then fails
                            // the row is deleted instead, so the SET text with its unmatched
                            // placeholder is never executed.
                            sql.append(columns[i]).append(" = ?");
                            try {
                                // Parsing uses the shared format with the provider's zone applied,
                                // and getTime gives milliseconds since the epoch.
                                args.add(getDateFormat(timeProvider).parse(dateString).getTime());
                            } catch (ParseException e) {
                                logger.e("Could not parse old date (%s) removing entity from DB.", e, dateString);
                                remove = true;
                            }
                            hasName = true;
                        }
                    }
                }
                // Column 0 is the ID selected first; the delete branch reads it as a UUID string
                // through UUID.fromString.
                String id = cursor.getString(0);
                if (remove) {
                    // Deletion loads the entity through its DAO by UUID and hands it to
                    // cascadeDelete. An SQLException is only logged, the row stays, and no UPDATE
                    // is attempted for it.
                    try {
                        logger.w("Removing entity (class = %s, id = %s)", entityClass.toString(), id);
                        T entity = getDao(entityClass).queryForId(UUID.fromString(id));
                        cascadeDelete(entity);
                    } catch (SQLException e) {
                        logger.e("Unable to delete entity (class = %s, id = %s)", e, entityClass.toString(), id);
                    }
                } else if (hasName) {
                    args.add(id);

                    Object[] arguments = args.toArray(new Object[args.size()]);
                    String query2 = "UPDATE " + tableName + " SET " + sql.toString() + " WHERE ID = ?";
                    logger.w("UPDATE entity (query = %s, updateArgs = %s)", query2, Arrays.toString(arguments));
                    database.execSQL(query2, arguments);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Returns the shared defaultDateFormat itself, not a copy. It first switches the format's zone
     * to the provider's when the provider gives a different zone that is not null; a null zone
     * keeps whatever zone the format already has. Because the instance is shared, the change
     * persists for every later caller.
     */
    private DateFormat getDateFormat(TimeProvider timeProvider) {
        DateFormat outputDateFormat = defaultDateFormat;
        TimeZone timeZone = timeProvider.getTimeZone();
        if (timeZone != null && !timeZone.equals(outputDateFormat.getTimeZone())) {
            logger.w("date formatter has timezone: %s, time provider: %s, fixing..", String.valueOf(outputDateFormat.getTimeZone()), timeZone.toString());
            outputDateFormat.setTimeZone(timeZone);
        }
        return outputDateFormat;
    }

    /**
     * Builds a fresh schema: one table per entity class, then the trigger sets, which must come
     * after the tables they watch and update. Of the preference steps only the 650 step runs here,
     * so a new install starts with popup in the driver chat notification set; the 640 step is not
     * called.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        logger.d("onCreate");
        createTable(Driver.class);
        createTable(Job.class);
        createTable(ChatMessage.class);
        createTable(Instruction.class);
        createTable(Extra.class);
        createTable(ExtraTemplate.class);
        createTable(CancelReason.class);
        createTable(CancellationSetting.class);
        createTable(Passenger.class);
        createTable(Stop.class);
        createTable(SpecialInstruction.class);
        createTable(Address.class);
        createTable(DriverNetworkStatus.class);
        createTable(RankZone.class);
        createTable(Price.class);
        createTable(JobCommit.class);
        createTable(Account.class);
        createTable(PaymentType.class);
        createTable(ExecutionHistory.class);
        createTable(LoyaltyCard.class);
        createTable(Service.class);
        createTable(Debt.class);
        createTable(Vehicle.class);
        createTable(Signature.class);
        createTable(MeetingBoard.class);
        createTable(PassengerChatMessage.class);
        createTable(StabilityIssue.class);
        createTable(PassengerChatSyncTime.class);
        createTable(DeclineReason.class);
        createTable(RankServiceQueue.class);
        createTable(SumupToken.class);
        createTable(Photo.class);
        createTable(SignatureMethod.class);
        createTable(SplittedPaymentType.class);

        // The driver set includes the rank service queue trigger and the job set includes the
        // signature trigger, so a new schema carries the same triggers that the 540 and 400
        // upgrade steps add.
        createDriverVersionTriggers(database);
        createJobVersionTriggers(database);

        upgradeUpTo650v();
    }

    /**
     * Applies every step whose threshold is above oldVersion, in ascending order, so each step can
     * rely on the columns and tables of the earlier ones. newVersion is only logged. Example:
     * oldVersion 625 runs the 630, 640, 650, 660, 680 and 690 steps, and oldVersion 685 runs only
     * the 690 step.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        logger.d("onUpgrade oldVersion = " + oldVersion + ", newVersion = " + newVersion);

        // Databases below version 17 cannot be upgraded, and the exception propagates out of the
        // callback.
        if (oldVersion < 17)
            throw new IllegalStateException("not support update from older than 17 versions");

        // oldVersion <= 29 is the same test as < 30, the form the other steps use.
        if (oldVersion <= 29)
            upgradeUpTo30v(database);

        if (oldVersion < 40)
            upgradeUpTo40v(database);

        if (oldVersion < 50)
            upgradeUpTo50v(database);

        if (oldVersion < 60)
            upgradeUpTo60v(database);

        if (oldVersion < 70)
            upgradeUpTo70v(database);

        if (oldVersion < 90)
            upgradeUpTo90v(database);

        if (oldVersion < 100)
            upgradeUpTo100v(database);

        if (oldVersion < 110)
            upgradeUpTo110v(database);

        if (oldVersion < 125)
            upgradeUpTo125v(database);

        if (oldVersion < 130)
            upgradeUpTo130v(database);

        if (oldVersion < 140)
            upgradeUpTo140v(database);

        if (oldVersion < 150)
            upgradeUpTo150v(database);

        if (oldVersion < 160)
            upgradeUpTo160v(database);

        if (oldVersion < 161)
            upgradeUpTo161v(database);

        if (oldVersion < 180)
            upgradeUpTo180v(database);

        if (oldVersion < 200)
            upgradeUpTo200v(database);

        // A database at exactly version 120 skips this step, so SERVICE_NAME is not added to it
        // here.
        if (oldVersion < 210 && oldVersion != 120)
            upgradeUpTo210v(database);

        if (oldVersion < 220)
            upgradeUpTo220v(database);

        if (oldVersion < 230)
            upgradeUpTo230v(database);

        if (oldVersion < 240)
            upgradeUpTo240v(database);

        // A database at exactly 260 that lacks AT_PICKUP_DATE runs the 250 step again; any other
        // database runs it only when below 250. Example: 260 with the column present skips it, and
        // 245 runs it.
        boolean addedFromVersion26 = oldVersion == 260 && !checkColumnExists(database, "JOBS", "AT_PICKUP_DATE");
        if (oldVersion < 250 || addedFromVersion26)
            upgradeUpTo250v(database);

        if (oldVersion < 260)
            upgradeUpTo260v(database);

        if (oldVersion < 270)
            upgradeUpTo270v(database);

        if (oldVersion < 280)
            upgradeUpTo280v(database);

        if (oldVersion < 290)
            upgradeUpTo290v(database);

        if (oldVersion < 300)
            upgradeUpTo300v(database);

        if (oldVersion < 310)
            upgradeUpTo310v(database);

        if (oldVersion < 330)
            upgradeUpTo330v(database);

        if (oldVersion < 340)
            upgradeUpTo340v(database);

        if (oldVersion < 350)
            upgradeUpTo350v(database);

        if (oldVersion < 360)
            upgradeUpTo360v(database);

        if (oldVersion < 370)
            upgradeUpTo370v(database);

        if (oldVersion < 380)
            upgradeUpTo380v(database);

        if (oldVersion < 390)
            upgradeUpTo390v(database);

        if (oldVersion < 400)
            upgradeUpTo400v(database);

        if (oldVersion < 410)
            upgradeUpTo410v(database);

        if (oldVersion < 420)
            upgradeUpTo420v(database);

        if (oldVersion < 430)
            upgradeUpTo430v(database);

        if (oldVersion < 440)
            upgradeUpTo440v(database);

        if (oldVersion < 450)
            upgradeUpTo450v(database);

        if (oldVersion < 460)
            upgradeUpTo460v(database);

        if (oldVersion < 470)
            upgradeUpTo470v(database);

        if (oldVersion < 480)
            upgradeUpTo480v(database);

        if (oldVersion < 490)
            upgradeUpTo490v(database);

        if (oldVersion < 500)
            upgradeUpTo500v(database);

        if (oldVersion < 510)
            upgradeUpTo510v(database);

        if (oldVersion < 520)
            upgradeUpTo520v(database);

        if (oldVersion < 530)
            upgradeUpTo530v(database);

        if (oldVersion < 540)
            upgradeUpTo540v(database);

        if (oldVersion < 550)
            upgradeUpTo550v(database);

        if (oldVersion < 560)
            upgradeUpTo560v(database);

        if (oldVersion < 575)
            upgradeUpTo575v(database);

        if (oldVersion < 580)
            upgradeUpTo580v(database);

        if (oldVersion < 590)
            upgradeUpTo590v(database);

        if (oldVersion < 600)
            upgradeUpTo600v(database);

        if (oldVersion < 610)
            upgradeUpTo610v(database);

        if (oldVersion < 620)
            upgradeUpTo620v(database);

        if (oldVersion < 630)
            upgradeUpTo630v(database);

        // The 640 and 650 steps change only SharedPreferences, so they take no database handle.
        if (oldVersion < 640)
            upgradeUpTo640v();

        if (oldVersion < 650)
            upgradeUpTo650v();

        if (oldVersion < 660)
            upgradeUpTo660v(database);

        if (oldVersion < 680)
            upgradeUpTo680(database);

        if (oldVersion < 690)
            upgradeUpTo690(database);
    }

    /**
     * Creates the SIGNATURE_METHOD table, linked to a signature by SIGNATURE_ID, only when it is
     * missing.
     */
    private void upgradeUpTo690(SQLiteDatabase database) {
        logger.v("upgradeUpTo690v");
        if (!checkTableExists(database, "SIGNATURE_METHOD")) {
            database.execSQL("CREATE TABLE SIGNATURE_METHOD (TYPE VARCHAR, REQUIRED BOOLEAN, UPLOADED BOOLEAN, SKIPPED BOOLEAN, SIGNATURE_ID VARCHAR NOT NULL, " +
                    "ID VARCHAR NOT NULL, PRIMARY KEY (ID))");
        }
    }

    /**
     * Rebuilds JOBS in four statements: rename it to JOBS_OLD, create JOBS from the Job entity,
     * copy every row back with SELECT *, then drop JOBS_OLD. The INSERT ... SELECT * form needs
     * both tables to have the same number of columns in the same order.
     */
    private void upgradeUpTo680(SQLiteDatabase database) {
        logger.v("upgradeUpTo680v");
        if (!checkTableExists(database, "JOBS")) {
            database.execSQL("ALTER TABLE JOBS RENAME TO JOBS_OLD");
            createTable(Job.class);
            database.execSQL("INSERT INTO JOBS SELECT * FROM JOBS_OLD");
            database.execSQL("DROP TABLE JOBS_OLD");
        }
    }

    /**
     * Creates the PHOTO table, tied to a job by JOB_ID, only when it is missing.
     */
    private void upgradeUpTo660v(SQLiteDatabase database) {
        logger.v("upgradeUpTo660v");
        if (!checkTableExists(database, "PHOTO")) {
            database.execSQL("CREATE TABLE PHOTO (JOB_ID VARCHAR NOT NULL, FILE_PATH VARCHAR, SERVER_ID VARCHAR, ID VARCHAR NOT NULL, PRIMARY KEY (ID))");
        }
    }

    /**
     * Makes sure popup is in the driver chat notification set. The stored set, or a one-element
     * popup set when nothing is stored, is copied into a new HashSet, popup is added and the
     * result is written back. The copy is needed because a set returned by getStringSet must not
     * be modified. Example: a stored set holding only sound becomes sound plus popup.
     */
    private void upgradeUpTo650v() {
        logger.v("upgradeUpTo650v");
        String key = application.getString(R.string.settings_driver_chat_notification_key);
        Set<String> set = new HashSet<>(prefs.getStringSet(key, new HashSet<>(Collections.singleton(application.getString(R.string.settings_notification_types_value_popup)))));
        set.add(application.getString(R.string.settings_notification_types_value_popup));
        prefs.edit().putStringSet(key, set).apply();
    }

    /**
     * Converts the per-event notification settings from separate sound, vibration and popup
     * booleans into string sets. This runs only when the new-job key already has a stored value;
     * otherwise nothing is written. All puts share one editor and are saved in a single apply.
     */
    private void upgradeUpTo640v() {
        logger.v("upgradeUpTo640v");
        if (prefs.contains(application.getString(R.string.settings_new_job_received_notification_key))) {
            SharedPreferences.Editor editor = prefs.edit();
            // New-job notifications are reset to sound and vibration whatever the earlier booleans
            // held.
            editor.putStringSet(application.getString(R.string.settings_new_job_received_notification_key),
                    new HashSet<>(Arrays.asList(new String[]{application.getString(R.string.settings_notification_types_value_sound),
                            application.getString(R.string.settings_notification_types_value_vibration)})));
            editor.putStringSet(application.getString(R.string.settings_job_status_changing_notification_key),
                    convertOldNotificationSettings("job_status_changing_notification_sound", "job_status_changing_notification_vibration", null));
            editor.putStringSet(application.getString(R.string.settings_relate_to_area_notification_key),
                    convertOldNotificationSettings("relate_to_area_notification_sound", "relate_to_area_notification_vibration", null));
            editor.putStringSet(application.getString(R.string.settings_driver_chat_notification_key),
                    convertOldNotificationSettings("driver_chat_notification_sound", "driver_chat_notification_vibration", null));
            // Only the first-in-rank and rank settings pass a popup key, so no other setting gains
            // popup from this conversion.
            editor.putStringSet(application.getString(R.string.settings_first_in_rank_notification_key),
                    convertOldNotificationSettings("first_in_rank_notification_sound", "first_in_rank_notification_vibration", "first_in_rank_notification_popup"));
            editor.putStringSet(application.getString(R.string.settings_rank_notification_key),
                    convertOldNotificationSettings("rank_notification_sound", "rank_notification_vibration", "rank_notification_popup"));
            editor.putStringSet(application.getString(R.string.settings_update_app_notification_key),
                    convertOldNotificationSettings("update_app_notification_sound", "update_app_notification_vibration", null));
            editor.putStringSet(application.getString(R.string.settings_as_directed_over_notification_key),
                    convertOldNotificationSettings("as_directed_over_notification_sound", "as_directed_over_notification_vibration", null));
            editor.putStringSet(application.getString(R.string.settings_voice_control_notification_key),
                    convertOldNotificationSettings("voice_control_notification_sound", "voice_control_notification_vibration", null));
            editor.putStringSet(application.getString(R.string.settings_other_notification_key),
                    convertOldNotificationSettings("other_notification_sound", "other_notification_vibration", null));
            editor.apply();
        }
    }

    /**
     * Marks incoming chat messages sent more than two days ago as synced as read. The cutoff is
     * the current time minus two days in milliseconds, bound as a string and compared with
     * SEND_TIME.
     */
    private void upgradeUpTo630v(SQLiteDatabase database) {
        logger.v("upgradeUpTo630v");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, -2);
        database.execSQL("UPDATE CHAT_MESSAGES SET SYNCED_AS_READ = 1 WHERE INCOMING = 1 AND SEND_TIME < ?",
                new String[]{String.valueOf(cal.getTimeInMillis())});
    }

    /**
     * Builds a notification set from old boolean keys, whose defaults when absent are sound on,
     * vibration off and popup on. A null popupName skips the popup check. Example: sound unset,
     * vibration stored as true and popupName null give sound and vibration.
     */
    private Set<String> convertOldNotificationSettings(String soundName, String vibroName, String popupName) {
        HashSet<String> set = new HashSet<>();
        if (prefs.getBoolean(soundName, true)) {
            set.add(application.getString(R.string.settings_notification_types_value_sound));
        }
        if (prefs.getBoolean(vibroName, false)) {
            set.add (application.getString(R.string.settings_notification_types_value_vibration));
        }
        if (popupName != null && prefs.getBoolean(popupName, true)) {
            set.add(application.getString(R.string.settings_notification_types_value_popup));
        }
        return set;
    }

    /**
     * Creates SUMUP_TOKEN, linked to a driver by DRIVER_ID, only when the table is missing.
     */
    private void upgradeUpTo620v(SQLiteDatabase database) {
        logger.v("upgradeUpTo620v");
        if (!checkTableExists(database, "SUMUP_TOKEN")) {
            database.execSQL("CREATE TABLE SUMUP_TOKEN (AFFILIATE_KEY VARCHAR, TOKEN VARCHAR, EXPIRE_DATE DATETIME, DRIVER_ID VARCHAR NOT NULL, " +
                    "ID VARCHAR NOT NULL, PRIMARY KEY (ID))");
        }
    }

    /**
     * Adds JOB_DETAILS_CAPTION to PAYMENT_TYPES only when the column is absent, so a rerun has no
     * effect.
     */
    private void upgradeUpTo610v(SQLiteDatabase database) {
        logger.v("upgradeUpTo610V");
        if (!checkColumnExists(database, "PAYMENT_TYPES", "JOB_DETAILS_CAPTION")) {
            logger.d("adding 'jobDetailsCaption' column to PaymentType");
            database.execSQL("ALTER TABLE PAYMENT_TYPES ADD COLUMN JOB_DETAILS_CAPTION VARCHAR");
        }
    }

    /**
     * Adds price and payment-type columns one by one, each behind its own existence check, so a
     * partly upgraded table gets only what it lacks.
     */
    private void upgradeUpTo600v(SQLiteDatabase database) {
        logger.v("upgradeUpTo600V");
        if (!checkColumnExists(database, "PRICES", "IS_SET_FARE")) {
            logger.d("adding 'isSetFare' column to Price");
            database.execSQL("ALTER TABLE PRICES ADD COLUMN IS_SET_FARE BOOLEAN");
        }
        if (!checkColumnExists(database, "PRICES", "IS_CLIENT_METER_PRICE")) {
            logger.d("adding 'isClientMeterPrice' column to PaymentType");
            database.execSQL("ALTER TABLE PRICES ADD COLUMN IS_CLIENT_METER_PRICE BOOLEAN");
        }
        if (!checkColumnExists(database, "PRICES", "IS_DRIVER_METER_PRICE")) {
            logger.d("adding 'isDriverMeterPrice' column to PaymentType");
            database.execSQL("ALTER TABLE PRICES ADD COLUMN IS_DRIVER_METER_PRICE BOOLEAN");
        }
        if (!checkColumnExists(database, "PRICES", "PAID_AMOUNT")) {
            logger.d("adding 'paidAmount' column to PaymentType");
            database.execSQL("ALTER TABLE PRICES ADD COLUMN PAID_AMOUNT DOUBLE");
        }
        if (!checkColumnExists(database, "PAYMENT_TYPES", "REQUIRE_METER_PRICE")) {
            logger.d("adding 'requireMeterPrice' column to PaymentType");
            database.execSQL("ALTER TABLE PAYMENT_TYPES ADD COLUMN REQUIRE_METER_PRICE BOOLEAN");
        }
        if (!checkColumnExists(database, "PAYMENT_TYPES", "SHOW_CLIENT_PRICE_IN_ACTIVE_JOB")) {
            logger.d("adding 'showClientPriceInActiveJob' column to PaymentType");
            database.execSQL("ALTER TABLE PAYMENT_TYPES ADD COLUMN SHOW_CLIENT_PRICE_IN_ACTIVE_JOB BOOLEAN");
            // The new column is seeded from SHOW_PRICE only in the branch that adds it, so a rerun
            // never overwrites values set since then.
            database.execSQL("UPDATE PAYMENT_TYPES SET SHOW_CLIENT_PRICE_IN_ACTIVE_JOB = SHOW_PRICE");
        }
        if (!checkColumnExists(database, "PAYMENT_TYPES", "FINISH_CAPTION")) {
            logger.d("adding 'finishCaption' column to PaymentType");
            database.execSQL("ALTER TABLE PAYMENT_TYPES ADD COLUMN FINISH_CAPTION VARCHAR");
        }
        if (!checkColumnExists(database, "PAYMENT_TYPES", "SHOW_DRIVER_PRICE_IN_ACTIVE_JOB")) {
            logger.d("adding 'showDriverPriceInActiveJob' column to PaymentType");
            database.execSQL("ALTER TABLE PAYMENT_TYPES ADD COLUMN SHOW_DRIVER_PRICE_IN_ACTIVE_JOB BOOLEAN");
            // Like the client flag above, the driver flag starts as a copy of SHOW_PRICE.
            database.execSQL("UPDATE PAYMENT_TYPES SET SHOW_DRIVER_PRICE_IN_ACTIVE_JOB = SHOW_PRICE");
        }
    }

    /**
     * Adds NUMBER_OF_PASSENGERS to JOBS when it is missing.
     */
    private void upgradeUpTo590v(SQLiteDatabase database) {
        logger.v("upgradeUpTo590v");
        if (!checkColumnExists(database, "JOBS", "NUMBER_OF_PASSENGERS")) {
            database.execSQL("ALTER TABLE JOBS ADD COLUMN NUMBER_OF_PASSENGERS INTEGER");
        }
    }

    /**
     * One check on ETA guards both columns, so a table that has ETA but not DISTANCE gets no
     * DISTANCE column here.
     */
    private void upgradeUpTo580v(SQLiteDatabase database) {
        logger.v("upgradeUpTo580v");
        if (!checkColumnExists(database, "STOPS", "ETA")) {
            database.execSQL("ALTER TABLE STOPS ADD COLUMN ETA INTEGER");
            database.execSQL("ALTER TABLE STOPS ADD COLUMN DISTANCE DOUBLE");
        }
    }

    private void upgradeUpTo575v(SQLiteDatabase database) {
        logger.v("upgradeUpTo575v");
        if (!checkColumnExists(database, "ADDRESSES", "PROPOSED_ADDRESS")) {
            database.execSQL("ALTER TABLE ADDRESSES ADD COLUMN PROPOSED_ADDRESS BOOLEAN");
        }
    }

    /**
     * Adds METER_PRICE to PRICES behind an existence check.
     */
    private void upgradeUpTo560v(SQLiteDatabase database) {
        logger.v("upgradeUpTo560v");
        if (!checkColumnExists(database, "PRICES", "METER_PRICE")) {
            database.execSQL("ALTER TABLE PRICES ADD COLUMN METER_PRICE DOUBLE");
        }
    }

    private void upgradeUpTo550v(SQLiteDatabase database) {
        logger.v("upgradeUpTo550v");
        if (!checkColumnExists(database, "PRICES", "REQUIRE_METER_PRICE")) {
            database.execSQL("ALTER TABLE PRICES ADD COLUMN REQUIRE_METER_PRICE BOOLEAN");
        }
    }

    /**
     * Creates the queue table with no existence check and then its trigger, so neither may exist
     * yet when this step runs.
     */
    private void upgradeUpTo540v(SQLiteDatabase database) {
        logger.v("upgradeUpTo540v");
        database.execSQL("CREATE TABLE RANK_SERVICE_QUEUE (QUEUE_ID VARCHAR NOT NULL, RANK_ZONE_ID VARCHAR NOT NULL, NAME VARCHAR, POSITION INTEGER, " +
                "ID VARCHAR NOT NULL, PRIMARY KEY (ID))");
        createRankServiceQueueTrigger(database);
    }

    /**
     * After any update of a queue row, adds 1 to VERSION on every driver whose RANK_ZONE_ID equals
     * that row's zone. onCreate and the 540 step share this method.
     */
    private void createRankServiceQueueTrigger(SQLiteDatabase database) {
        database.execSQL("CREATE TRIGGER RANK_SERVICE_QUEUE_UPDATE__DRIVERS_VERSION_TRIGGER AFTER UPDATE ON RANK_SERVICE_QUEUE FOR EACH ROW " +
                "BEGIN  UPDATE DRIVERS SET VERSION = VERSION + 1 WHERE RANK_ZONE_ID = NEW.RANK_ZONE_ID;END; ");
    }

    private void upgradeUpTo530v(SQLiteDatabase database) {
        logger.v("upgradeUpTo530v");
        if (!checkColumnExists(database, "PRICES", "PAID")) {
            database.execSQL("ALTER TABLE PRICES ADD COLUMN PAID BOOLEAN");
        }
    }

    /**
     * Adds address-limit flags to ACCOUNTS, and per-use availability flags plus
     * CUSTOMER_ADDRESS_ID to ADDRESSES. None of these is guarded, so each column must be absent
     * beforehand.
     */
    private void upgradeUpTo520v(SQLiteDatabase database) {
        logger.v("upgradeUpTo520v");
        database.execSQL("ALTER TABLE ACCOUNTS ADD COLUMN PICK_UP_ADDRESSES_LIMITED BOOLEAN");
        database.execSQL("ALTER TABLE ACCOUNTS ADD COLUMN DROP_OFF_ADDRESSES_LIMITED BOOLEAN");
        database.execSQL("ALTER TABLE ACCOUNTS ADD COLUMN STOP_ADDRESSES_LIMITED BOOLEAN");
        database.execSQL("ALTER TABLE ADDRESSES ADD COLUMN AVAILABLE_FOR_PICK_UP BOOLEAN");
        database.execSQL("ALTER TABLE ADDRESSES ADD COLUMN AVAILABLE_FOR_DROP_OFF BOOLEAN");
        database.execSQL("ALTER TABLE ADDRESSES ADD COLUMN AVAILABLE_FOR_STOP BOOLEAN");
        database.execSQL("ALTER TABLE ADDRESSES ADD COLUMN CUSTOMER_ADDRESS_ID VARCHAR");
    }

    /**
     * Moves service names out of JOBS into a new SERVICES table. Each distinct SERVICE_NAME gets
     * one new row with a random UUID as its ID, and every job with that name gets the UUID in
     * SERVICE_ID.
     */
    private void upgradeUpTo510v(SQLiteDatabase database) {
        logger.v("upgradeUpTo510v");
        database.execSQL("CREATE TABLE SERVICES (CODE VARCHAR, SERVICE_NAME VARCHAR, TYPE INTEGER, ID VARCHAR NOT NULL, PRIMARY KEY (ID))");
        database.execSQL("ALTER TABLE JOBS ADD COLUMN SERVICE_ID VARCHAR");
        Cursor cursor = database.rawQuery("select distinct SERVICE_NAME from JOBS", null);
        if (cursor.moveToFirst()) {
            do {
                // The same two-element array binds both statements: ID and SERVICE_NAME in the
                // insert, then SERVICE_ID and the WHERE name in the update. Example: names A and B
                // yield two service rows and two updates. A null name still gets a service row,
                // but SERVICE_NAME = NULL matches no job.
                Object[] args = new Object[]{UUID.randomUUID(), cursor.getString(cursor.getColumnIndex("SERVICE_NAME"))};
                database.execSQL("INSERT INTO SERVICES(ID, CODE, SERVICE_NAME, TYPE) VALUES(?, null, ?, null)", args);
                database.execSQL("UPDATE JOBS SET SERVICE_ID = ? WHERE SERVICE_NAME = ?", args);
            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * Creates DECLINE_REASON unconditionally, so the table must not exist yet.
     */
    private void upgradeUpTo500v(SQLiteDatabase database) {
        logger.v("upgradeUpTo500v");
        database.execSQL("CREATE TABLE DECLINE_REASON (NAME VARCHAR, TEXT VARCHAR, ID VARCHAR NOT NULL, PRIMARY KEY (ID))");
    }

    private void upgradeUpTo490v(SQLiteDatabase database) {
        logger.v("upgradeUpTo490v");
        // SYNC_TIME is stored as VARCHAR here; fixDates later converts such text values to
        // milliseconds.
        database.execSQL("CREATE TABLE PASSENGER_CHAT_SYNC_TIMES (DRIVER_ID VARCHAR NOT NULL, JOB_ID VARCHAR NOT NULL, SYNC_TIME VARCHAR NOT NULL, " +
                "ID VARCHAR NOT NULL, PRIMARY KEY (ID))");
    }

    private void upgradeUpTo480v(SQLiteDatabase database) {
        logger.v("upgradeUpTo480v");
        // TIMESTAMP starts out as text and is one of the columns fixDates converts.
        database.execSQL("CREATE TABLE STABILITY_ISSUE (DRIVER_ID VARCHAR, ISSUE_TYPE VARCHAR, TIMESTAMP VARCHAR, DETAILS VARCHAR, " +
                "ID VARCHAR NOT NULL, PRIMARY KEY (ID))");
    }

    private void upgradeUpTo470v(SQLiteDatabase database) {
        logger.v("upgradeUpTo470v");
        // Same message columns as CHAT_MESSAGES, plus JOB_ID and PASSENGER_ID; fixDates later
        // drops and recreates this table.
        database.execSQL("CREATE TABLE PASSENGER_CHAT_MESSAGES (JOB_ID VARCHAR,DRIVER_ID VARCHAR, PASSENGER_ID VARCHAR, MESSAGE VARCHAR, SEND_TIME VARCHAR, INCOMING SMALLINT, SYNCED SMALLINT, SYNCED_AS_READ SMALLINT, ID VARCHAR NOT NULL, PRIMARY KEY (ID))");
    }

    /**
     * Copies each stop's meeting notes onto the address the stop points to. The correlated
     * subquery gives NULL for addresses that no stop references, and SQLite uses the first row it
     * returns when several stops share an address.
     */
    private void upgradeUpTo460v(SQLiteDatabase database) {
        logger.v("upgradeUpTo460v");
        database.execSQL("ALTER TABLE ADDRESSES ADD COLUMN MEETING_NOTES VARCHAR");
        database.execSQL("UPDATE ADDRESSES SET MEETING_NOTES =  (SELECT MEETING_NOTES_COLUMN FROM STOPS WHERE ADDRESS_ID = ADDRESSES.ID)");
    }

    /**
     * Rewrites status codes -10 to 10 and -11 to 15 in both JOBS and EXECUTION_HISTORY, so the two
     * tables keep matching codes.
     */
    private void upgradeUpTo450v(SQLiteDatabase database) {
        logger.v("upgradeUpTo450v");
        database.execSQL("UPDATE JOBS SET STATUS = 10 WHERE STATUS = -10");
        database.execSQL("UPDATE JOBS SET STATUS = 15 WHERE STATUS = -11");
        database.execSQL("UPDATE EXECUTION_HISTORY SET STATUS = 10 WHERE STATUS = -10");
        database.execSQL("UPDATE EXECUTION_HISTORY SET STATUS = 15 WHERE STATUS = -11");
    }

    /**
     * Adds the stop-level notes column that the 460 step later copies onto ADDRESSES.
     */
    private void upgradeUpTo440v(SQLiteDatabase database) {
        logger.v("upgradeUpTo440v");
        database.execSQL("ALTER TABLE STOPS ADD COLUMN MEETING_NOTES_COLUMN VARCHAR");
    }

    /**
     * Adds the meeting board table and the passenger column that links to it.
     */
    private void upgradeUpTo430v(SQLiteDatabase database) {
        logger.v("upgradeUpTo430v");
        database.execSQL("CREATE TABLE MEETING_BOARD (TEXT VARCHAR, LOGO_FILE VARCHAR, ID VARCHAR NOT NULL, PRIMARY KEY (ID))");
        database.execSQL("ALTER TABLE PASSENGERS ADD COLUMN MEETING_BOARD_ID VARCHAR");
    }

    private void upgradeUpTo420v(SQLiteDatabase database) {
        logger.v("upgradeUpTo420v");
        database.execSQL("ALTER TABLE DRIVER_NETWORK_STATUSES ADD COLUMN ACCURACY DOUBLE");
    }

    /**
     * Adds cancellation settings and reasons, and the JOBS column that links a job to its setting.
     */
    private void upgradeUpTo410v(SQLiteDatabase database) {
        logger.v("upgradeUpTo410v");
        database.execSQL("CREATE TABLE CANCELLATION_SETTING (AVAILABILITY BOOLEAN, CANCEL_AFTER_AT_PICKUP BOOLEAN, CANCEL_AFTER_JOB_DATE, " +
                "CANCEL_AFTER_MIN  INTEGER NOT NULL, ID VARCHAR NOT NULL, PRIMARY KEY (ID))");
        database.execSQL("CREATE TABLE CANCEL_REASON (NAME VARCHAR, TEXT VARCHAR, ID VARCHAR NOT NULL, PRIMARY KEY (ID))");
        database.execSQL("ALTER TABLE JOBS ADD COLUMN CANCELLATION_SETTING_ID VARCHAR");
    }

    /**
     * Adds signatures, the passenger columns linking to a drop-off and a signature, and the
     * trigger that bumps job versions on signature updates.
     */
    private void upgradeUpTo400v(SQLiteDatabase database) {
        logger.v("upgradeUpTo400v");
        database.execSQL("CREATE TABLE SIGNATURES (UPLOADED BOOLEAN, REQUIRED BOOLEAN, FINALIZE_JOB BOOLEAN, PASSENGER_ID VARCHAR NOT NULL, " +
                "ID VARCHAR NOT NULL, PRIMARY KEY (ID))");
        database.execSQL("ALTER TABLE PASSENGERS ADD COLUMN DROP_OFF_ID VARCHAR");
        database.execSQL("ALTER TABLE PASSENGERS ADD COLUMN SIGNATURE_ID VARCHAR");
        createSignatureTrigger(database);
    }

    /**
     * Finds the job through the signature's passenger: the JOB_ID of the PASSENGERS row whose ID
     * equals NEW.PASSENGER_ID.
     */
    private void createSignatureTrigger(SQLiteDatabase database) {
        database.execSQL("CREATE TRIGGER SIGNATURES_UPDATE__JOBS_VERSION_TRIGGER AFTER UPDATE ON SIGNATURES FOR EACH ROW " +
                "BEGIN  UPDATE JOBS SET VERSION = VERSION + 1 WHERE ID =   (SELECT P.JOB_ID FROM PASSENGERS AS P WHERE P.ID = NEW.PASSENGER_ID); END; ");
    }

    private void upgradeUpTo390v(SQLiteDatabase database) {
        logger.v("upgradeUpTo390v");
        database.execSQL("ALTER TABLE INSTRUCTIONS ADD COLUMN HANDLED_DATE_COLUMN DATETIME");
        database.execSQL("ALTER TABLE INSTRUCTIONS ADD COLUMN HANDLED_DATE_SYNC BOOLEAN");
    }

    /**
     * DEFAULT values fill existing rows, so stops and extras present at upgrade time read as not
     * deleted and predefined.
     */
    private void upgradeUpTo380v(SQLiteDatabase database) {
        logger.v("upgradeUpTo380v");
        database.execSQL("ALTER TABLE STOPS ADD COLUMN DELETED BOOLEAN DEFAULT 0");
        database.execSQL("ALTER TABLE STOPS ADD COLUMN PREDEFINED BOOLEAN DEFAULT 1");
        database.execSQL("ALTER TABLE EXTRAS ADD COLUMN DELETED BOOLEAN DEFAULT 0");
        database.execSQL("ALTER TABLE EXTRAS ADD COLUMN PREDEFINED BOOLEAN DEFAULT 1");
        database.execSQL("ALTER TABLE PASSENGERS ADD COLUMN INDIVIDUAL_ID VARCHAR");
    }

    private void upgradeUpTo370v(SQLiteDatabase database) {
        logger.v("upgradeUpTo370v");
        database.execSQL("ALTER TABLE DRIVER_NETWORK_STATUSES ADD COLUMN FILTERED BOOLEAN");
    }

    /**
     * Adds the vehicles table and a VEHICLE_ID link on both DRIVERS and JOBS.
     */
    private void upgradeUpTo360v(SQLiteDatabase database) {
        logger.v("upgradeUpTo360v");
        database.execSQL("CREATE TABLE VEHICLES (REG_NUMBER VARCHAR, MODEL VARCHAR, ID VARCHAR NOT NULL, PRIMARY KEY (ID))");
        database.execSQL("ALTER TABLE DRIVERS ADD COLUMN VEHICLE_ID VARCHAR");
        database.execSQL("ALTER TABLE JOBS ADD COLUMN VEHICLE_ID VARCHAR");
    }

    private void upgradeUpTo350v(SQLiteDatabase database) {
        logger.v("upgradeUpTo350v");
        database.execSQL("ALTER TABLE LOYALTY_CARDS ADD COLUMN PAY_POINTS_VALUE DOUBLE");
    }

    /**
     * IF NOT EXISTS lets this step run against a database that already has DEBTS; its JOB_DATE
     * text is later converted by fixDates.
     */
    private void upgradeUpTo340v(SQLiteDatabase database) {
        logger.v("upgradeUpTo340v");
        database.execSQL("CREATE TABLE IF NOT EXISTS DEBTS (JOB_NUMBER VARCHAR, JOB_DATE VARCHAR, AMOUNT DOUBLE, PRICE_ID VARCHAR, ID VARCHAR NOT NULL, PRIMARY KEY (ID))");
    }

    /**
     * Both the table creation and the PRICES column are guarded, so either may already be present.
     */
    private void upgradeUpTo330v(SQLiteDatabase database) {
        logger.v("upgradeUpTo330v");
        database.execSQL("CREATE TABLE IF NOT EXISTS LOYALTY_CARDS (PREDEFINED BOOLEAN, REFILLED BOOLEAN, CARD_NUMBER VARCHAR NOT NULL, BALANCE DOUBLE NOT NULL," +
                " RATE DOUBLE NOT NULL, PAY_POINTS DOUBLE, ID VARCHAR NOT NULL, PRIMARY KEY (ID))");
        if (!checkColumnExists(database, "PRICES", "LOYALTY_CARD_ID")) {
            database.execSQL("ALTER TABLE PRICES ADD COLUMN LOYALTY_CARD_ID VARCHAR");
        }
    }

    private void upgradeUpTo310v(SQLiteDatabase database) {
        logger.v("upgradeUpTo310v");
        database.execSQL("ALTER TABLE JOBS ADD COLUMN AS_DIRECTED_HOURS_MODIFIED BOOLEAN");
    }

    /**
     * Passengers present at upgrade time default to not deleted and predefined through the DEFAULT
     * clauses.
     */
    private void upgradeUpTo300v(SQLiteDatabase database) {
        logger.v("upgradeUpTo300v");
        database.execSQL("ALTER TABLE ACCOUNTS ADD COLUMN ACCOUNT_ID VARCHAR");
        database.execSQL("ALTER TABLE ACCOUNTS ADD COLUMN ALLOW_ADD_PASSENGERS BOOLEAN");
        database.execSQL("ALTER TABLE ACCOUNTS ADD COLUMN PASSENGERS_MUST_BE_IN_LIST BOOLEAN");
        database.execSQL("ALTER TABLE PASSENGERS ADD COLUMN DELETED BOOLEAN DEFAULT FALSE");
        database.execSQL("ALTER TABLE PASSENGERS ADD COLUMN COMMITTED BOOLEAN");
        database.execSQL("ALTER TABLE PASSENGERS ADD COLUMN PREDEFINED BOOLEAN DEFAULT TRUE");
    }

    /**
     * Labels every existing address 'ADDRESS', since the new column would otherwise be NULL.
     */
    private void upgradeUpTo290v(SQLiteDatabase database) {
        logger.v("upgradeUpTo290v");
        database.execSQL("ALTER TABLE ADDRESSES ADD COLUMN TYPE VARCHAR");
        database.execSQL("UPDATE ADDRESSES SET TYPE = 'ADDRESS'");
    }

    /**
     * DATE_COLUMN is text here and is one of the columns fixDates converts to milliseconds.
     */
    private void upgradeUpTo280v(SQLiteDatabase database) {
        logger.v("upgradeUpTo280v");
        database.execSQL("CREATE TABLE EXECUTION_HISTORY (DATE_COLUMN VARCHAR NOT NULL, JOB_ID VARCHAR NOT NULL, STATUS VARCHAR NOT NULL, " +
                "ID VARCHAR NOT NULL, PRIMARY KEY (ID))");
    }

    private void upgradeUpTo270v(SQLiteDatabase database) {
        logger.v("upgradeUpTo270v");
        database.execSQL("ALTER TABLE ADDRESSES ADD COLUMN ENCODED VARCHAR");
    }

    private void upgradeUpTo260v(SQLiteDatabase database) {
        logger.v("upgradeUpTo260v");
        database.execSQL("ALTER TABLE PRICES ADD COLUMN ESTIMATED BOOLEAN");
    }

    /**
     * Also rerun by onUpgrade for a version-260 database that lacks this column.
     */
    private void upgradeUpTo250v(SQLiteDatabase database) {
        logger.v("upgradeUpTo250v");
        database.execSQL("ALTER TABLE JOBS ADD COLUMN AT_PICKUP_DATE DATETIME");
    }

    private void upgradeUpTo240v(SQLiteDatabase database) {
        logger.v("upgradeUpTo240v");
        database.execSQL("ALTER TABLE JOBS ADD COLUMN SEEN BOOLEAN");
    }

    private void upgradeUpTo230v(SQLiteDatabase database) {
        logger.v("upgradeUpTo230v");
        Cursor cursor = database.rawQuery("PRAGMA table_info('PRICES')", null);
        boolean add = true;
        if (cursor.moveToFirst()) {
            do {
                if ("MANUAL_PRICE".equals(cursor.getString(1))) {
                    add = false;
                    break;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        if (add) {
            database.execSQL("ALTER TABLE PRICES ADD COLUMN MANUAL_PRICE DOUBLE");
        }
    }

    private void upgradeUpTo220v(SQLiteDatabase database) {
        logger.v("upgradeUpTo220v");
        database.execSQL("ALTER TABLE STOPS ADD COLUMN STOP_AND_WAIT_FIXED BOOLEAN");
    }

    private void upgradeUpTo210v(SQLiteDatabase database) {
        logger.v("upgradeUpTo210v");
        database.execSQL("ALTER TABLE JOBS ADD COLUMN SERVICE_NAME VARCHAR");
    }

    /**
     * Full driver trigger set for a new schema: the four triggers from the 200 step plus the rank
     * service queue trigger.
     */
    private void createDriverVersionTriggers(SQLiteDatabase database) {
        logger.v("createDriverVersionTriggers");
        createDriverVersionTriggersUpTo200v(database);
        createRankServiceQueueTrigger(database);
    }

    /**
     * Full job trigger set for a new schema: the triggers from the 200 step plus the signature
     * trigger.
     */
    private void createJobVersionTriggers(SQLiteDatabase database) {
        logger.v("createJobVersionTriggers");
        createJobVersionTriggersUpTo200v(database);
        createSignatureTrigger(database);
    }

    /**
     * Each trigger adds 1 to DRIVERS.VERSION for the driver affected: when the driver row is
     * updated, when its rank zone is updated, and when one of its jobs is inserted or deleted.
     * Delete triggers read OLD.DRIVER_ID because no NEW row exists.
     */
    private void createDriverVersionTriggersUpTo200v(SQLiteDatabase database) {
        database.execSQL("CREATE TRIGGER DRIVERS_UPDATE__DRIVERS_VERSION_TRIGGER " +
                "AFTER UPDATE ON DRIVERS " +
                "FOR EACH ROW BEGIN  UPDATE DRIVERS SET VERSION = VERSION + 1 WHERE ID = NEW.ID; END; ");
        database.execSQL("CREATE TRIGGER RANK_ZONES_UPDATE__DRIVERS_VERSION_TRIGGER " +
                "AFTER UPDATE ON RANK_ZONES " +
                "FOR EACH ROW BEGIN  UPDATE DRIVERS SET VERSION = VERSION + 1 WHERE RANK_ZONE_ID = NEW.ID;END; ");
        database.execSQL("CREATE TRIGGER JOBS_INSERT__DRIVERS_VERSION_TRIGGER " +
                "AFTER INSERT ON JOBS " +
                "FOR EACH ROW BEGIN  UPDATE DRIVERS SET VERSION = VERSION + 1 WHERE ID = NEW.DRIVER_ID; END; ");
        database.execSQL("CREATE TRIGGER JOBS_DELETE__DRIVERS_VERSION_TRIGGER " +
                "AFTER DELETE ON JOBS " +
                "FOR EACH ROW BEGIN  UPDATE DRIVERS SET VERSION = VERSION + 1 WHERE ID = OLD.DRIVER_ID; END; ");
    }

    /**
     * Adds 1 to JOBS.VERSION for the job affected by an update to the job or its price, or by any
     * insert, update or delete of its extras or stops. Extras are matched through PRICE_ID and
     * stops through JOB_ID.
     */
    private void createJobVersionTriggersUpTo200v(SQLiteDatabase database) {
        database.execSQL("CREATE TRIGGER JOBS_UPDATE__JOBS_VERSION_TRIGGER " +
                "AFTER UPDATE ON JOBS " +
                "FOR EACH ROW BEGIN  UPDATE JOBS SET VERSION = VERSION + 1 WHERE ID = NEW.ID; END; ");
        database.execSQL("CREATE TRIGGER PRICES_UPDATE__JOBS_VERSION_TRIGGER " +
                "AFTER UPDATE ON PRICES " +
                "FOR EACH ROW BEGIN  UPDATE JOBS SET VERSION = VERSION + 1 WHERE PRICE_ID = NEW.ID; END; ");
        database.execSQL("CREATE TRIGGER EXTRAS_INSERT__JOBS_VERSION_TRIGGER " +
                "AFTER INSERT ON EXTRAS " +
                "FOR EACH ROW BEGIN  UPDATE JOBS SET VERSION = VERSION + 1 WHERE PRICE_ID = NEW.PRICE_ID; END; ");
        database.execSQL("CREATE TRIGGER EXTRAS_UPDATE__JOBS_VERSION_TRIGGER " +
                "AFTER UPDATE ON EXTRAS " +
                "FOR EACH ROW BEGIN  UPDATE JOBS SET VERSION = VERSION + 1 WHERE PRICE_ID = NEW.PRICE_ID; END; ");
        database.execSQL("CREATE TRIGGER EXTRAS_DELETE__JOBS_VERSION_TRIGGER " +
                "AFTER DELETE ON EXTRAS " +
                "FOR EACH ROW BEGIN  UPDATE JOBS SET VERSION = VERSION + 1 WHERE PRICE_ID = OLD.PRICE_ID; END; ");
        database.execSQL("CREATE TRIGGER STOPS_INSERT__JOBS_VERSION_TRIGGER " +
                "AFTER INSERT ON STOPS " +
                "FOR EACH ROW BEGIN  UPDATE JOBS SET VERSION = VERSION + 1 WHERE ID = NEW.JOB_ID; END; ");
        database.execSQL("CREATE TRIGGER STOPS_UPDATE__JOBS_VERSION_TRIGGER " +
                "AFTER UPDATE ON STOPS " +
                "FOR EACH ROW BEGIN  UPDATE JOBS SET VERSION = VERSION + 1 WHERE ID = NEW.JOB_ID; END; ");
        database.execSQL("CREATE TRIGGER STOPS_DELETE__JOBS_VERSION_TRIGGER " +
                "AFTER DELETE ON STOPS " +
                "FOR EACH ROW BEGIN  UPDATE JOBS SET VERSION = VERSION + 1 WHERE ID = OLD.JOB_ID; END; ");
    }

    /**
     * Adds the VERSION column with default 0 before creating the triggers that increment it, since
     * their UPDATE statements write that column.
     */
    private void upgradeUpTo200v(SQLiteDatabase database) {
        logger.v("upgradeUpTo200v");
        database.execSQL("ALTER TABLE JOBS ADD COLUMN VERSION INTEGER DEFAULT 0");
        createDriverVersionTriggersUpTo200v(database);
        createJobVersionTriggersUpTo200v(database);
    }

    private void upgradeUpTo180v(SQLiteDatabase database) {
        logger.v("upgradeUpTo180v");
        database.execSQL("ALTER TABLE PAYMENT_TYPES ADD COLUMN SHOW_FINAL_PRICE SMALLINT");
    }

    /**
     * STOP_AND_WAIT_TIME is added as VARCHAR and is one of the text date columns fixDates later
     * converts.
     */
    private void upgradeUpTo161v(SQLiteDatabase database) {
        logger.v("upgradeUpTo161v");
        database.execSQL("ALTER TABLE STOPS ADD COLUMN STOP_AND_WAIT_TIME VARCHAR");
    }

    private void upgradeUpTo160v(SQLiteDatabase database) {
        logger.v("upgradeUpTo160v");
        database.execSQL("ALTER TABLE JOBS ADD COLUMN ACTUAL_JOURNEY_TIME INTEGER");
        database.execSQL("ALTER TABLE JOBS ADD COLUMN ACTUAL_DISTANCE DOUBLE");
        database.execSQL("ALTER TABLE JOBS ADD COLUMN TAXIMETER SMALLINT");
    }

    /**
     * Creates CHAT_MESSAGES, which the 630 step updates and fixDates later drops and rebuilds.
     */
    private void upgradeUpTo150v(SQLiteDatabase database) {
        logger.v("upgradeUpTo150v");
        database.execSQL("CREATE TABLE CHAT_MESSAGES (DRIVER_ID VARCHAR, SENDER VARCHAR, MESSAGE VARCHAR, SEND_TIME VARCHAR, INCOMING SMALLINT, SYNCED SMALLINT, SYNCED_AS_READ SMALLINT, ID VARCHAR NOT NULL, PRIMARY KEY (ID))");
    }

    private void upgradeUpTo140v(SQLiteDatabase database) {
        logger.v("upgradeUpTo140v");
        database.execSQL("ALTER TABLE JOBS ADD COLUMN PREV_STATUS VARCHAR");
    }

    /**
     * Both EXTRAS columns are guarded separately, so a table that already has one of them gets
     * only the other.
     */
    private void upgradeUpTo130v(SQLiteDatabase database) {
        logger.v("upgradeUpTo130v");
        if (!checkColumnExists(database, "EXTRAS", "HIDDEN")) {
            database.execSQL("ALTER TABLE EXTRAS ADD COLUMN HIDDEN BOOLEAN DEFAULT FALSE");
        }
        if (!checkColumnExists(database, "EXTRAS", "UNITS")) {
            database.execSQL("ALTER TABLE EXTRAS ADD COLUMN UNITS DOUBLE");
        }
    }

    /**
     * When PRICES holds any row, all job-related tables are emptied first. Then PAYMENT_TYPES is
     * created and PRICES gains the two payment-type ID columns. An empty PRICES skips the deletes.
     */
    private void upgradeUpTo125v(SQLiteDatabase database) {
        logger.v("upgradeUpTo125v");
        // The cursor is used only to test whether a first row exists.
        Cursor cursor = database.rawQuery("select * from PRICES", null);
        if (cursor.moveToFirst()) {
            logger.w("Can't upgrade jobs with old payment types. deleting jobs...");
            database.execSQL("DELETE FROM ACCOUNTS");
            database.execSQL("DELETE FROM ADDRESSES");
            database.execSQL("DELETE FROM EXTRAS");
            database.execSQL("DELETE FROM EXTRA_TEMPLATES");
            database.execSQL("DELETE FROM INSTRUCTIONS");
            database.execSQL("DELETE FROM JOBS");
            database.execSQL("DELETE FROM JOB_COMMITS");
            database.execSQL("DELETE FROM PASSENGERS");
            database.execSQL("DELETE FROM PREDEFINED_EXTRAS");
            database.execSQL("DELETE FROM PREDEFINED_STOPS");
            database.execSQL("DELETE FROM PRICES");
            database.execSQL("DELETE FROM SPECIAL_INSTRUCTIONS");
            database.execSQL("DELETE FROM STOPS");
        }
        cursor.close();

        database.execSQL("CREATE TABLE PAYMENT_TYPES ( " +
                "ACCOUNT_ID VARCHAR NOT NULL, " +
                "AVAILABLE SMALLINT, " +
                "CODE VARCHAR, " +
                "NAME VARCHAR, " +
                "POSITION INTEGER NOT NULL, " +
                "SHOW_PRICE SMALLINT, " +
                "SHOW_PRICE_IN_HISTORY SMALLINT, " +
                "ID VARCHAR NOT NULL, " +
                "PRIMARY KEY (ID))");

        database.execSQL("ALTER TABLE PRICES ADD COLUMN PAYMENT_TYPE_ID VARCHAR");
        database.execSQL("ALTER TABLE PRICES ADD COLUMN ACTUAL_PAYMENT_TYPE_ID VARCHAR");
    }

    /**
     * Existing network status rows get bearing 0 through the DEFAULT clause.
     */
    private void upgradeUpTo110v(SQLiteDatabase database) {
        logger.v("upgradeUpTo110v");
        database.execSQL("ALTER TABLE DRIVER_NETWORK_STATUSES ADD COLUMN BEARING DOUBLE DEFAULT 0");
    }

    /**
     * Protected, unlike the other numbered steps, so a subclass can override it.
     */
    protected void upgradeUpTo100v(SQLiteDatabase database) {
        logger.v("upgradeUpTo100v");
        database.execSQL("ALTER TABLE JOBS ADD COLUMN ACCEPT_DATE DATETIME");
    }

    /**
     * Existing templates read as not fixed through the DEFAULT clause.
     */
    private void upgradeUpTo90v(SQLiteDatabase database) {
        logger.v("upgradeUpTo90v");
        database.execSQL("ALTER TABLE EXTRA_TEMPLATES ADD COLUMN FIXED BOOLEAN DEFAULT FALSE");
    }

    /**
     * Existing accounts read as not public through the DEFAULT clause.
     */
    private void upgradeUpTo70v(SQLiteDatabase database) {
        logger.v("upgradeUpTo70v");
        database.execSQL("ALTER TABLE ACCOUNTS ADD COLUMN IS_PUBLIC BOOLEAN DEFAULT FALSE");
    }

    private void upgradeUpTo60v(SQLiteDatabase database) {
        logger.v("upgradeUpTo60v");
        database.execSQL("ALTER TABLE EXTRA_TEMPLATES ADD COLUMN DEFAULT_AMOUNT DOUBLE");
    }

    /**
     * Every existing passenger is tagged 'PASSENGER', so no row is left with a NULL type.
     */
    private void upgradeUpTo50v(SQLiteDatabase database) {
        logger.v("upgradeUpTo50v");
        database.execSQL("ALTER TABLE PASSENGERS ADD COLUMN TYPE VARCHAR");
        database.execSQL("UPDATE PASSENGERS SET TYPE = 'PASSENGER'");
    }

    /**
     * ACTUAL_PAYMENT_TYPE starts as a copy of PAYMENT_TYPE, and every account is given 'CASH' as
     * its payment type.
     */
    private void upgradeUpTo40v(SQLiteDatabase database) {
        logger.v("upgradeUpTo40v");
        database.execSQL("ALTER TABLE PRICES ADD COLUMN ACTUAL_PAYMENT_TYPE VARCHAR");
        database.execSQL("UPDATE PRICES SET ACTUAL_PAYMENT_TYPE = PAYMENT_TYPE");
        database.execSQL("ALTER TABLE ACCOUNTS ADD COLUMN PAYMENT_TYPE VARCHAR");
        database.execSQL("UPDATE ACCOUNTS SET PAYMENT_TYPE = 'CASH'");
    }

    /**
     * First step of the ladder, run for any oldVersion from 17 to 29.
     */
    private void upgradeUpTo30v(SQLiteDatabase database) {
        logger.v("upgradeUpTo30v");
        database.execSQL("ALTER TABLE JOBS ADD COLUMN LINE_JOB BOOLEAN");
    }
}
