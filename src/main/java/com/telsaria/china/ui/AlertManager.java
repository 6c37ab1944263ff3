package com.telsaria.china.ui;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

import java.util.Timer;
import java.util.TimerTask;

/**
 * App-wide sounds and vibration: the alert (ring and vibration), the error tone and a plain
 * vibration. Sounds keep quiet while the ringer is silent or on vibrate.
 */
public class AlertManager {

    /** vibration of a plain {@link #alert()}, ms */
    protected static final long ALERT_VIBRATION = 300;
    /** length of the error tone, ms */
    protected static final int ERROR_TONE_DURATION = 400;

    Logger logger;

    protected Context context;
    protected AudioManager audioManager;
    protected Vibrator vibrator;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AlertManager() {
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
    }

    /**
     * Rings and vibrates.
     */
    public void alert() {
        alert(true, ALERT_VIBRATION);
    }

    /**
     * @param sound whether to ring
     * @param vibrateMs vibration length, none when 0
     */
    public void alert(boolean sound, long vibrateMs) {
        if (sound) {
            playRing();
        }
        if (vibrateMs > 0) {
            vibrate(vibrateMs);
        }
    }

    /**
     * Alerts at once and then every periodMs on a timer of that name (unnamed when null), until
     * the caller cancels the returned timer.
     */
    public Timer alert(int periodMs, String timerName) {
        Timer timer = timerName == null ? new Timer() : new Timer(timerName);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                alert();
            }
        }, 0, periodMs);
        return timer;
    }

    /**
     * Plays the error tone.
     */
    public void error() {
        if (!isSoundAllowed()) {
            return;
        }
        try {
            final ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
            tone.startTone(ToneGenerator.TONE_PROP_NACK, ERROR_TONE_DURATION);
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tone.release();
                }
            }, ERROR_TONE_DURATION * 2);
        } catch (RuntimeException e) {
            logger.e("failed to play the error tone", e);
        }
    }

    /**
     * Plays the default notification sound.
     */
    public void playRing() {
        if (!isSoundAllowed()) {
            return;
        }
        Ringtone ringtone = RingtoneManager.getRingtone(context,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone == null) {
            logger.w("no notification sound");
            return;
        }
        ringtone.play();
    }

    public void vibrate(long ms) {
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(ms);
        }
    }

    /**
     * Plays the prepared player from its start, restarting it if it is still playing.
     */
    protected void playMedia(MediaPlayer player) {
        if (!isSoundAllowed()) {
            return;
        }
        try {
            if (player.isPlaying()) {
                player.seekTo(0);
            } else {
                player.start();
            }
        } catch (IllegalStateException e) {
            logger.e("failed to play media", e);
        }
    }

    protected boolean isSoundAllowed() {
        return audioManager == null || audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }
}
