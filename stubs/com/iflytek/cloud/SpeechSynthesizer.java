// Stands in for iFlytek's cloud speech synthesizer: hands the text to Android's own TextToSpeech.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Locale;

public class SpeechSynthesizer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final HashMap<String, String> params = new HashMap<String, String>();
    private final TextToSpeech tts;
    private SynthesizerListener listener;
    private String text;
    /** where the current utterance starts in text, and where speech has got to (a resume starts there) */
    private int from, offset;
    private int utterance;
    private boolean ready, pending, speaking, paused, begun;

    private SpeechSynthesizer(Context context, final InitListener initListener) {
        tts = new TextToSpeech(context.getApplicationContext(), status -> {
            ready = status == TextToSpeech.SUCCESS;
            if (initListener != null) {
                initListener.onInit(ready ? 0 : status);
            }
            if (pending && !paused) {
                // the text came before the engine was bound
                pending = false;
                if (ready) {
                    say();
                } else {
                    fail(status);
                }
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String id) {
                on(id, () -> {
                    if (!begun) {
                        begun = true;
                        // Buffering is reported once, at 100 percent, when speech starts; the SDK
                        // reports it while it synthesizes.
                        listener.onBufferProgress(100, 0, text.length(), null);
                        listener.onSpeakBegin();
                    }
                });
            }

            @Override
            public void onRangeStart(String id, final int start, final int end, int frame) {
                on(id, () -> {
                    offset = from + start;
                    listener.onSpeakProgress((from + end) * 100 / Math.max(1, text.length()), from + start, from + end);
                });
            }

            @Override
            public void onDone(String id) {
                on(id, () -> {
                    speaking = false;
                    listener.onCompleted(null);
                });
            }

            @Override
            public void onError(String id) {
                onError(id, TextToSpeech.ERROR);
            }

            @Override
            public void onError(String id, final int code) {
                on(id, () -> fail(code));
            }
        });
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(context, listener);
    }

    /**
     * Always true in this stub. say reads back only language, speed and volume, so voice_name has
     * no effect, unlike the SDK, where it picks the speaker.
     */
    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    /** What a caller that passes no listener hears: nothing (the SDK takes a null listener). */
    private static final SynthesizerListener NONE = (SynthesizerListener) java.lang.reflect.Proxy.newProxyInstance(
            SynthesizerListener.class.getClassLoader(), new Class<?>[]{SynthesizerListener.class}, (proxy, method, args) -> null);

    /**
     * Always returns 0 in this stub, unlike the SDK, which returns an error code when it cannot
     * start.
     */
    public int startSpeaking(String text, SynthesizerListener listener) {
        this.text = text;
        this.listener = listener != null ? listener : NONE;
        offset = 0;
        begun = false;
        paused = false;
        speaking = true;
        say();
        return 0;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    /**
     * No onSpeakPaused is sent here, unlike the SDK. Speech is stopped, and resumeSpeaking speaks
     * again from offset without onSpeakResumed.
     */
    public void pauseSpeaking() {
        if (speaking && !paused) {
            paused = true;
            utterance++;
            tts.stop();
        }
    }

    public void resumeSpeaking() {
        if (speaking && paused) {
            paused = false;
            say();
        }
    }

    public void stopSpeaking() {
        speaking = false;
        paused = false;
        pending = false;
        utterance++;
        tts.stop();
    }

    public boolean destroy() {
        stopSpeaking();
        tts.shutdown();
        return true;
    }

    /** Speaks text from offset with the parameters set (speed 50 and volume 100 are the engine's normal). */
    private void say() {
        String language = params.get(SpeechConstant.LANGUAGE);
        if (language != null) {
            String[] parts = language.split("_");
            tts.setLanguage(new Locale(parts[0], parts.length > 1 ? parts[1] : ""));
        }
        tts.setSpeechRate(number(SpeechConstant.SPEED, 50) / 50f);
        Bundle options = new Bundle();
        options.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, number(SpeechConstant.VOLUME, 100) / 100f);
        from = offset;
        int result = tts.speak(text.substring(from), TextToSpeech.QUEUE_FLUSH, options, String.valueOf(++utterance));
        if (result != TextToSpeech.SUCCESS) {
            if (ready) {
                fail(result);
            } else {
                pending = true;
            }
        }
    }

    private void fail(int code) {
        speaking = false;
        listener.onCompleted(new SpeechError(code, "TextToSpeech error"));
    }

    private int number(String key, int normal) {
        try {
            return Integer.parseInt(params.get(key));
        } catch (NumberFormatException e) {
            return normal;
        }
    }

    /** Runs a callback of the current utterance on the main thread, as the SDK calls back. */
    private void on(final String id, final Runnable callback) {
        main.post(() -> {
            if (speaking && id.equals(String.valueOf(utterance))) {
                callback.run();
            }
        });
    }
}
