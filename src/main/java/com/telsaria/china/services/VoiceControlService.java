package com.telsaria.china.services;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.telephony.TelephonyManager;

import com.telsaria.china.events.EventBus;
import com.telsaria.china.log.Logger;
import com.telsaria.china.ui.AlertManager;
import com.telsaria.china.ui.TtsManager;

import org.brooth.jeta.eventbus.BaseMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Listens for spoken commands while started and publishes each recognised phrase as a
 * {@link VoiceCommandEvent}. The subscriber that handles it answers through the event: an error
 * (error tone, and the text spoken if any), a confirmation question (spoken; the next phrase is
 * published with the question's id) or an OK text (spoken). A phrase nobody handles gets the error
 * tone. Listening pauses during phone calls.
 */
public class VoiceControlService extends BaseService implements RecognitionListener {

    private static final long RELISTEN_DELAY = 1000;

    Logger logger;

    EventBus bus;

    AlertManager alertManager;

    TtsManager tts;

    TelephonyManager telephonyManager;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private SpeechRecognizer recognizer;

    private boolean started;

    /**
     * The id the next phrase is published with: the id of the confirmation asked for, 0 for none.
     */
    private int confirmId;

    private final Runnable listenTask = new Runnable() {
        @Override
        public void run() {
            listen();
        }
    };

    /**
     * Starts listening; to be called on the main thread.
     *
     * @return false when the device has no speech recognition
     */
    public boolean start() {
        if (started) {
            return true;
        }
        if (!SpeechRecognizer.isRecognitionAvailable(this)) {
            logger.w("speech recognition is not available");
            return false;
        }
        logger.d("start()");
        recognizer = SpeechRecognizer.createSpeechRecognizer(this);
        recognizer.setRecognitionListener(this);
        started = true;
        confirmId = 0;
        listen();
        return true;
    }

    /**
     * Stops listening.
     *
     * @return false when it was not listening
     */
    public boolean stop() {
        if (!started) {
            return false;
        }
        logger.d("stop()");
        started = false;
        handler.removeCallbacks(listenTask);
        recognizer.destroy();
        recognizer = null;
        return true;
    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }

    private void listen() {
        if (!started) {
            return;
        }
        if (telephonyManager.getCallState() != TelephonyManager.CALL_STATE_IDLE) {
            handler.postDelayed(listenTask, RELISTEN_DELAY);
            return;
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
        recognizer.startListening(intent);
    }

    @Override
    public void onResults(Bundle results) {
        List<String> matches = new ArrayList<>();
        ArrayList<String> recognised = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (recognised != null) {
            for (String match : recognised) {
                matches.add(match.toLowerCase(Locale.getDefault()));
            }
        }
        if (!matches.isEmpty()) {
            handle(matches);
        }
        handler.postDelayed(listenTask, RELISTEN_DELAY);
    }

    private void handle(List<String> matches) {
        VoiceCommandEvent event = new VoiceCommandEvent(confirmId, matches);
        confirmId = 0;
        logger.d("command %s (%d)", matches, event.getId());
        bus.publish(event);

        if (!event.isHandled()) {
            alertManager.error();
        } else if (event.errorMessage != null) {
            alertManager.error();
            if (!event.errorMessage.isEmpty()) {
                tts.speak(event.errorMessage);
            }
        } else if (event.confirmMessage != null) {
            confirmId = event.confirmId;
            tts.speak(event.confirmMessage);
        } else if (event.okMessage != null) {
            tts.speak(event.okMessage);
        }
    }

    @Override
    public void onError(int error) {
        if (error != SpeechRecognizer.ERROR_NO_MATCH && error != SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
            logger.w("speech recognition error %d", error);
        }
        handler.postDelayed(listenTask, RELISTEN_DELAY);
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        logger.v("ready for speech");
    }

    @Override
    public void onBeginningOfSpeech() {
        logger.v("speech begins");
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        // the input level is not shown
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        // the recorded sound is not kept
    }

    @Override
    public void onEndOfSpeech() {
        logger.v("speech ends");
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        // only final results are commands
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        logger.v("recognition event %d", eventType);
    }

    /**
     * A recognised phrase. Its id is that of the confirmation it answers, 0 for a new command.
     */
    public static class VoiceCommandEvent extends BaseMessage {

        private final List<String> matches;
        private volatile boolean handled;
        String errorMessage;
        String okMessage;
        String confirmMessage;
        int confirmId;

        public VoiceCommandEvent(int id, List<String> matches) {
            super(id);
            this.matches = matches;
        }

        /**
         * @return the recognised alternatives of the phrase, in lower case, best first
         */
        public List<String> getMatches() {
            return matches;
        }

        public boolean isHandled() {
            return handled;
        }

        public void setHandled(boolean handled) {
            this.handled = handled;
        }

        /**
         * The command failed; the text, unless empty, is spoken.
         */
        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        /**
         * The command was carried out; the text is spoken.
         */
        public void setOkMessage(String okMessage) {
            this.okMessage = okMessage;
        }

        /**
         * The command needs confirming: the question is spoken and the answer is published with
         * the id given.
         */
        public void setConfirmMessage(int id, String confirmMessage) {
            this.confirmId = id;
            this.confirmMessage = confirmMessage;
        }
    }
}
