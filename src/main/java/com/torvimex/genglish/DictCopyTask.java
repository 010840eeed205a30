/*
 * Translator.startCopyDicts runs this task on a new thread. It copies each eng-chs dictionary file
 * from the app's assets into the dictionary directory when that path is missing or is not a
 * regular file, and leaves existing files alone.
 */
package com.torvimex.genglish;

import android.content.Context;

import java.io.File;

/**
 * 字典拷贝的任务
 */
final class DictCopyTask implements Runnable {
    private final Context context;

    DictCopyTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        String[] fileNames = Translator.engChsFiles;
        int count = fileNames.length;
        for (int j = 0; j < count; j++) {
            String fileName = fileNames[j];
            File dictPart = new File(Translator.dictDirectory, fileName);
            if ((!dictPart.exists()) || (!dictPart.isFile())) {
                System.out.println("file copy>>>"+fileName);
                Translator.copyAsset(this.context, fileName);
            }
        }
    }
}
