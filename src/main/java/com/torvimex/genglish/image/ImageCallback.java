/*
 * Receives per-id loading events from ImageLoader through LoadHandler: loading start, download
 * start, progress percent, the finished bitmap, and error.
 */
package com.torvimex.genglish.image;

import android.graphics.Bitmap;

public interface ImageCallback {
  public void onLoadStart(String id);

  public void onLoaded(String requestId, Bitmap drawable);

  public void onDownloadStart(String requestId);

  public void onProgress(String requestId, int percent);

  public void onError(String requestId);
}
