/*
 * Fluent builder over PermissionRequestActivity. with captures the activity, newRequest starts an
 * empty Request, permissions appends groups in order, and the two actions are stored. start then
 * sends the collected array and maps the result to one of the actions. Each Request owns its own
 * list and actions, so several requests from one requester share no state.
 */
package com.dranemex.permissionsdk.sdk23permission.lib;

import android.app.Activity;

import com.dranemex.permissionsdk.sdk23permission.PermissionRequestActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds a runtime permission request from an activity:
 * {@code with(activity).newRequest().permissions(...).onGranted(...).onDenied(...).start()}.
 * onGranted gets every permission asked for once all are granted; otherwise onDenied gets the
 * ones denied.
 */
public class PermissionRequester {
    public interface Action<T> {
        void onAction(T data);
    }

    private final Activity activity;

    private PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    public static PermissionRequester with(Activity activity) {
        return new PermissionRequester(activity);
    }

    public Request newRequest() {
        return new Request(activity);
    }

    public static class Request {
        private final Activity activity;
        private final List<String> permissions = new ArrayList<>();
        private Action<List<String>> granted;
        private Action<List<String>> denied;

        Request(Activity activity) {
            this.activity = activity;
        }

        /** One or more groups of permissions, asked for together. */
        public Request permissions(String[]... groups) {
            for (String[] group : groups) {
                // Groups are appended rather than replaced, and duplicates are not removed.
                permissions.addAll(Arrays.asList(group));
            }
            return this;
        }

        public Request onGranted(Action<List<String>> action) {
            granted = action;
            return this;
        }

        public Request onDenied(Action<List<String>> action) {
            denied = action;
            return this;
        }

        public void start() {
            // An empty list counts as all granted, since GuideType.granted passes an empty array,
            // so onGranted runs at once with an empty list.
            PermissionRequestActivity.request(activity, permissions.toArray(new String[0]),
                    (grantedList, deniedList, deniedForever) -> {
                        // Partial grants go only to onDenied, and deniedForever is ignored here;
                        // when the matching action is null, that outcome is dropped silently.
                        if (deniedList.isEmpty()) {
                            if (granted != null) {
                                granted.onAction(grantedList);
                            }
                        } else if (denied != null) {
                            denied.onAction(deniedList);
                        }
                    });
        }
    }
}
