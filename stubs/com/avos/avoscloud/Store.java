// Stands in for LeanCloud's server: keeps each class's objects in a JSON file under the app's files dir, on this machine.
package com.avos.avoscloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Store {
    private Store() {
    }

    /** Callbacks arrive on the main thread, as the SDK's do. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static File dir(String sub) {
        Context c = null;
        try {
            c = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception ignored) {
        }
        if (c == null) c = AVOSCloud.context;
        if (c == null) throw new IllegalStateException("AVOSCloud.initialize was not called");
        File d = new File(c.getFilesDir(), sub);
        d.mkdirs();
        return d;
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        out.close();
    }

    private static boolean started;

    private static File file(String className) {
        if (!started) {
            started = true;
            String seed = System.getProperty("avoscloud.seed");
            // -Davoscloud.seed=FILE: the store starts with FILE's objects, {"ClassName": {objectId: object, ...}, ...}
            // with each object as the class files keep it ({"objectId", "createdAt", "updatedAt" in ms, "data"})
            JSONObject classes = seed == null ? new JSONObject() : read(new File(seed));
            for (Iterator<String> it = classes.keys(); it.hasNext(); ) {
                String name = it.next();
                write(name, classes.optJSONObject(name));
            }
        }
        return new File(dir("avoscloud"), className + ".json");
    }

    private static JSONObject load(String className) {
        File f = file(className);
        return f.exists() ? read(f) : new JSONObject();
    }

    private static JSONObject read(File f) {
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            copy(new FileInputStream(f), out);
            return new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void write(String className, JSONObject all) {
        try {
            OutputStream out = new FileOutputStream(file(className));
            out.write(all.toString().getBytes("UTF-8"));
            out.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Every saved object of a class, in the order they were first saved. */
    static synchronized List<AVObject> all(String className) {
        JSONObject all = load(className);
        List<AVObject> list = new ArrayList<AVObject>();
        for (Iterator<String> it = all.keys(); it.hasNext(); ) {
            list.add(fromEntry(className, all.optJSONObject(it.next())));
        }
        return list;
    }

    static synchronized AVObject get(String className, String objectId) {
        JSONObject entry = objectId == null ? null : load(className).optJSONObject(objectId);
        return entry == null ? null : fromEntry(className, entry);
    }

    /** Creates the object, or applies its changes to the saved one; then the object holds the saved state. */
    static synchronized AVException save(AVObject o) {
        JSONObject all = load(o.className);
        long now = System.currentTimeMillis();
        Map<String, Object> data;
        long createdAt;
        if (o.objectId == null) {
            o.objectId = newId();
            data = new HashMap<String, Object>(o.data);
            createdAt = now;
        } else {
            JSONObject entry = all.optJSONObject(o.objectId);
            if (entry == null) return new AVException(101, "Object not found.");
            AVObject saved = fromEntry(o.className, entry);
            data = saved.data;
            createdAt = saved.createdAt.getTime();
            for (String key : o.dirty) data.put(key, o.data.get(key));
            for (Map.Entry<String, Number> inc : o.increments.entrySet()) {
                Object old = data.get(inc.getKey());
                data.put(inc.getKey(), AVObject.add(old instanceof Number ? (Number) old : 0, inc.getValue()));
            }
        }
        try {
            JSONObject entry = new JSONObject();
            entry.put("objectId", o.objectId);
            entry.put("createdAt", createdAt);
            entry.put("updatedAt", now);
            entry.put("data", encode(data));
            all.put(o.objectId, entry);
        } catch (JSONException e) {
            return new AVException(107, e.getMessage());
        }
        write(o.className, all);
        o.data.clear();
        o.data.putAll(data);
        o.dirty.clear();
        o.increments.clear();
        o.createdAt = new Date(createdAt);
        o.updatedAt = new Date(now);
        return null;
    }

    static synchronized void delete(String className, String objectId) {
        JSONObject all = load(className);
        if (objectId != null && all.remove(objectId) != null) write(className, all);
    }

    private static AVObject fromEntry(String className, JSONObject entry) {
        AVObject o = className.equals("_User") ? new AVUser() : new AVObject(className);
        o.objectId = entry.optString("objectId");
        o.createdAt = new Date(entry.optLong("createdAt"));
        o.updatedAt = new Date(entry.optLong("updatedAt"));
        o.data.putAll(decodeMap(entry.optJSONObject("data")));
        return o;
    }

    // Values as LeanCloud writes them: dates and pointers as typed JSON objects.
    static Object encode(Object v) throws JSONException {
        if (v instanceof Date) {
            // The service writes a date as {"__type": "Date", "iso": ...} with an ISO 8601 string;
            // this stub keeps milliseconds under "ms" instead.
            return new JSONObject().put("__type", "Date").put("ms", ((Date) v).getTime());
        }
        if (v instanceof AVObject) {
            AVObject o = (AVObject) v;
            return new JSONObject().put("__type", "Pointer").put("className", o.className).put("objectId", o.objectId);
        }
        // The service keeps an ACL keyed by "*" for public access, as {"*": {"read": true}}; this
        // stub stores the read and write flags directly, with no "*" level.
        if (v instanceof AVACL) return encode(((AVACL) v).publicAccess);
        if (v instanceof Map) {
            JSONObject j = new JSONObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) j.put(String.valueOf(e.getKey()), encode(e.getValue()));
            return j;
        }
        if (v instanceof Iterable) {
            JSONArray a = new JSONArray();
            for (Object item : (Iterable<?>) v) a.put(encode(item));
            return a;
        }
        return v == null ? JSONObject.NULL : v;
    }

    static Object decode(Object v) {
        if (v instanceof JSONObject) {
            JSONObject j = (JSONObject) v;
            String type = j.optString("__type");
            if (type.equals("Date")) return new Date(j.optLong("ms"));
            if (type.equals("Pointer")) return AVObject.createWithoutData(j.optString("className"), j.optString("objectId"));
            return decodeMap(j);
        }
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < a.length(); i++) list.add(decode(a.opt(i)));
            return list;
        }
        return v == JSONObject.NULL ? null : v;
    }

    static Map<String, Object> decodeMap(JSONObject j) {
        Map<String, Object> map = new HashMap<String, Object>();
        if (j == null) return map;
        for (Iterator<String> it = j.keys(); it.hasNext(); ) {
            String key = it.next();
            map.put(key, decode(j.opt(key)));
        }
        return map;
    }
}
