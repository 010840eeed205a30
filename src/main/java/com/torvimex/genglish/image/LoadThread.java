/*
 * Background worker for one status. It calls downloadBitmap, which posts its own events, then
 * stores the result under the status id in the shared memory cache, even when the result is null.
 */
package com.torvimex.genglish.image;

import android.graphics.Bitmap;

import com.torvimex.status.Status;

final class LoadThread extends Thread {
  private final Status request;
  final ImageLoader loader;

  LoadThread(ImageLoader loader, Status status) {
    this.loader = loader;
    this.request = status;
  }

  @Override
  public final void run() {
    Bitmap bm = loader.downloadBitmap(request);
    ImageLoader.cache.put(request.statusId, bm);
  }
}
