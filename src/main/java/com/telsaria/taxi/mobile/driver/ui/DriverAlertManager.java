/*
 * Plays the app's alert sounds and vibrations. It honours one global "enable sounds" preference,
 * and for each event type a stored set of preference values that chooses sound, vibration, both or
 * neither. The logger, prefs and resources fields are filled in by DriverAlertManager_Metacode,
 * and prepare() must then run before any alert, error or ring call, because it loads the key those
 * calls read. The bundled bell and error sounds are loaded only when the resource flags turn the
 * system ringtones off. Otherwise the inherited AlertManager behaviour is used.
 */
package com.telsaria.taxi.mobile.driver.ui;

import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.AlertManager;
import com.telsaria.taxi.mobile.driver.R;

import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class DriverAlertManager extends AlertManager {
    /**
     * Each constant except the shared fallback OTHER picks its own notification preference key in
     * alert(DriverAlertEventType).
     */
    public static enum DriverAlertEventType {
        NEW_CHAT_MESSAGE,
        JOB_STATUS_CHANGING,
        VOICE_CONTROL,
        FIRST_IN_RANK,
        RANK_CHANGING,
        UPDATE_APP,
        RELATE_TO_AREA,
        AS_DIRECTED_OVER,
        OTHER
    }

    /**
     * Assigned by DriverAlertManager_Metacode.applyLogger under the name "DriverAlertManager".
     */
    Logger logger;

    /**
     * Injected by DriverAlertManager_Metacode.inject, and only when the scope is assignable to
     * ChinaAppScope.
     */
    protected SharedPreferences prefs;

    protected Resources resources;

    /**
     * Stays null until prepare() runs, so every preference check before that reads a null key.
     */
    private String enableSoundsKey;
    /**
     * Stays null when the systemAlertRingtone flag is true, which sends playRing() to the
     * superclass instead.
     */
    private MediaPlayer bellPlayer = null;
    /**
     * Stays null when the systemErrorRingtone flag is true, which sends error() to the superclass
     * instead.
     */
    private MediaPlayer errorPlayer = null;

    /**
     * Reads the enable-sounds key first, because error(), playRing() and alert(eventType) all use
     * it.
     */
    public void prepare() {
        logger.v("prepare()");
        enableSoundsKey = resources.getString(R.string.settings_enable_notifications_key);
        if (!resources.getBoolean(R.bool.systemAlertRingtone)) {
            bellPlayer = new MediaPlayer();
            prepare(bellPlayer, R.raw.bell);
        }
        if (!resources.getBoolean(R.bool.systemErrorRingtone)) {
            errorPlayer = new MediaPlayer();
            prepare(errorPlayer, R.raw.error);
        }
    }

    /**
     * Any failure is logged and swallowed. The player is then left non-null but unprepared, so
     * error() and playRing() still hand it to playMedia rather than fall back to the superclass.
     */
    private void prepare(MediaPlayer player, int resId) {
        try {
            AssetFileDescriptor afd = resources.openRawResourceFd(resId);
            player.setVolume(1.0f, 1.0f);
            // The offset and length are needed because a raw resource descriptor points into the
            // packed APK file, not at a file of its own.
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // Synchronous prepare, so prepare() blocks until both sounds are loaded.
            player.prepare();
        } catch (Throwable e) {
            logger.e("failed to prepare " + resId, e);
        }
    }

    @Override
    public void error() {
        // The default of true means sounds are on when the user has never touched the setting.
        if (prefs.getBoolean(enableSoundsKey, true)) {
            if (errorPlayer != null) {
                playMedia(errorPlayer);
            } else {
                super.error();
            }
        }
    }

    @Override
    public void playRing() {
        if (prefs.getBoolean(enableSoundsKey, true)) {
            if (bellPlayer != null) {
                playMedia(bellPlayer);
            } else {
                super.playRing();
            }
        }
    }

    // Volume keys move the music stream volume in steps of three, clamped to its range.
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Example: volume 13 with a maximum of 15 gives a target of 16, which is clamped to
            // 15.
            int targetVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) + 3;
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            if (targetVolume > maxVolume) {
                targetVolume = maxVolume;
            }
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
            // Returning true consumes the key, so the system does not also apply its own one-step
            // change.
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            // Example: volume 2 gives -1, which is clamped to 0.
            int targetVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) - 3;
            if (targetVolume < 0) {
                targetVolume = 0;
            }
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
            return true;
        }

        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key-up events are never consumed.
        return false;
    }

    @Override
    public void alert() {
        // Alerts with no event type use the OTHER preference set.
        alert(DriverAlertEventType.OTHER);
    }

    /**
     * The alert fires at once (delay 0) and then every periodMs milliseconds on the Timer's own
     * thread, until the caller cancels the returned Timer. periodMs must be positive, or
     * Timer.schedule throws. A null name gives an unnamed timer.
     */
    public Timer alert(int periodMs, String name, final DriverAlertEventType eventType) {
        Timer timer;
        if (name == null) {
            timer = new Timer();
        } else {
            timer = new Timer(name);
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                logger.d("scheduled alert");
                // Each tick calls alert(eventType) again, so the preferences are re-read every
                // time and a change in settings takes effect while the timer runs.
                DriverAlertManager.this.alert(eventType);
            }
        }, 0, periodMs);
        return timer;

    }

    /**
     * Does nothing when sounds are disabled. Otherwise it looks up the event's stored set of
     * notification types and turns "sound" and "vibration" membership into the two flags.
     */
    public void alert(DriverAlertEventType eventType) {
        if (prefs.getBoolean(enableSoundsKey, true)) {
            // When no set is stored for the key, this empty default is returned, so the event gets
            // neither sound nor vibration.
            Set<String> notifications = new HashSet<>();
            switch (eventType) {
                case JOB_STATUS_CHANGING:
                    notifications = prefs.getStringSet(resources.getString(R.string.settings_job_status_changing_notification_key), notifications);
                    break;
                case NEW_CHAT_MESSAGE:
                    notifications = prefs.getStringSet(resources.getString(R.string.settings_driver_chat_notification_key), notifications);
                    break;
                case VOICE_CONTROL:
                    notifications = prefs.getStringSet(resources.getString(R.string.settings_voice_control_notification_key), notifications);
                    break;
                case FIRST_IN_RANK:
                    notifications = prefs.getStringSet(resources.getString(R.string.settings_first_in_rank_notification_key), notifications);
                    break;
                case RANK_CHANGING:
                    notifications = prefs.getStringSet(resources.getString(R.string.settings_rank_notification_key), notifications);
                    break;
                case UPDATE_APP:
                    notifications = prefs.getStringSet(resources.getString(R.string.settings_update_app_notification_key), notifications);
                    break;
                case RELATE_TO_AREA:
                    notifications = prefs.getStringSet(resources.getString(R.string.settings_relate_to_area_notification_key), notifications);
                    break;
                case AS_DIRECTED_OVER:
                    notifications = prefs.getStringSet(resources.getString(R.string.settings_as_directed_over_notification_key), notifications);
                    break;
                case OTHER:
                    notifications = prefs.getStringSet(resources.getString(R.string.settings_other_notification_key), notifications);
                    break;
            }
            // Example: a stored set holding only the sound value gives alert(true, false).
            alert(notifications.contains(resources.getString(R.string.settings_notification_types_value_sound))
                    , notifications.contains(resources.getString(R.string.settings_notification_types_value_vibration)));
        }
    }

    public void alert(boolean sound, boolean vibrate) {
        // The vibrate flag becomes 100 or 0 in the second argument of the inherited two-argument
        // alert.
        alert(sound, vibrate ? 100L : 0L);
    }


}
