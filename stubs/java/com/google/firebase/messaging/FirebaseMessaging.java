// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (the push service no registry serves;
// it is not rebuilt): keeps the app's push token and, in the stand-in's own methods, hands the
// app's messaging service the messages and tokens a run or a test gives it.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

/**
 * The app's push messaging. The token is made once and kept in the app's preferences file
 * {@value #PREFS_NAME} (in memory while no Firebase app is initialized, as no context is known
 * then); a token made while auto-init is on is also handed to the messaging service's
 * {@link FirebaseMessagingService#onNewToken}.
 * <p>
 * {@link #deliverMessage} and {@link #deliverNewToken} are the stand-in's own: they are the push
 * service's side, with which a run or a test sends the app a message or a new token.
 */
public class FirebaseMessaging {

    static final String PREFS_NAME = "com.google.firebase.messaging";
    static final String TOKEN_KEY = "token";

    private static FirebaseMessaging instance;

    private boolean autoInitEnabled = true;
    private String token;

    FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public synchronized boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }

    /**
     * With auto-init on, an app that has no token yet gets one soon after (on the main thread),
     * and its messaging service is told.
     */
    public synchronized void setAutoInitEnabled(boolean enabled) {
        this.autoInitEnabled = enabled;
        final Context context = appContext();
        if (enabled && context != null && readToken(context) == null) {
            new Handler(Looper.getMainLooper()).post(() -> getToken());
        }
    }

    /**
     * @return the app's token, made now if it has none
     */
    public Task<String> getToken() {
        Context context = appContext();
        String newToken = null;
        String current;
        synchronized (this) {
            current = context != null ? readToken(context) : token;
            if (current == null) {
                current = newToken = UUID.randomUUID().toString().replace("-", "") + ":"
                        + UUID.randomUUID().toString().replace("-", "");
                keepToken(context, current);
            }
        }
        if (newToken != null && context != null && isAutoInitEnabled()) {
            FirebaseMessagingService.dispatch(context, newTokenIntent(newToken));
        }
        return Tasks.forResult(current);
    }

    /**
     * Hands the message to the app's messaging service, on the calling thread (the push service
     * calls it on a worker thread).
     *
     * @return false when the app declares no messaging service
     */
    public boolean deliverMessage(Context context, RemoteMessage message) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtras(message.bundle);
        return FirebaseMessagingService.dispatch(context, intent);
    }

    /**
     * Keeps the token as the app's new one and hands it to the app's messaging service, on the
     * calling thread.
     *
     * @return false when the app declares no messaging service
     */
    public boolean deliverNewToken(Context context, String newToken) {
        synchronized (this) {
            keepToken(context.getApplicationContext(), newToken);
        }
        return FirebaseMessagingService.dispatch(context, newTokenIntent(newToken));
    }

    private static Intent newTokenIntent(String token) {
        return new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra(FirebaseMessagingService.EXTRA_TOKEN, token);
    }

    private String readToken(Context context) {
        String kept = prefs(context).getString(TOKEN_KEY, null);
        if (kept == null && token != null) {
            // made before the app's context was known
            keepToken(context, token);
            kept = token;
        }
        return kept;
    }

    private void keepToken(Context context, String value) {
        token = value;
        if (context != null) {
            prefs(context).edit().putString(TOKEN_KEY, value).apply();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * @return the application context of the default Firebase app, null while none is initialized
     */
    private static Context appContext() {
        try {
            return FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException notInitialized) {
            return null;
        }
    }
}
