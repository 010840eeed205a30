/*
 * Reads English text aloud, preferring a lazily created iFlytek cloud SpeechSynthesizer and
 * falling back to the Android TextToSpeech engine when the synthesizer cannot be created. Speaking
 * first pauses music that PlaybackHub reports as playing. Speed and voice name persist in shared
 * preferences and are applied to the synthesizer when it is built and whenever they change.
 */
package com.torvimex.genglish.helper;

import android.app.Activity;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;

import com.avos.avoscloud.AVObject;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.torvimex.genglish.EnglishApplication;
import com.torvimex.genglish.ui.VideoService;

public class SpeechManager {
    private static SpeechManager instance;

    public String getAppId(){
        return "YOUR_IFLYTEK_APP_ID";
    }

    private SpeechSynthesizer synthesizer;
    SharedPreferences preferences;
    /**
     * Package-visible so TtsInitListener can use the engine once it has started.
     */
    TextToSpeech ttsEngine;

    public static SpeechManager getInstance(){
        if(instance ==null){
            instance = new SpeechManager();

        }
        return instance;
    }
    private SpeechManager(){
        preferences = EnglishApplication.context.getSharedPreferences("userPrefrence", Activity.MODE_PRIVATE);

    }
    /**
     * Every caller goes through here, so the synthesizer is created on first use and again after
     * destroy; if creation fails, each later call tries again.
     */
    private SpeechSynthesizer initSynthesizer(){
        if(synthesizer!=null){
            return synthesizer;
        }
        try {
            synthesizer = SpeechSynthesizer.createSynthesizer(EnglishApplication.context, null);
        }catch (Exception s){
            s.printStackTrace();
        }
        Logger.logError("SpeechSynthesizer "+synthesizer);

        if(synthesizer!=null) {
// 根据合成引擎设置相应参数
            synthesizer.setParameter(SpeechConstant.LANGUAGE, "en_us");
            // 设置在线合成发音人
            synthesizer.setParameter(SpeechConstant.VOICE_NAME, getVoiceName());
            //设置合成语速
            synthesizer.setParameter(SpeechConstant.SPEED, ""+getSpeed());
            //设置合成音量
            synthesizer.setParameter(SpeechConstant.VOLUME, "80");

            synthesizer.setParameter(SpeechConstant.ENGINE_TYPE, "cloud");
        }
        return synthesizer;
    }

    /**
     * Returns false only when no synthesizer exists; otherwise it also pauses music playback so
     * speech does not overlap it.
     */
    private boolean ensureSynthesizer(){
        if(initSynthesizer()==null){
           return false;
        }
        if(PlaybackHub.getInstance().isPlaying()){
            PlaybackHub.getInstance().togglePlayback();
        }
        return true;
    }
    public void playVideoUrl(String url){
        // Called for its side effect of pausing music; the result is ignored.
        ensureSynthesizer();
        VideoService.play(url);
    }


    public void setSpeed(int speed){
        // Saved before being applied, so a synthesizer built later also picks it up through
        // getSpeed.
        preferences.edit().putInt("speed", speed).commit();
        if(initSynthesizer()!=null){
            initSynthesizer().setParameter(SpeechConstant.SPEED, ""+speed);
        }
    }

    public int getSpeed(){
        // Defaults to 50; the TextToSpeech fallback divides by 100, so 50 becomes a rate of 0.5.
        return preferences.getInt("speed", 50);
    }

    public void setVoiceName(String voiceName){
        preferences.edit().putString("voiceName", voiceName).commit();
        if(initSynthesizer()!=null){
            initSynthesizer().setParameter(SpeechConstant.VOICE_NAME, voiceName);
        }
    }

    public String getVoiceName(){
        return preferences.getString("voiceName", "catherine");
    }

    /**
     * 播放控制
     */
    public void controlSpeech(String text,String actionName,SynthesizerListener listener){
        if(!ensureSynthesizer()){
            // On the fallback path the listener is told speech has completed right away, before
            // the system engine has spoken.
            speakWithTts(text);
            listener.onCompleted(null);
            return;
        }

        // Action names are matched exactly, except in the last branch, which matches any name
        // containing its text and does nothing.
        if(actionName.equals("朗读") || actionName.equals("语音播放")){
            initSynthesizer().startSpeaking(text, listener);
        }
        else if(actionName.equals("暂停")){
            if(initSynthesizer().isSpeaking()) {
                initSynthesizer().pauseSpeaking();
            }
            listener.onSpeakPaused();
        }
        else if(actionName.equals("播放")){
            initSynthesizer().resumeSpeaking();
            listener.onSpeakResumed();
        }
        else if(actionName.contains("合成")){
        }
    }

    /**
     * 手机系统语音播报
     */
    private void speakWithTts(String text) {
        // The first fallback call only creates the engine, and TtsInitListener speaks this text
        // once start-up finishes; later calls speak at once, with QUEUE_FLUSH dropping anything
        // still queued.
        if(ttsEngine ==null){
            ttsEngine = new TextToSpeech(EnglishApplication.context,new TtsInitListener(this,text) );
        }
        else{
            ttsEngine.setSpeechRate(getSpeed()*1.0f/100);
            ttsEngine.speak(text,TextToSpeech.QUEUE_FLUSH,null);
        }
    }

    public void destroy(){
        if(initSynthesizer()!=null){
            initSynthesizer().destroy();
            // a destroyed synthesizer can't be used again: the next speech creates a new one
            synthesizer = null;
        }
    }

    public void speakObject(AVObject object,String actionName,SynthesizerListener listener){
        controlSpeech(object.get("content").toString(), actionName, listener);
    }

    /**
     * Checking also creates the synthesizer if none exists yet.
     */
    public boolean isSpeaking(){
        if(initSynthesizer()==null){
            return false;
        }
        return initSynthesizer().isSpeaking();
    }

    public void speak(String text, SynthesizerListener listener) {
        if(!ensureSynthesizer()){
            // Unlike controlSpeech, this fallback does not call the listener.
            speakWithTts(text);
            return;
        }
        initSynthesizer().startSpeaking(text, listener);
    }
}
