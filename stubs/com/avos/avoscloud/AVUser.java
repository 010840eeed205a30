// Stands in for LeanCloud's com.avos.avoscloud.AVUser: sign-up and log-in against the "_User" class of the local store.
package com.avos.avoscloud;

import java.security.MessageDigest;

public class AVUser extends AVObject {
    private String password;

    public AVUser() {
        super("_User");
    }

    public String getUsername() {
        return getString("username");
    }

    public void setUsername(String username) {
        put("username", username);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setEmail(String email) {
        put("email", email);
    }

    private static AVUser find(String username) {
        for (AVObject o : Store.all("_User")) {
            if (username != null && username.equals(o.getString("username"))) return (AVUser) o;
        }
        return null;
    }

    private static String hash(String password) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(String.valueOf(password).getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A taken name fails with 202, as the service answers. */
    public void signUpInBackground(final SignUpCallback callback) {
        AVException e = null;
        synchronized (Store.class) {
            if (find(getUsername()) != null) {
                e = new AVException(202, "Username has already been taken.");
            } else {
                put("passwordHash", hash(password));
                // Unlike the SDK, a sign-up that succeeds here does not make this user the current
                // user or give it a session token.
                e = Store.save(this);
                data.remove("passwordHash");
            }
        }
        final AVException error = e;
        Store.post(new Runnable() {
            public void run() {
                callback.done(error);
            }
        });
    }

    /** An unknown name fails with 211, a wrong password with 210, as the service answers. */
    @SuppressWarnings("unchecked")
    public static void logInInBackground(String username, String password, final LogInCallback callback) {
        AVUser user = find(username);
        AVException e = null;
        if (user == null) {
            e = new AVException(211, "Could not find user.");
        } else if (!hash(password).equals(user.data.remove("passwordHash"))) {
            e = new AVException(210, "The username and password mismatch.");
            user = null;
        }
        final AVUser found = user;
        final AVException error = e;
        Store.post(new Runnable() {
            public void run() {
                callback.done(found, error);
            }
        });
    }
}
