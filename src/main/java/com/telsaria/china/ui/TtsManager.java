package com.telsaria.china.ui;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The app's text-to-speech engine. It is started on the first text to speak (texts given while it
 * starts are spoken once it is ready) and shut down by {@link #release()}, to be started again
 * when next needed.
 */
public class TtsManager {

    Logger logger;

    protected Context context;

    private TextToSpeech tts;
    private boolean ready;
    private final List<String> waiting = new ArrayList<>();

    public TtsManager() {
        MetaHelper.inject(this);
        MetaHelper.createLoggers(this);
    }

    /**
     * Speaks the text after what is being spoken.
     */
    public synchronized void speak(String text) {
        if (ready) {
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, UUID.randomUUID().toString());
            return;
        }
        waiting.add(text);
        if (tts == null) {
            start();
        }
    }

    /**
     * Stops speaking and shuts the engine down.
     */
    public synchronized void release() {
        waiting.clear();
        ready = false;
        if (tts != null) {
            logger.d("release()");
            tts.stop();
            tts.shutdown();
            tts = null;
        }
    }

    private void start() {
        logger.d("start()");
        final TextToSpeech[] engine = new TextToSpeech[1];
        final Integer[] early = new Integer[1];
        engine[0] = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                synchronized (TtsManager.this) {
                    if (engine[0] == null) {
                        early[0] = status;
                        return;
                    }
                    onEngineInit(engine[0], status);
                }
            }
        });
        tts = engine[0];
        if (early[0] != null) {
            onEngineInit(tts, early[0]);
        }
    }

    private synchronized void onEngineInit(TextToSpeech engine, int status) {
        if (engine != tts) {
            // released meanwhile
            return;
        }
        if (status != TextToSpeech.SUCCESS) {
            logger.w("text-to-speech engine failed to start (status: %d)", status);
            release();
            return;
        }
        ready = true;
        for (String text : waiting) {
            tts.speak(text, TextToSpeech.QUEUE_ADD, null, UUID.randomUUID().toString());
        }
        waiting.clear();
    }
}
