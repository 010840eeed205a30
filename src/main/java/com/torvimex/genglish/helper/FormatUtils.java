/*
 * Static helpers that turn values into display strings: byte counts, millisecond and second
 * counts, dates, and raw essay text that mixes English with Chinese. One method also writes a
 * bitmap to a fixed cache file. The methods share no state.
 */
package com.torvimex.genglish.helper;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.torvimex.genglish.EnglishApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FormatUtils {
    public static boolean isEmpty(Object value){
        if(value==null){
            return true;
        }
        // Null and any value whose toString is empty both count as empty.
        return TextUtils.isEmpty(value.toString());
    }
    /**
     * 保存到缓存
     *
     * @return file path
     */
    public static String saveBitmapToCache(Bitmap bmp) {
        // The file name is always the same, so each call replaces the previous image.
        File cacheDir = new File(EnglishApplication.context.getCacheDir(), "user.png");
        if(cacheDir.exists()){
            cacheDir.delete();
        }
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(cacheDir);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is returned even when writing failed.
        return cacheDir.getAbsolutePath();
    }

    public static String formatSize(long bitSize){
        // Sizes up to and including 1024 stay in bytes: 1024 gives "1024 B", while 1536 gives
        // "1.50KB".
        if(bitSize<=1024){//B
            return bitSize+" B";
        }
        else{
            if(bitSize<=1024*1024){
                DecimalFormat f = new DecimalFormat("###.00");
                return f.format(bitSize/1024.0)+"KB";
            }
            if(bitSize<=1024*1024*1024){
                DecimalFormat f = new DecimalFormat("###.00");
                return f.format(bitSize/(1024.0*1024))+"MB";
            }
            else{
                // Sizes above 1024*1024*1024 get a fixed label instead of a number.
                return "缓存具多";
            }
        }

    }

    public static String formatSeconds(int seconds){
        // The argument is split as milliseconds: 5042 gives 5 and 42, printed as "05''042" with
        // the fraction padded to three digits.
        int second = seconds/1000;
        int mSecond = seconds%1000;
        StringBuffer sBuffer = new StringBuffer();
        if(second<10){
            sBuffer.append("0");
        }
        sBuffer.append(second).append("\'\'");
        if(mSecond<100){
            sBuffer.append("0");
        }
        if(mSecond<10){
            sBuffer.append("0");
        }
        sBuffer.append(mSecond);
        return sBuffer.toString();
    }

    public static String formatMinutes(int seconds){
        // 125 gives "02:05"; minutes of 100 or more are printed with as many digits as needed.
        int minute = seconds/60;
        int second = seconds%60;
        StringBuffer sBuffer = new StringBuffer();
        if(minute<10){
            sBuffer.append("0");
        }
        sBuffer.append(minute).append(":");
        if(second<10){
            sBuffer.append("0");
        }
        sBuffer.append(second);
        return sBuffer.toString();
    }

    public static String formatDate(Date date){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    public static String formatEssayText(String formatContent){
        String content = formatContent;
        // Text that already contains a line break is returned untouched.
        if(!content.contains("\n")) {
            try {
                String topicExp = "[心]";
                content = content.replaceAll(topicExp, "");
                content = content.replaceAll("一一", " ");
                content = content.replaceAll("——", " ");
                content = content.replaceAll("“", "“");
                content = content.replaceAll("” ", "”");
                content = content.replaceAll("--", " ");
                content = content.replaceAll("&nbsp;", " ");
                String regex = ".*[\u4E00-\u9FA5].*";
                String find = null;
                int index = -1;
                // The position of the first Chinese character is the length of the piece before
                // it: "Hello world你好" gives 11.
                if (content.matches(regex)) {
                    String temp[] = content.split("[\u4E00-\u9FA5]");
                    index = temp[0].length();
                }
                // With fewer than five characters before the Chinese, or no Chinese at all (index
                // -1), the scan below picks the split point; for "你好 Hello" the index is 0, the
                // scan finds 3, and the result is "Hello\n你好 ".
                if (index < 5) {
                    // English text starts at the first Latin letter
                    for (int i = 0; i < content.length(); i++) {
                        char temp = content.charAt(i);
                        // Skips every character outside A-Z (65-90) and a-z (97-122).
                        if ((temp < 65 || temp > 90) && (temp < 97 || temp > 122)) {
                            continue;
                        }
                        index = i;
                        break;
                    }
                    // If there is no Latin letter, index is still negative, substring throws, and
                    // the catch returns the text with only the earlier replacements applied.
                    find = content.substring(index);
                    content = content.substring(0, index);
                } else {
                    find = content.substring(0, index);
                    content = content.substring(index);
                }

                // Full-width punctuation in the English part becomes ASCII, and each comma gets
                // one following space; the next pass collapses the double space left where a space
                // already followed.
                find = find.replaceAll("，", ",");
                find = find.replaceAll("。", ".");
                find = find.replaceAll(",", ", ");
                find = find.replaceAll(",  ", ", ");
                find = find.replaceAll("？", "?");
                // The English part comes first, then a line break, then the rest: "Hello world你好"
                // becomes "Hello world\n你好".
                content = find + "\n" + content;
            } catch (Exception e) {
            }
        }
        return content;
    }
}
