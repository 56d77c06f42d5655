/*
 * Lets callers that are not activities reach the system permission dialog. request registers the
 * listener in a static SparseArray under a fresh id and passes only that id and the permission
 * array through the intent. onCreate raises the dialog; onRequestPermissionsResult rebuilds the
 * outcome from the live grant state, removes the listener by id and calls it after finish.
 * Listeners are held only in memory and are dropped once answered.
 */
package com.dranemex.permissionsdk.sdk23permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Invisible page that puts up the system permission dialog for the permissions it is started
 * with, hands the answer to the listener given at its start, and closes.
 */
public class PermissionRequestActivity extends Activity {
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final String EXTRA_LISTENER = "listener";
    private static final int REQUEST_CODE = 2301;

    /**
     * Listeners cannot travel in an Intent, so they wait here keyed by id; every access locks on
     * the array itself.
     */
    private static final SparseArray<Listener> LISTENERS = new SparseArray<>();
    private static int lastListenerId;

    public interface Listener {
        /**
         * @param granted       the permissions now granted
         * @param denied        the permissions still denied
         * @param deniedForever one of the denied ones will not be asked for again by the system
         */
        void onResult(List<String> granted, List<String> denied, boolean deniedForever);
    }

    /**
     * Asks for the permissions from the context (an activity, or the app in a new task); when all
     * are granted already the listener hears so at once, without a dialog.
     */
    public static void request(Context context, String[] permissions, Listener listener) {
        if (GuideType.granted(permissions)) {
            // New lists are passed, so the listener may change them freely; deniedForever is false
            // because nothing was denied.
            listener.onResult(new ArrayList<>(Arrays.asList(permissions)), new ArrayList<>(), false);
            return;
        }
        int id;
        synchronized (LISTENERS) {
            // Ids start at 1, so the default 0 read back for a missing extra never matches a
            // listener.
            id = ++lastListenerId;
            LISTENERS.put(id, listener);
        }
        Intent intent = new Intent(context, PermissionRequestActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_LISTENER, id);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // a page rebuilt after a configuration change waits for the answer already asked for
        if (savedInstanceState == null) {
            requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean deniedForever = false;
        // the state after the dialog, for every permission asked for (an interrupted request
        // answers with empty arrays)
        for (String permission : getIntent().getStringArrayExtra(EXTRA_PERMISSIONS)) {
            if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
                // the system explains again only what it will still ask for
                deniedForever |= !shouldShowRequestPermissionRationale(permission);
            }
        }
        Listener listener;
        synchronized (LISTENERS) {
            int id = getIntent().getIntExtra(EXTRA_LISTENER, 0);
            listener = LISTENERS.get(id);
            // Removed as soon as it is read, so a result delivered twice reaches the listener only
            // once.
            LISTENERS.remove(id);
        }
        // finish is requested before the listener runs, so the invisible page closes whatever the
        // listener goes on to do.
        finish();
        if (listener != null) {
            listener.onResult(granted, denied, deniedForever);
        }
    }
}
