/*
 * Handles the offline popup's choice: item 0 opens the system Wi-Fi settings, any other item does
 * nothing, and the result is always true.
 */
package com.torvimex.genglish.image;

import android.content.Intent;

import com.torvimex.genglish.main.MenuItemAction;

final class WifiSettingsListener implements MenuItemAction {
  final NetworkChecker owner;

  WifiSettingsListener(NetworkChecker owner) {
    this.owner = owner;
  }

  @Override
  public final boolean onMenuItemSelected(int itemId) {
    switch (itemId) {
      case 0:
        Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
        // NEW_TASK is required because the stored context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.context.startActivity(intent);
        break;
    }
    return true;
  }
}
