// Stands in for the old Umeng update SDK's UmengUpdateListener: told how the check went (0 update, 1 none, 2 no wifi, 3 time-out).
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int status, UpdateResponse response);
}
