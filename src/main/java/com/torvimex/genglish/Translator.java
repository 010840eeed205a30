/*
 * Looks up a word in an on-disk dictionary made of three files. The .dict file holds entry texts.
 * Each .idx entry is a UTF-8 word ended by a zero byte, then two 4-byte big-endian ints giving the
 * text's offset and length in .dict. The .oft file is read at the same byte positions as .idx, and
 * a byte of 1 there marks a position the code treats as a line start. startCopyDicts fills the
 * dictionary directory from assets on a background thread, and lookup opens one file set into the
 * instance fields, searches the index with readWordAt and isLineStart, reads the matching text,
 * pulls the first explanation from its JSON and closes the files.
 */
package com.torvimex.genglish;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * copy dicts,load dict and lookup word
 */
public final class Translator {
    /**
     * The .oft byte value that isLineStart accepts as marking a line start.
     */
    private static final Integer markerValue = 1;
    /**
     * File set that lookup opens when the word has a non-ASCII character; the order dict, idx, oft
     * matches the indices lookup uses.
     */
    private static final String[] xdhyFiles = {"ciba-xdhycd.dict", "ciba-xdhycd.idx", "ciba-xdhycd.idx.oft"};
    /**
     * Dictionary files sit in a Dict folder at the external storage root; paths are built both by
     * plain concatenation and as File children.
     */
    static final String dictDirectory = Environment.getExternalStorageDirectory() + "/Dict/";
    /**
     * File set copied from assets and opened for ASCII words; lookup requires all three to exist
     * before it searches.
     */
    static final String[] engChsFiles = {"ciba-eng-chs.dict", "ciba-eng-chs.idx", "ciba-eng-chs.idx.oft"};
    private static Translator instance;
    /**
     * The three open files are set only while lookup runs and are null otherwise; readWordAt,
     * isLineStart and searchWord rely on them being open.
     */
    private RandomAccessFile dictFile;
    private RandomAccessFile idxFile;
    private RandomAccessFile oftFile;

    public Translator() {
        dictFile = null;
        idxFile = null;
        oftFile = null;
    }

    /**
     * 获取字典的单例
     *
     * @return singleton dict
     */
    public static Translator getInstance() {
        // Created lazily on the first call; later calls return the same instance.
        if (instance == null) {
            instance = new Translator();
        }
        return instance;
    }

    /**
     * Returns null instead of throwing when the key is missing or its value cannot be read as a
     * string, so callers must allow null.
     */
    private static String optString(JSONObject obj, String key) {
        String result = null;
        try {
            result = obj.getString(key);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 开始拷贝文件
     *
     * @param context context
     */
    public static void startCopyDicts(Context context) {
        // Returns at once while copying goes on in the new thread, so lookup may throw
        // SpeechException until the files are in place.
        new Thread(new DictCopyTask(context)).start();
    }

    /**
     * 拷贝assets资源文件到外部存储中去
     *
     * @param context  context
     * @param fileName fileName
     */
    public static void copyAsset(Context context, String fileName) {
        // Creates the target file and its folders first, then copies the asset in 1024-byte chunks
        // until read returns -1; FileOutputStream truncates any existing file, and an IOException
        // is only printed, so callers get no failure signal.
        AssetManager am = context.getAssets();

        try {
            InputStream is = am.open(fileName);
            File outFile = new File(dictDirectory, fileName);
            String outPath = outFile.getAbsolutePath();
            ensureFileExists(outPath);
            OutputStream os = new FileOutputStream(outFile);
            byte buf[] = new byte[1024];
            int len;
            while ((len = is.read(buf)) != -1) {
                os.write(buf, 0, len);
            }
            is.close();
            os.flush();
            os.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Moves back to the start of an index entry at or before the offset and reads the word
     * that follows it, storing its position in the dict file into itemRange.
     */
    private String readWordAt(long offset, ItemRange itemRange) throws IOException {
        while (true) {
            ArrayList charSeq = new ArrayList();
            // Step back one byte at a time until .oft marks the position or offset reaches 0; from
            // 500 it checks 499, 498 and so on, and the outer loop reruns only through this
            // continue.
            if (offset != 0L
                    && !isLineStart(offset)) {
                --offset;
                continue;
            }
            // At a marked nonzero position, skip through the next zero byte and the 8 bytes of
            // ints after it, so the word returned is the one that begins after that entry.
            if (offset != 0L) {
                idxFile.seek(offset);
                do {
                    int skipped = this.idxFile.read();
                    if (skipped == -1) {
                        throw new IOException();
                    }
                    if (skipped == 0) {
                        break;
                    }
                } while (true);

                idxFile.readInt();
                idxFile.readInt();
            }

            // Collect bytes up to the zero terminator, decode them as UTF-8 and store the two
            // following ints in itemRange; reaching end of file first throws IOException.
            while (true) {
                int temp = idxFile.read();
                if (temp == -1) {
                    throw new IOException();
                }
                if (temp == 0) {
                    byte[] arr = new byte[charSeq.size()];

                    for (int i = 0; i < charSeq.size(); ++i) {
                        arr[i] = (byte) Integer.parseInt(charSeq.get(i).toString());
                    }

                    String word = new String(arr, "UTF-8");
                    itemRange.offset = idxFile.readInt();
                    itemRange.length = idxFile.readInt();
                    return word;
                }
                charSeq.add(Integer.valueOf(temp));
            }
        }
    }

    // the offset table marks positions where an index entry begins
    private boolean isLineStart(long position) throws IOException {
        oftFile.seek(position);
        // A position at or past the end of .oft reads -1, so it never counts as a line start.
        return oftFile.read() == markerValue.intValue();
    }

    private static String parseTranslation(String json) {
        JSONObject root;
        try {
            // Expected shape: a ybs array of objects, each with a cxs array of objects, each with
            // a jxs array; the first element of the first non-empty jxs is returned at once.
            if (json != null) {
                root = new JSONObject(json);

                // The Safe helpers turn missing keys into empty arrays or objects, so absent parts
                // just skip their loops; null json, malformed JSON or no non-empty jxs yields
                // null.
                JSONArray ybs = getJSONArraySafe(root, "ybs");
                for (int i = 0; i < ybs.length(); i++) {

                    JSONObject jsonObject = ybs.getJSONObject(i);
                    JSONObject fy = getJSONObjectSafe(jsonObject, "fy");
                    String no = optString(fy, "no");
                    StringBuffer sb = new StringBuffer();
                    JSONArray cxs = getJSONArraySafe(jsonObject, "cxs");
                    for (int j = 0; j < cxs.length(); j++) {
                        JSONObject cx = cxs.getJSONObject(j);
                        JSONArray jxs = getJSONArraySafe(cx, "jxs");

                        try {
                            if (jxs.length() > 0) {
                                // append takes the element's string form, so a non-string element
                                // comes back as its JSON text; any error here is swallowed and the
                                // loop moves on.
                                sb = sb.append(jxs.get(0));
                                return sb.toString();
                            }
                        } catch (Exception e) {
                        }
                    }

                }
            }
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        return null;
    }

    private static JSONArray getJSONArraySafe(JSONObject obj, String key) {
        // Starts from an empty array, so a missing or non-array key gives an empty array rather
        // than an exception.
        JSONArray result = new JSONArray();
        try {
            result = obj.getJSONArray(key);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Binary search over the index file, finishing with a linear scan once the range is small,
     * then reads the entry's text from the dict file.
     */
    private String searchWord(String word) throws IOException {
        // fileLength also serves as the upper bound of the search range and shrinks as the binary
        // phase narrows it.
        long fileLength = idxFile.length();
        ItemRange itemRange = new ItemRange(this);
        boolean isFound = false;
        long l = 0L;

        String definition;
        // In the binary phase the loop ends without a match once l passes the upper bound.
        while (l <= fileLength) {

            // Example: with l = 0 and an upper bound of 1000, mid is 500, and readWordAt backs up
            // from there to a marked position.
            long mid = (l + fileLength) / 2L;
            // Binary steps go on only while the range exceeds 100 bytes; they compare ignoring
            // case, and an equal word ends the search with itemRange already filled by readWordAt.
            if (fileLength - l > 100L) {
                String word2 = readWordAt(mid, itemRange);
                if (word2.compareToIgnoreCase(word) > 0) {
                    fileLength = mid - 1L;
                } else if (word2.compareToIgnoreCase(word) >= 0) {
                    isFound = true;
                    break;
                } else {
                    l = mid + 1L;
                }
            } else {
                if (l == 0L) {
                    l = 0L;
                }

                // Back l up to a marked position, or to 0, before scanning forward entry by entry.
                for (; l != 0L
                        && !isLineStart(l); --l) {
                }

                ArrayList charSeq = new ArrayList();
                idxFile.seek(l);
                // Scanning stops past the upper bound, at end of file, or on an exact
                // case-sensitive match; with no match, itemRange holds the last entry read but
                // isFound stays false.
                while (l <= fileLength) {
                    int next = idxFile.read();
                    ++l;
                    if (next == -1) {
                        break;
                    }
                    if (next == 0) {//end
                        byte[] array = new byte[charSeq.size()];

                        for (int i = 0; i < charSeq.size(); ++i) {
                            array[i] = (byte) Integer.parseInt(charSeq.get(i).toString());
                        }

                        String entry = new String(array, "UTF-8");
                        itemRange.offset = idxFile.readInt();
                        itemRange.length = idxFile.readInt();
                        if (entry.equals(word)) {
                            isFound = true;
                            break;
                        }

                        // Account for the 8 bytes the two readInt calls consumed so l keeps
                        // matching the file pointer; a 3-byte word moves l by 3 + 1 + 8 = 12.
                        l += 8L;
                        charSeq.clear();
                    } else {
                        charSeq.add(Integer.valueOf(next));
                    }
                }
                // The linear phase always ends the outer loop, whether or not it found the word.
                break;
            }
        }

        // The entry text is the itemRange.length bytes at itemRange.offset in .dict, decoded as
        // UTF-8; with no match the result is null.
        if (isFound) {
            //found
            byte[] result = new byte[itemRange.length];
            dictFile.seek(itemRange.offset);
            dictFile.read(result);
            definition = new String(result, "UTF-8");
        } else {
            definition = null;
        }

        return definition;
    }

    private static JSONObject getJSONObjectSafe(JSONObject obj, String key) {
        // A missing or non-object key gives an empty object, on which optString then yields null.
        JSONObject result = new JSONObject();
        try {
            result = obj.getJSONObject(key);
        } catch (Exception e) {
        }
        return result;
    }

    private static boolean ensureFileExists(String path) {
        // A null or empty path returns false, and an existing path returns true untouched.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        boolean result = file.exists();
        String dirPath = path;
        String filePath = path;
        if (result) {
            return true;
        }
        // Splits at the last separator, so for /sdcard/Dict/a.idx it creates /sdcard/Dict and then
        // the empty file; a path ending in a separator, or whose last separator is at index 0, or
        // that has none, is passed whole to mkdirs as a directory.
        int index = path.lastIndexOf(File.separatorChar);
        if ((index != path.length() - 1) && (index > 0)) {
            dirPath = path.substring(0, index);
        } else {
            filePath = null;
        }
        // mkdirs returns false when the folders already exist; createNewFile's result replaces it
        // when a file part exists, and if that throws, the mkdirs result stands.
        result = new File(dirPath).mkdirs();
        if (filePath != null) {
            File newFile = new File(filePath);
            try {
                result = newFile.createNewFile();
            } catch (IOException ioException) {
            }
        }
        return result;
    }

    private void closeFiles() {
        // Closes whichever files were opened, ignoring close errors, then nulls the fields so no
        // closed file stays referenced.
        RandomAccessFile[] files = {dictFile, idxFile, oftFile};
        for (RandomAccessFile f : files) {
            if (f != null) {
                try {
                    f.close();
                } catch (IOException e) {
                }
            }
        }
        dictFile = null;
        idxFile = null;
        oftFile = null;
    }

    public String lookup(String word) throws SpeechException, LoadException, IOException {
        // Throws LoadException when external storage is not mounted.
        String storageState = Environment.getExternalStorageState();
        if (!storageState.equals(Environment.MEDIA_MOUNTED)) {
            throw new LoadException();
        }
        String[] requiredFiles = engChsFiles;
        int count = requiredFiles.length;
        // Each eng-chs file must exist, or SpeechException is thrown before any file is opened.
        for (int j = 0; j < count; j++) {

            String fileName = requiredFiles[j];
            File dictPart = new File(dictDirectory + fileName);
            boolean exists = dictPart.exists();
            if (!exists) {
                throw new SpeechException();
            }
        }
        // A file opened before a failing one is closed too, in the finally below.
        try {
            // A word whose UTF-8 byte count differs from its char count contains a non-ASCII
            // character and goes to the xdhy set; a 3-letter ASCII word gives 3 bytes for 3 chars
            // and uses eng-chs.
            if (word.getBytes("UTF-8").length != word.length()) {
                dictFile = new RandomAccessFile(dictDirectory + xdhyFiles[0], "r");
                idxFile = new RandomAccessFile(dictDirectory + xdhyFiles[1], "r");
                oftFile = new RandomAccessFile(dictDirectory + xdhyFiles[2], "r");
            } else {
                dictFile = new RandomAccessFile(dictDirectory + engChsFiles[0], "r");
                idxFile = new RandomAccessFile(dictDirectory + engChsFiles[1], "r");
                oftFile = new RandomAccessFile(dictDirectory + engChsFiles[2], "r");
            }
            // searchWord returns null for an unknown word, and parseTranslation returns null for
            // null input, so lookup then returns null.
            String raw = searchWord(word);
            return parseTranslation(raw);
        } finally {
            closeFiles();
        }
    }
}
