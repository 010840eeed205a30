package com.torvimex.genglish.permission;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Group of callbacks which define the behavior for various permission scenarios.
 * <p>
 * The callbacks are posted to the main looper, which makes it possible to make UI changes.
 */
public abstract class PermissionCallback {
    private static final String logTag = PermissionCallback.class.getSimpleName();

    /**
     * Permissions this callback still waits for. A GRANTED result completes the callback only when
     * this set is empty.
     */
    private final Set<String> pendingPermissions = new HashSet<>(1);
    /**
     * Every callback method is posted to this looper, so it runs on the main thread whatever
     * thread reported the result.
     */
    private Looper mainLooper = Looper.getMainLooper();

    /**
     * Registers the given permissions as pending requests.
     *
     * @param permissions all permissions to pend
     */
    @CallSuper
    protected final synchronized void addPendingPermissions(@NonNull String[] permissions) {
        // The set collapses duplicate names, so a name listed twice needs only one result.
        Collections.addAll(pendingPermissions, permissions);
    }

    /**
     * Maps a platform result code to a permission state and handles it.
     *
     * @param permission the permission to pass along
     * @param result     the result code of the permission request
     * @return {@code true} if a final result was posted
     */
    @CallSuper
    protected final synchronized boolean dispatchResult(@NonNull String permission, int result) {
        return result == PackageManager.PERMISSION_GRANTED ?
                handleResult(permission, PermissionState.GRANTED) :
                handleResult(permission, PermissionState.DENIED);
    }

    /**
     * Marks a permission as no longer pending and posts the matching callback, if any.
     *
     * @param permission the permission to pass along
     * @param result     the state of the permission
     * @return {@code true} if a final result was posted
     */
    @CallSuper
    protected final synchronized boolean handleResult(
            @NonNull String permission, PermissionState result) {

        // The permission is removed before branching, so the emptiness checks below already
        // exclude it.
        pendingPermissions.remove(permission);

        if (result == PermissionState.GRANTED) {
            // Example: with pending {A, B}, granting A leaves {B} and returns false. Granting B
            // empties the set, posts onAllGranted and returns true.
            if (pendingPermissions.isEmpty()) {
                new Handler(mainLooper).post(new GrantedTask(this));
                return true;
            }
        } else if (result == PermissionState.DENIED) {
            // A denial is final at once, even while other permissions are still pending. Returning
            // true makes PermissionManager drop this callback.
            new Handler(mainLooper).post(new DeniedTask(this, permission));
            return true;
        } else if (result == PermissionState.NOT_FOUND) {
            // onPermissionNotFound runs synchronously on the reporting thread, not on the main
            // looper. When it returns true the permission is treated as skipped.
            if (!onPermissionNotFound(permission)) {
                new Handler(mainLooper).post(new NotFoundTask(this, permission));
                return true;
            } else if (pendingPermissions.isEmpty()) {
                new Handler(mainLooper).post(new CompletedTask(this));
                return true;
            }
        }

        // False means this callback is still waiting and stays registered.
        return false;
    }

    /**
     * Called when no requested permission is pending any more without one having been denied.
     */
    public abstract void onAllGranted();

    /**
     * Notifies the client that the permission was denied, or that it was not found and
     * {@link #onPermissionNotFound(String)} returned {@code false}.
     *
     * @param permission the permission that has been denied
     */
    public abstract void onPermissionDenied(String permission);

    /**
     * Notifies the client that the permission is not a known platform permission.
     * The default implementation only logs the event.
     *
     * @param permission the permission which was not found
     * @return {@code false} if the permission should be passed to
     * {@link #onPermissionDenied(String)}, {@code true} otherwise
     */
    public synchronized boolean onPermissionNotFound(String permission) {
        Log.d(logTag, "Permission not found: " + permission);
        return true;
    }
}
