// Stands in for the old Umeng update SDK's UpdateResponse: a newer version found on Umeng's server (none ever is here).
package com.umeng.update;

public class UpdateResponse {
}
