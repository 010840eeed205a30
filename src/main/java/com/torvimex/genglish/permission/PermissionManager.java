package com.torvimex.genglish.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Requests runtime permissions and dispatches the results to registered
 * {@link PermissionCallback} instances.
 * <p>
 * Permissions that are not declared in {@link Manifest.permission} are reported as not found.
 * Permissions that are already being requested are not requested a second time.
 */
public class PermissionManager {
    private static final String logTag = PermissionManager.class.getSimpleName();

    /**
     * Created on the first getInstance call; the constructor is never called from anywhere else.
     */
    private static PermissionManager instance = null;

    /**
     * Permissions handed to the platform whose result has not yet arrived. filterRequestable skips
     * these, so a second request made while a dialog is pending does not ask again.
     */
    private final Set<String> requestedPermissions = new HashSet<>(1);
    /**
     * Values of the public fields of Manifest.permission. Any name outside this set is reported as
     * NOT_FOUND and never requested.
     */
    private final Set<String> knownPermissions = new HashSet<>(1);
    /**
     * Callbacks are held weakly, so registering one does not keep it alive. Collected entries are
     * pruned in removeCallback and onRequestPermissionsResult.
     */
    private final List<WeakReference<PermissionCallback>> callbacks = new ArrayList<>(1);

    /**
     * Creates the singleton instance, loading the known permissions via reflection.
     */
    private PermissionManager() {
        // Runs once, because the constructor is only reached through getInstance.
        loadKnownPermissions();
    }

    /**
     * Returns the default instance of this utility.
     *
     * @return the default instance
     */
    public static PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    /**
     * Stores the names of all permissions declared in {@link Manifest.permission}.
     */
    private synchronized void loadKnownPermissions() {
        Field[] staticMembers = Manifest.permission.class.getFields();

        for (Field field : staticMembers) {
            // Only the static String constants are permissions (a host may add instance fields).
            if (!java.lang.reflect.Modifier.isStatic(field.getModifiers()) || field.getType() != String.class) {
                continue;
            }
            String val = null;
            try {
                // The argument is ignored for static fields.
                val = (String) field.get("");
            } catch (IllegalAccessException e) {
                Log.e(logTag, "Could not access field", e);
            }
            knownPermissions.add(val);
        }
    }

    /**
     * Registers a callback and marks the permissions as pending on it.
     * Does nothing if the specified callback is {@code null}.
     *
     * @param permissions the permissions to register
     * @param callback    the callback to register, or {@code null}
     */
    private synchronized void registerCallback(@NonNull String[] permissions,
                                               @Nullable PermissionCallback callback) {
        if (callback != null) {
            callback.addPendingPermissions(permissions);
            callbacks.add(new WeakReference<>(callback));
        }
    }

    /**
     * Removes the given callback and all callbacks that have been garbage collected.
     *
     * @param callback the callback to remove, or {@code null}
     */
    private synchronized void removeCallback(@Nullable PermissionCallback callback) {
        Iterator<WeakReference<PermissionCallback>> iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            WeakReference<PermissionCallback> cb = iterator.next();
            if (cb.get() == callback || cb.get() == null) {
                iterator.remove();
            }
        }
    }

    /**
     * Returns whether any of the given permissions is still awaiting the result of a request.
     *
     * @param permissions the permissions to check
     * @return {@code true} if at least one of them is in flight
     */
    private boolean isAnyRequested(@NonNull String[] permissions) {
        for (String permission : permissions) {
            if (requestedPermissions.contains(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requests permissions from an activity.
     * <p>
     * Before API 23 the current state of each permission is reported to the callback directly.
     * Otherwise unknown and already granted permissions are reported immediately, and the
     * remaining ones are requested. If nothing is left to request and none of the permissions is
     * awaiting an earlier request, the callback is unregistered.
     *
     * @param activity    the activity object, which may be {@code null}
     * @param permissions the permissions to request
     * @param callback    the result callback, which may be {@code null}
     */
    public synchronized void requestPermissions(
            @Nullable Activity activity,
            @NonNull String[] permissions,
            @Nullable PermissionCallback callback) {

        if (activity != null) {
            // Registering first fills the callback's pending set before any result is reported.
            // Otherwise an early GRANTED for one permission would find the set empty and fire
            // onAllGranted while others were still unasked.
            registerCallback(permissions, callback);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Below API 23 permissions are fixed at install time, so no dialog is shown and
                // each state is reported at once.
                notifyPermissionStates(activity, permissions, callback);
            } else {
                List<String> preRequestableList = filterRequestable(activity, permissions, callback);
                if (preRequestableList.isEmpty()) {
                    // Every permission was either reported already or is awaiting an earlier
                    // request, so no dialog is shown. A callback still awaiting one stays registered.
                    if (!isAnyRequested(permissions)) {
                        removeCallback(callback);
                    }
                } else {
                    String[] preRequestable = preRequestableList.toArray(new String[preRequestableList.size()]);
                    // Marked before the request, so a repeat call arriving before the result is
                    // filtered out.
                    requestedPermissions.addAll(preRequestableList);
                    // The request code is never checked. The host must forward its
                    // onRequestPermissionsResult to this manager.
                    ActivityCompat.requestPermissions(activity, preRequestable, 1);
                }
            }
        }
    }

    /**
     * Requests permissions from a fragment.
     * <p>
     * Does nothing if the fragment is not attached to an activity. Otherwise behaves like
     * {@link #requestPermissions(Activity, String[], PermissionCallback)}, but the request
     * is made through the fragment.
     *
     * @param fragment    the fragment that requests the permission
     * @param permissions the permissions to request
     * @param callback    the result callback, which may be {@code null}
     */
    public synchronized void requestPermissions(
            @NonNull Fragment fragment,
            @NonNull String[] permissions,
            @Nullable PermissionCallback callback) {

        // Null when the fragment is detached; then nothing is registered or requested.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            registerCallback(permissions, callback);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                notifyPermissionStates(activity, permissions, callback);
            } else {
                List<String> preRequestableList = filterRequestable(activity, permissions, callback);
                if (preRequestableList.isEmpty()) {
                    if (!isAnyRequested(permissions)) {
                        removeCallback(callback);
                    }
                } else {
                    String[] preRequestable = preRequestableList.toArray(new String[preRequestableList.size()]);
                    requestedPermissions.addAll(preRequestableList);
                    // Requesting through the fragment delivers the result to the fragment's
                    // onRequestPermissionsResult, which must forward it here.
                    fragment.requestPermissions(preRequestable, 1);
                }
            }
        }
    }

    /**
     * Dispatches permission results to currently registered callbacks.
     * <p>
     * Callbacks that have been garbage collected or that have received a final result
     * are unregistered.
     *
     * @param permissions  the requested permissions
     * @param grantResults the permission result codes to map
     */
    public synchronized void onRequestPermissionsResult(
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {

        // Use the shorter of the two arrays. Both arrays are empty when the request is cancelled;
        // then no callback hears anything and no in-flight mark is cleared.
        int len = permissions.length;
        if (grantResults.length < len) {
            len = grantResults.length;
        }
        Iterator<WeakReference<PermissionCallback>> iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            // Every live callback gets this batch in order, not only the one that asked. It is
            // dropped at its first final result and sees none of the remaining entries. Example:
            // [CAMERA denied, RECORD_AUDIO granted] gives onPermissionDenied(CAMERA) and then
            // removal.
            PermissionCallback cb = iterator.next().get();
            for (int i = 0; i < len; i++) {
                if (cb == null || cb.dispatchResult(permissions[i], grantResults[i])) {
                    iterator.remove();
                    break;
                }
            }
        }
        // Cleared only after dispatch, so these permissions can be requested again later.
        for (int i = 0; i < len; i++) {
            requestedPermissions.remove(permissions[i]);
        }
    }

    /**
     * Reports the current state of each permission to a {@link PermissionCallback}.
     * Used on platforms before API 23.
     *
     * @param activity    the current activity
     * @param permissions the permissions to check
     * @param callback    the result callback, which may be {@code null}
     */
    private void notifyPermissionStates(
            @NonNull Activity activity,
            @NonNull String[] permissions,
            @Nullable PermissionCallback callback) {

        for (String permission : permissions) {
            if (callback != null) {
                // Unknown names are checked first and are never passed to checkSelfPermission.
                if (!knownPermissions.contains(permission)) {
                    callback.handleResult(permission, PermissionState.NOT_FOUND);
                } else if (ActivityCompat.checkSelfPermission(activity, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    callback.handleResult(permission, PermissionState.DENIED);
                } else {
                    callback.handleResult(permission, PermissionState.GRANTED);
                }
            }
        }
    }

    /**
     * Returns a list of legitimate permissions to request.
     * This also notifies the callback of unknown or already granted permissions.
     *
     * @param activity    the current activity
     * @param permissions the permissions to request
     * @param callback    the result callback, which may be {@code null}
     * @return the filtered list of requestable permissions
     */
    @NonNull
    private List<String> filterRequestable(
            @NonNull Activity activity,
            @NonNull String[] permissions,
            @Nullable PermissionCallback callback) {

        // Each permission ends in one of four ways. Unknown names report NOT_FOUND. Granted ones
        // report GRANTED now. Ungranted ones are returned for a request. Ones already in flight
        // are dropped silently and stay pending on the callback.
        List<String> preRequestable = new ArrayList<>(permissions.length);
        for (String permission : permissions) {
            if (!knownPermissions.contains(permission)) {
                if (callback != null) {
                    callback.handleResult(permission, PermissionState.NOT_FOUND);
                }
            } else {
                if (ActivityCompat.checkSelfPermission(activity, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (!requestedPermissions.contains(permission)) {
                        preRequestable.add(permission);
                    }
                } else if (callback != null) {
                    // GRANTED only completes the callback once nothing else is pending on it.
                    callback.handleResult(permission, PermissionState.GRANTED);
                }
            }
        }
        return preRequestable;
    }
}
