/*
 * Lets the user pick a speech voice and speed for SpeechManager. initView captures the current
 * voice and speed, then wires the three avatars, the speed bar and the confirm, cancel and test
 * buttons. Each avatar calls selectVoice, which applies the voice at once and speaks a greeting
 * built from in-memory history. Speed also applies at once, so cancel works by re-applying the
 * values captured at open time.
 */
package com.torvimex.genglish.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.torvimex.genglish.R;
import com.torvimex.genglish.helper.SpeechManager;

import java.util.HashMap;

public class VoicePickerDialog extends Dialog {

    private SimpleDraweeView avatarCatherine;
    private SimpleDraweeView avatarHenry;
    private SimpleDraweeView avatarVimary;
    /**
     * nameView is package-visible so ConfirmClickListener can write the final message into it.
     */
    TextView nameView;
    private TextView speedView;
    private SeekBar speedBar;

    /**
     * These are read from SpeechManager only in initView and never updated afterwards, so
     * CancelClickListener can restore them.
     */
    String voiceName;
    int speed;

    /**
     * The line is picked by how many times a voice has been greeted, cycling through the three
     * entries.
     */
    private String[] greetingsForHer = {" If you like my voice, please choose me as your partner.",
            "Don't pick her, I'm better than her!",
            "Don't listen to them, I'm the best one!"};
    private String[] greetingsForHim = {" If you like my voice, please choose me as your partner.",
            "Don't pick him, I'm better than him!",
            "Don't listen to them, I'm the best one!"};

    /**
     * Keys are "name" plus the voice name, mapped to a greeting count. lastVoiceStore holds only
     * the key "lastVoice". Both live only as long as this dialog.
     */
    private HashMap<String, Integer> visitCounts = new HashMap<>();
    private HashMap<String, String> lastVoiceStore = new HashMap<>();

    private Activity activity;

    public VoicePickerDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }

    public void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_setspeek, null);
        setContentView(view);

        avatarCatherine = (SimpleDraweeView) view.findViewById(R.id.image1);
        avatarHenry = (SimpleDraweeView) view.findViewById(R.id.image2);
        avatarVimary = (SimpleDraweeView) view.findViewById(R.id.image3);

        nameView = (TextView) view.findViewById(R.id.name);
        voiceName = SpeechManager.getInstance().getVoiceName();

        speedBar = (SeekBar) view.findViewById(R.id.speed_seekb);
        speedView = (TextView) view.findViewById(R.id.speed);
        speed = SpeechManager.getInstance().getSpeed();
        speedBar.setProgress(speed);
        speedView.setText("滑动选择速度，当前速度 " + speed);

        avatarCatherine.setOnClickListener(new CatherineClickListener(this));
        avatarHenry.setOnClickListener(new HenryClickListener(this));
        avatarVimary.setOnClickListener(new VimaryClickListener(this));
        speedBar.setOnSeekBarChangeListener(new SpeedChangeListener(this));
        view.findViewById(R.id.confirm).setOnClickListener(new ConfirmClickListener(this));
        view.findViewById(R.id.cancel).setOnClickListener(new CancelClickListener(this));
        view.findViewById(R.id.speektest).setOnClickListener(new SpeakTestClickListener(this));

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = getContext().getResources().getDisplayMetrics();
        lp.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setBackgroundDrawableResource(R.drawable.bg_transparent);
        dialogWindow.setAttributes(lp);

    }

    private String buildGreeting() {
        String name = SpeechManager.getInstance().getVoiceName();
        int count = visitCounts.containsKey("name" + name) ? visitCounts.get("name" + name) : 0;
        // Negative counts are clamped to 0, which keeps the modulo index non-negative.
        if (count < 0) count = 0;

        String lastVoice = lastVoiceStore.containsKey("lastVoice") ? lastVoiceStore.get("lastVoice") : null;
        String greetings;
        if (lastVoice != null && name.equals(lastVoice)) {
            greetings = "Hi, It's me again! ";
        } else {
            lastVoiceStore.put("lastVoice", name);
            visitCounts.put("name" + name, count + 1);
            if (lastVoice != null && lastVoice.equals("henry")) {
                greetings = "Hi, I'm " + name + "," + greetingsForHim[count % greetingsForHer.length];
            } else {
                greetings = "Hi, I'm " + name + "," + greetingsForHer[count % greetingsForHer.length];
            }
        }

        return greetings;
    }

    /**
     * setVoiceName must run before buildGreeting, because buildGreeting reads the name back from
     * SpeechManager, not from this parameter.
     */
    void selectVoice(String name) {
        SpeechManager.getInstance().setVoiceName(name);
        nameView.setText("当前朗读 " + name);

        final String helloWords = buildGreeting();
        // Every callback is empty, so the greeting's progress and errors are not tracked.
        SpeechManager.getInstance().speak(helloWords, new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {
            }

            @Override
            public void onBufferProgress(int i, int i1, int i2, String s) {
            }

            @Override
            public void onSpeakPaused() {
            }

            @Override
            public void onSpeakResumed() {
            }

            @Override
            public void onSpeakProgress(int i, int i1, int i2) {
            }

            @Override
            public void onCompleted(SpeechError mSpeechError) {
            }

            @Override
            public void onEvent(int i, int i1, int i2, Bundle bundle) {
            }
        });
    }

    /**
     * setSpeed updates SpeechManager at once but leaves the speed field with its opening value for
     * cancel.
     */
    void setSpeed(int value) {
        SpeechManager.getInstance().setSpeed(value);
        speedView.setText("当前速度 " + value);
    }

    /**
     * A new toast is made on each call, so rapid taps may queue several.
     */
    final void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
