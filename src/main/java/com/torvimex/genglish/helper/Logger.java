/*
 * Logs errors under one fixed tag, only while EnglishApplication.debug is true.
 */
package com.torvimex.genglish.helper;

import android.util.Log;

import com.torvimex.genglish.EnglishApplication;

public class Logger {

    public static void logError(String e){
        if(EnglishApplication.debug){
            Log.e("EnglishEssay",e);
        }
    }
}
