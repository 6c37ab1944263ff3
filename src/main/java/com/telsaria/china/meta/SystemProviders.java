package com.telsaria.china.meta;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

/**
 * Platform objects of the app scope: the application, its resources and preferences and the
 * system services.
 */
public class SystemProviders {

    public static class ApplicationProvider {
        public static Application get(ChinaAppScope scope) {
            return scope.getApplication();
        }
    }

    public static class ContextProvider {
        public static Context get(ChinaAppScope scope) {
            return scope.getApplication();
        }
    }

    public static class ResourcesProvider {
        public static Resources get(ChinaAppScope scope) {
            return scope.getApplication().getResources();
        }
    }

    /**
     * The application's default preferences.
     */
    public static class SharedPreferencesProvider {
        public static SharedPreferences get(ChinaAppScope scope) {
            return PreferenceManager.getDefaultSharedPreferences(scope.getApplication());
        }
    }

    public static class VibratorProvider {
        public static Vibrator get(ChinaAppScope scope) {
            return (Vibrator) scope.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    public static class ActivityManagerProvider {
        public static ActivityManager get(ChinaAppScope scope) {
            return (ActivityManager) scope.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        }
    }

    public static class AudioManagerProvider {
        public static AudioManager get(ChinaAppScope scope) {
            return (AudioManager) scope.getApplication().getSystemService(Context.AUDIO_SERVICE);
        }
    }

    public static class ConnectivityManagerProvider {
        public static ConnectivityManager get(ChinaAppScope scope) {
            return (ConnectivityManager) scope.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        }
    }

    public static class LocationManagerProvider {
        public static LocationManager get(ChinaAppScope scope) {
            return (LocationManager) scope.getApplication().getSystemService(Context.LOCATION_SERVICE);
        }
    }

    public static class NotificationManagerProvider {
        public static NotificationManager get(ChinaAppScope scope) {
            return (NotificationManager) scope.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    public static class TelephonyManagerProvider {
        public static TelephonyManager get(ChinaAppScope scope) {
            return (TelephonyManager) scope.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        }
    }

    public static class WindowManagerProvider {
        public static WindowManager get(ChinaAppScope scope) {
            return (WindowManager) scope.getApplication().getSystemService(Context.WINDOW_SERVICE);
        }
    }
}
