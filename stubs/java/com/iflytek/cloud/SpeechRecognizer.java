// Stand-in for the iFlytek speech recogniser (microphone plus cloud service).
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * There is no microphone or speech service here: a test hands the recognised text in through
 * deliverResult.
 */
public class SpeechRecognizer {

    private static SpeechRecognizer recognizer;

    private final Map<String, String> params = new HashMap<>();
    private RecognizerListener listener;
    private boolean listening;

    private SpeechRecognizer() {
    }

    /**
     * Returns the one recogniser, creating it on first use; initListener is told the engine is
     * ready.
     */
    public static synchronized SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        if (recognizer == null) {
            recognizer = new SpeechRecognizer();
        }
        if (initListener != null) {
            initListener.onInit(0);
        }
        return recognizer;
    }

    /**
     * The recogniser made by createRecognizer, or null before that or after destroy.
     */
    public static synchronized SpeechRecognizer getRecognizer() {
        return recognizer;
    }

    /**
     * Key "params" with a null value clears every parameter; any other null value removes its key.
     */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    /**
     * Starts a session: the listener hears onBeginOfSpeech at once. Returns 0 (started).
     */
    public int startListening(RecognizerListener listener) {
        this.listener = listener;
        listening = true;
        listener.onBeginOfSpeech();
        return 0;
    }

    /**
     * Ends the recording; the listener hears onEndOfSpeech. Results may still follow.
     */
    public void stopListening() {
        if (!listening) {
            return;
        }
        listening = false;
        listener.onEndOfSpeech();
    }

    public boolean isListening() {
        return listening;
    }

    /**
     * Drops the session without further callbacks.
     */
    public void cancel() {
        listening = false;
        listener = null;
    }

    public boolean destroy() {
        cancel();
        synchronized (SpeechRecognizer.class) {
            if (recognizer == this) {
                recognizer = null;
            }
        }
        return true;
    }

    /**
     * Test entry: hands the session one piece of recognised text, as the cloud service would, in
     * its JSON form, e.g. {"sn":1,"ls":true,"ws":[{"cw":[{"w":"text"}]}]}. With isLast the
     * recording ends first (onEndOfSpeech), then the listener gets the result.
     *
     * @throws IllegalStateException when no session has been started or it was cancelled
     */
    public void deliverResult(String json, boolean isLast) {
        if (listener == null) {
            throw new IllegalStateException("no recognition session");
        }
        RecognizerListener target = listener;
        if (isLast) {
            stopListening();
        }
        target.onResult(new RecognizerResult(json), isLast);
    }
}
