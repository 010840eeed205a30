/*
 * Loads status pictures as Bitmaps through three tiers: an in-memory map keyed by status id, a
 * file cache under external storage keyed by a hashed URL, and an HTTP download written into that
 * file cache. requestLoad checks memory and otherwise starts a LoadThread, which runs
 * downloadBitmap in the background and stores the result in the shared map. Events travel as
 * map-carrying Messages to LoadHandler, which passes them to the single ImageCallback set by
 * setListener. prefetch fills only the file cache and sends no events.
 */
package com.torvimex.genglish.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import com.torvimex.status.Status;

public final class ImageLoader {
  /**
   * downloadBitmap and prefetch both write into this directory, so a file saved by prefetch is
   * later read by downloadBitmap without a network request.
   */
  private String cacheDir = Environment.getExternalStorageDirectory() + "/english";

  private static ImageLoader instance;
  private Context context;
  private FileCache store;
  private static final byte[] lock = new byte[0];
  /**
   * The map is static and synchronized because LoadThread writes results from background threads
   * while requestLoad reads them. A key mapped to null means the bitmap was recycled or the load
   * produced nothing.
   */
  static Map cache = Collections.synchronizedMap(new HashMap());

  /** 加载状态. */
  private Map loadStates = Collections.synchronizedMap(new HashMap());

  /**
   * Only the context passed on the first call is kept; later calls ignore their argument.
   */
  public static ImageLoader getInstance(Context context) {
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          instance = new ImageLoader(context);
        }
      }
    }
    return instance;
  }

  private ImageLoader(Context context) {
    // The cache directory is created up front so that later FileOutputStreams can open files
    // inside it.
    File f = new File(cacheDir);
    if (!f.exists()) {
      f.mkdirs();
    }
    this.context = context;
    store = FileCache.getInstance(this.context);
  }

  public final String getCacheDir() {
    return cacheDir;
  }

  /**
   * A cached bitmap is posted at once. Otherwise a new LoadThread starts unless the id is in state
   * 1, so ids with no state or state 3 always get a thread. State 1 is set here, before the thread
   * starts, so a second request while it loads starts none; downloadBitmap sets 3 when it ends.
   */
  public final void requestLoad(Status status) {
    Bitmap bm = null;
    // A key that is present but mapped to null falls through to loading, the same as a missing
    // key.
    if (cache.containsKey(status.statusId)) {
      bm = (Bitmap) cache.get(status.statusId);
    }
    if (bm != null) {
      postBitmap(status.statusId, bm);
    } else {
      if (!loadStates.containsKey(status.statusId) || (Integer) loadStates.get(status.statusId) != 1) {
        Logger.log(status.statusId + ">>");
        loadStates.put(status.statusId, 1);
        new LoadThread(this, status).start();
      }
    }
  }

  /**
   * The null left behind makes requestLoad load again.
   */
  public final static void recycleBitmaps(String... keys) {
    for (int i = 0; i < keys.length; i++) {
      String id = keys[i];
      if (cache.containsKey(id)) {
        Bitmap delBitmap = (Bitmap) cache.get(id);
        if (delBitmap != null) {
          // The entry is nulled right after recycle so that no later lookup hands out the recycled
          // bitmap.
          delBitmap.recycle();
          cache.put(id, null);
        }
      }
    }
  }

  /**
   * Runs on a LoadThread. It first posts type 0, then posts 5 when there is no picture URL, or 3
   * with the file-cached bitmap, or 1, then 4s, then 3 for a download. A failed download posts 5
   * and still posts 3 with whatever the file cache yields, which can be null.
   */
  public final Bitmap downloadBitmap(Status status) {
    Bitmap bitmap = null;
    postStatus(0, status.statusId);
    if (status.middlePic == null) {
      postStatus(5, status.statusId);
    } else {
      bitmap = store.loadBitmap(cacheDir, status.middlePic);
      if (bitmap != null) {
        postBitmap(status.statusId, bitmap);
      } else {
        postStatus(1, status.statusId);
        HttpClient httpclient = new DefaultHttpClient();
        HttpGet request = new HttpGet(status.middlePic);
        FileOutputStream outputStream = null;
        try {
          HttpResponse response = httpclient.execute(request);
          HttpEntity entity = response.getEntity();

          // getContentLength returns -1 when the length is unknown; every computed percent is then
          // negative, so no progress is posted.
          float size = entity.getContentLength();
          InputStream bis = entity.getContent();
          int b = 0;
          int from = 0;
          int lastPercent = 0;
          if (bis != null) {
            outputStream = new FileOutputStream(store.getHashedPath(cacheDir, status.middlePic));
            byte[] data = new byte[1024];
            while ((b = bis.read(data)) != -1) {
              outputStream.write(data, 0, b);
              from += b;
              // 5120 bytes of a 20480-byte body give 25. A type-4 message goes out only when the
              // whole percent rises, so the first 1024 bytes of a 1048576-byte file give 0 and
              // send nothing.
              int c = (int) (100.0F * from / size);
              if (c > lastPercent) {
                postStatus(4, status.statusId, c);
              }
              lastPercent = c;
            }
          }
          outputStream.flush();
          if (outputStream != null) {
            outputStream.close();
          }
        } catch (Exception e) {
          postStatus(5, status.statusId);
        }
        // The bitmap is decoded from the file just written, so the memory copy and the cached file
        // come from the same bytes.
        bitmap = store.loadBitmap(cacheDir, status.middlePic);
        postBitmap(status.statusId, bitmap);
        System.out.println(">>" + bitmap);
      }
    }
    // Marking 3 after all posts lets requestLoad start a new thread later if the memory map still
    // holds null for this id.
    loadStates.put(status.statusId, 3);
    return bitmap;
  }

  /**
   * Only one callback is held at a time. A new one replaces the old, and events are dropped while
   * it is null.
   */
  ImageCallback listener;

  public final void setListener(ImageCallback listener) {
    this.listener = listener;
  }

  /**
   * Created in a field initializer, so it binds to the Looper of the thread that first calls
   * getInstance, and that thread needs a Looper.
   */
  private Handler handler = new LoadHandler(this);

  /**
   * Type 3 carries the bitmap under "bitmap"; LoadHandler reads the same keys.
   */
  private void postBitmap(String bid, Bitmap bm) {
    Message msg = new Message();
    HashMap msgData = new HashMap();
    msgData.put("type", 3);
    msgData.put("id", bid);
    msgData.put("bitmap", bm);
    msg.obj = msgData;
    handler.sendMessage(msg);
  }

  private void postStatus(int value, String bid) {
    Message msg = new Message();
    HashMap msgData = new HashMap();
    msgData.put("type", value);
    msgData.put("id", bid);
    msg.obj = msgData;
    handler.sendMessage(msg);
  }

  /**
   * Used for type 4; LoadHandler unboxes "percent" as an Integer.
   */
  private void postStatus(int value, String bid, int percent) {
    Message msg = new Message();
    HashMap msgData = new HashMap();
    msgData.put("type", value);
    msgData.put("id", bid);
    msgData.put("percent", percent);
    msg.obj = msgData;
    handler.sendMessage(msg);
  }

  /**
   * Blocking download into the file cache with no listener events and no memory-cache entry. It
   * returns at once when there is no URL or when the hashed file already exists. Exceptions are
   * caught and ignored, so the caller cannot tell whether the file was written.
   */
  public final void prefetch(Status status) {
    if (status.middlePic == null || new File(store.getHashedPath(cacheDir, status.middlePic)).isFile()) {
      return;
    }
    HttpClient httpclient = new DefaultHttpClient();
    HttpGet request = new HttpGet(status.middlePic);
    FileOutputStream outputStream = null;
    try {
      HttpResponse response = httpclient.execute(request);
      HttpEntity entity = response.getEntity();
      InputStream bis = entity.getContent();
      int b = 0;
      if (bis != null) {
        outputStream = new FileOutputStream(store.getHashedPath(cacheDir, status.middlePic));
        byte[] data = new byte[1024];
        while ((b = bis.read(data)) != -1) {
          outputStream.write(data, 0, b);
        }
      }
      outputStream.flush();
      if (outputStream != null) {
        outputStream.close();
      }
    } catch (Exception e) {
    }
    Logger.log(status.statusId + "-->>");
  }
}
