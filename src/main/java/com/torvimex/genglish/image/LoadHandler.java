/*
 * Turns the map-carrying Messages posted by ImageLoader into ImageCallback calls on the handler's
 * thread. The "type" entry picks the callback and "id" names the status, while types 3 and 4 also
 * read "bitmap" and "percent". Each call is skipped while no listener is set.
 */
package com.torvimex.genglish.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

final class LoadHandler extends Handler {
  final ImageLoader loader;

  LoadHandler(ImageLoader loader) {
    this.loader = loader;
  }

  @Override
  public final void handleMessage(Message msg) {
    super.handleMessage(msg);
    // msg.obj must be a HashMap built by one of ImageLoader's post methods.
    HashMap msgData = (HashMap)msg.obj;
    String id = (String) msgData.get("id");
    switch ((Integer) msgData.get("type")) {
      case -1:
      case 2:
        // nothing is reported for these states
        break;
      case 0:
        // startLoading
        if (loader.listener != null) {
          loader.listener.onLoadStart(id);
        }
        break;
      case 1:
        // downloadStarted
        if (loader.listener != null) {
          loader.listener.onDownloadStart(id);
        }
        break;
      case 3: {
        // finished with bitmap
        if (loader.listener != null) {
          loader.listener.onLoaded(id, (Bitmap) msgData.get("bitmap"));
        }
        break;
      }
      case 4: {
        // processing
        if (loader.listener != null) {
          loader.listener.onProgress(id, (Integer) msgData.get("percent"));
        }
        break;
      }
      case 5: {
        // onError
        if (loader.listener != null) {
          loader.listener.onError(id);
        }
        break;
      }
      default:
    }
  }
}
