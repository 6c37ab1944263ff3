// Stand-in for Firebase Crashlytics (a crash-reporting service no registry serves; it is not
// rebuilt): records what the app tells it (log lines, custom keys, the user id, non-fatal
// exceptions) in memory, where a run or a test can read them. Nothing is sent anywhere.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The one crash reporter of the process. Its methods may be called from any thread.
 * {@link #getLogs()}, {@link #getCustomKeys()}, {@link #getUserId()} and
 * {@link #getRecordedExceptions()} are the stand-in's own: they show what was recorded.
 */
public class FirebaseCrashlytics {

    /**
     * Log lines kept, the oldest dropped first.
     */
    static final int MAX_LOGS = 1000;

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<String> logs = new ArrayList<>();
    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private final List<Throwable> recordedExceptions = new ArrayList<>();
    private String userId;

    FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /**
     * Adds a line to the log that goes with the next report.
     */
    public synchronized void log(String message) {
        logs.add(message);
        if (logs.size() > MAX_LOGS) {
            logs.remove(0);
        }
    }

    /**
     * Records a non-fatal exception; a null one is ignored.
     */
    public synchronized void recordException(Throwable throwable) {
        if (throwable != null) {
            recordedExceptions.add(throwable);
        }
    }

    public synchronized void setCustomKey(String key, String value) {
        if (key == null) {
            throw new NullPointerException("Custom attribute key must not be null.");
        }
        customKeys.put(key, value == null ? "" : value);
    }

    public synchronized void setUserId(String identifier) {
        this.userId = identifier;
    }

    public synchronized List<String> getLogs() {
        return Collections.unmodifiableList(new ArrayList<>(logs));
    }

    public synchronized Map<String, String> getCustomKeys() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(customKeys));
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized List<Throwable> getRecordedExceptions() {
        return Collections.unmodifiableList(new ArrayList<>(recordedExceptions));
    }
}
