/*
 * Produces a per-install identifier string. getUniqueId first returns the in-memory static value,
 * then the value saved under "localUniqueId" in AppConfig. Only when both are empty does it build
 * a new id from the telephony and Wi-Fi identifiers, hash it with md5 and save it back. Because
 * the result is persisted, later launches return the same id without reading the device again.
 */
package com.torvimex.genglish.helper;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.torvimex.genglish.EnglishApplication;
import com.torvimex.genglish.model.AppConfig;

import java.security.MessageDigest;
import java.util.UUID;

public class DeviceIdentifier {
    /**
     * Null until the first getUniqueId call fills it. It is public, so other code can read or
     * overwrite it directly.
     */
    public static String uniqueId;

    /**
     * Returns a cached id built from the subscriber id, device id and MAC address,
     * falling back to a random UUID, hashed with MD5 and stored in the app config.
     */
    public static String getUniqueId() {
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = AppConfig.getInstance().getString("localUniqueId", null);
            if (TextUtils.isEmpty(uniqueId)) {
                StringBuffer stringBuffer = new StringBuffer();
                // Any exception while reading the services is swallowed, such as one thrown when a
                // permission is missing. Whatever was appended before the exception is kept.
                try {
                    final TelephonyManager tm = (TelephonyManager) EnglishApplication.instance.getSystemService(Context.TELEPHONY_SERVICE);
                    final String tmSerial = tm.getSubscriberId();
                    if (!TextUtils.isEmpty(tmSerial)) {
                        stringBuffer.append(tmSerial);
                    }
                    final String tmImei = tm.getDeviceId();
                    if (!TextUtils.isEmpty(tmImei)) {
                        stringBuffer.append(tmImei);
                    }
                    final WifiManager wifiManager = (WifiManager) EnglishApplication.instance.getSystemService(Context.WIFI_SERVICE);
                    String wifiMac = wifiManager.getConnectionInfo().getMacAddress();
                    if (!TextUtils.isEmpty(wifiMac)) {
                        stringBuffer.append(wifiMac);
                    }
                } catch (Exception e) {
                }
                // If none of the three sources produced text, a random UUID becomes the hash
                // input. That value differs on each fresh build, but it is then kept through
                // AppConfig.
                if (stringBuffer.length() == 0) {
                    stringBuffer.append(UUID.randomUUID().toString());
                }
                // The concatenation of subscriber id, device id and MAC, each included only if
                // non-empty, becomes a 32-character uppercase hex string.
                uniqueId = md5(stringBuffer.toString());
                AppConfig.getInstance().putString("localUniqueId", uniqueId);
            }
        }
        return uniqueId;
    }

    /**
     * Returns the MD5 digest of s.getBytes() as uppercase hex, two characters per byte. getBytes
     * uses the platform default charset. Returns null if hashing throws.
     */
    public static final String md5(final String s) {
        final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        String hash;
        try {
            byte[] bytes = s.getBytes();
            final MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            bytes = messageDigest.digest();
            final int j = bytes.length;
            final char[] hexChars = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                final byte b = bytes[i];
                // The shift binds tighter than the mask. For b = (byte)0xA7 (-89), the int
                // 0xFFFFFFA7 shifted right gives 0x0FFFFFFA, and & 0xf leaves 10, which is 'A'.
                // The next line gives 7.
                hexChars[k++] = hexDigits[b >>> 4 & 0xf];
                hexChars[k++] = hexDigits[b & 0xf];
            }
            hash = new String(hexChars);
        } catch (Exception e) {
            e.printStackTrace();
            hash = null;
        }
        return hash;
    }
}
