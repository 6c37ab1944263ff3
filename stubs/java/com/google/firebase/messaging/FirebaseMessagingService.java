// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (the push service no registry
// serves; it is not rebuilt): the app's messaging service receives through it the push messages
// and tokens that a run or a test hands over with FirebaseMessaging.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;

import java.util.List;

/**
 * Base of the app's push service, declared in the manifest with an intent filter for
 * {@value #ACTION_MESSAGING_EVENT}. A message comes as that action with the message's bundle as
 * extras and goes to {@link #onMessageReceived}; a new token comes as {@value #ACTION_NEW_TOKEN}
 * with the token under {@value #EXTRA_TOKEN} and goes to {@link #onNewToken}.
 */
public abstract class FirebaseMessagingService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    static final String EXTRA_TOKEN = "token";

    /**
     * A push message arrived.
     */
    public abstract void onMessageReceived(RemoteMessage message);

    /**
     * The app got a new token: it is what the app's server sends messages to.
     */
    public abstract void onNewToken(String token);

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            handleIntent(intent);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    void handleIntent(Intent intent) {
        if (ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
        } else if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra(EXTRA_TOKEN));
        }
    }

    /**
     * Hands the intent to the app's messaging service the way the system would run it: the
     * service named in the manifest for {@value #ACTION_MESSAGING_EVENT} is made on the
     * application context, created, given the intent and destroyed, on the calling thread.
     *
     * @return false when the app declares no messaging service
     */
    static boolean dispatch(Context context, Intent intent) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Intent query = new Intent(ACTION_MESSAGING_EVENT).setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(query, 0);
        if (services == null || services.isEmpty()) {
            return false;
        }
        FirebaseMessagingService service;
        try {
            service = (FirebaseMessagingService) Class.forName(services.get(0).serviceInfo.name, true,
                    app.getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("can't make the messaging service " + services.get(0).serviceInfo.name, e);
        }
        service.attachBaseContext(app);
        service.onCreate();
        try {
            service.handleIntent(intent);
        } finally {
            service.onDestroy();
        }
        return true;
    }
}
