/*
 * Classifies the active connection and, when there is none, shows a popup that offers to open
 * Wi-Fi settings. getNetworkType reads ConnectivityManager's active network and uses the default
 * proxy host to tell the two mobile kinds apart. ensureConnected uses the result as a gate and
 * returns false only for type 0.
 */
package com.torvimex.genglish.image;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.view.View;

import com.torvimex.genglish.main.MenuPopup;

public final class NetworkChecker {

  Context context;
  private static NetworkChecker instance;

  private NetworkChecker(Context context) {
    this.context = context;
  }

  public static NetworkChecker getInstance(Context context) {
    if (instance == null) {
      instance = new NetworkChecker(context);
    }
    return instance;
  }

  /**
   * 获取网络类型.
   * 
   * @return 当前可用的网络类型（0:无网络1:非WiFi接入点(CMNET/CMWAP)连接2:非WiFi非接入点连接3:WiFi连接）
   */
  public final int getNetworkType() {
    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
    if (activeNetInfo == null || !activeNetInfo.isAvailable()) {
      // 当前没有可用的网络连接
      return 0;
    } else {
      if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
        // 当前可用的网络连接为WiFi接入点
        return 3;
      } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
        // 当前可用的网络连接为非WiFi接入点
        if (Proxy.getDefaultHost() != null) {
          return 1;// CMWAP
        } else {
          return 2;// CMNET
        }
      }
    }
    // Connected networks that are neither Wi-Fi nor mobile also reach this line and count as
    // having no network.
    return 0;
  }

  public final boolean ensureConnected(View anchorView) {
    switch (getNetworkType()) {
      case 0:
        // Types 1 to 3 all count as connected. For type 0 the popup offers "connect to network" or
        // "cancel", and WifiSettingsListener handles the choice.
        MenuPopup.getInstance(context).showDelayed(100, anchorView, new WifiSettingsListener(this), "连接网络", "取消操作");
        return false;
    }
    return true;
  }

}
