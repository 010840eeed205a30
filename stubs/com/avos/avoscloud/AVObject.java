// Stands in for LeanCloud's com.avos.avoscloud.AVObject: an object of a class, saved in the local store (Store).
package com.avos.avoscloud;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AVObject implements Parcelable {
    String className;
    String objectId;
    Date createdAt;
    Date updatedAt;
    final Map<String, Object> data = new HashMap<String, Object>();
    final Set<String> dirty = new HashSet<String>();
    final Map<String, Number> increments = new HashMap<String, Number>();

    public AVObject() {
        this("AVObject");
    }

    public AVObject(String className) {
        this.className = className;
    }

    public static AVObject createWithoutData(String className, String objectId) {
        AVObject o = className.equals("_User") ? new AVUser() : new AVObject(className);
        o.objectId = objectId;
        return o;
    }

    public String getClassName() {
        return className;
    }

    public String getObjectId() {
        return objectId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void put(String key, Object value) {
        data.put(key, value);
        dirty.add(key);
        increments.remove(key);
    }

    public Object get(String key) {
        if ("objectId".equals(key)) return objectId;
        if ("createdAt".equals(key)) return createdAt;
        if ("updatedAt".equals(key)) return updatedAt;
        return data.get(key);
    }

    public boolean has(String key) {
        return get(key) != null;
    }

    public String getString(String key) {
        Object v = get(key);
        return v instanceof String ? (String) v : null;
    }

    public Number getNumber(String key) {
        Object v = get(key);
        return v instanceof Number ? (Number) v : null;
    }

    public int getInt(String key) {
        Number n = getNumber(key);
        return n == null ? 0 : n.intValue();
    }

    public void increment(String key, Number amount) {
        Object old = data.get(key);
        data.put(key, add(old instanceof Number ? (Number) old : 0, amount));
        if (!dirty.contains(key)) {
            Number done = increments.get(key);
            increments.put(key, done == null ? amount : add(done, amount));
        }
    }

    static Number add(Number a, Number b) {
        if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
            return a.doubleValue() + b.doubleValue();
        }
        long sum = a.longValue() + b.longValue();
        return sum == (int) sum ? (Number) (int) sum : (Number) sum;
    }

    public void setACL(AVACL acl) {
        put("ACL", acl);
    }

    public void saveInBackground() {
        saveInBackground(null);
    }

    /** Saves at once; the callback is posted to the main thread. */
    public void saveInBackground(final SaveCallback callback) {
        // The object is written at once on the calling thread, while the SDK saves over the
        // network in the background; only the callback is posted later.
        final AVException e = Store.save(this);
        if (callback != null) Store.post(new Runnable() {
            public void run() {
                callback.done(e);
            }
        });
    }

    public void deleteInBackground() {
        // The object is deleted at once on the calling thread, while the SDK deletes over the
        // network in the background.
        Store.delete(className, objectId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(className);
        out.writeString(objectId);
        out.writeLong(createdAt == null ? -1 : createdAt.getTime());
        out.writeLong(updatedAt == null ? -1 : updatedAt.getTime());
        try {
            out.writeString(Store.encode(data).toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static final Creator<AVObject> CREATOR = new Creator<AVObject>() {
        public AVObject createFromParcel(Parcel in) {
            AVObject o = createWithoutData(in.readString(), in.readString());
            long created = in.readLong(), updated = in.readLong();
            o.createdAt = created < 0 ? null : new Date(created);
            o.updatedAt = updated < 0 ? null : new Date(updated);
            try {
                o.data.putAll(Store.decodeMap(new JSONObject(in.readString())));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            return o;
        }

        public AVObject[] newArray(int size) {
            return new AVObject[size];
        }
    };
}
