/*
 * Completes the first fallback speech request: when the system TextToSpeech engine reports a
 * successful start-up, it sets English, applies the saved speed divided by 100, and speaks the
 * text captured at construction; on failure it only shows a message.
 */
package com.torvimex.genglish.helper;

import android.speech.tts.TextToSpeech;

import com.torvimex.genglish.EnglishApplication;

import java.util.Locale;

class TtsInitListener implements TextToSpeech.OnInitListener{

    private String text;
    private SpeechManager speechManager;
    TtsInitListener(SpeechManager speechManager1,String text1){
        speechManager = speechManager1;
        text =text1;
    }
    @Override
    public void onInit(int i) {
        if(i==TextToSpeech.SUCCESS){
            EnglishApplication.showMessage("系统语音已启动");
            //返回结果是语言是否支持
            speechManager.ttsEngine.setLanguage(Locale.ENGLISH);
            speechManager.ttsEngine.setSpeechRate(speechManager.getSpeed()*1.0f/100);
            speechManager.ttsEngine.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
        else{
            EnglishApplication.showMessage("未知原因，无法使用");
        }
    }
}
