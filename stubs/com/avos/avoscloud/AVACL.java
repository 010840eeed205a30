// Stands in for LeanCloud's com.avos.avoscloud.AVACL: public read/write access, kept with the object.
package com.avos.avoscloud;

import java.util.HashMap;
import java.util.Map;

public class AVACL {
    final Map<String, Object> publicAccess = new HashMap<String, Object>();

    public void setPublicReadAccess(boolean allowed) {
        publicAccess.put("read", allowed);
    }

    public void setPublicWriteAccess(boolean allowed) {
        publicAccess.put("write", allowed);
    }
}
