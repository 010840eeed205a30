// Stands in for the old Umeng feedback SDK's NotificationType: how a developer's reply is announced.
package com.umeng.fb;

public enum NotificationType {
    AlertDialog
}
