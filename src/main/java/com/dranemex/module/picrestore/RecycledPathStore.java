/*
 * Holds one static, process-wide list guarded by the class lock: addPath and getPaths are both
 * synchronized on the class, so callers on any thread see whole updates.
 */
package com.dranemex.module.picrestore;

import java.util.ArrayList;

/**
 * The paths the older restore screen (PicRestoreActivity) has deleted from its list, kept for the
 * running process; each path is stored once.
 */
public class RecycledPathStore {

    private static final ArrayList<String> PATHS = new ArrayList<>();

    private RecycledPathStore() {
    }

    /**
     * contains scans the whole list, so each add takes time that grows with the number of stored
     * paths; a repeated path leaves the list unchanged.
     */
    public static synchronized void addPath(String path) {
        if (!PATHS.contains(path)) {
            PATHS.add(path);
        }
    }

    /** A copy of the stored paths. */
    public static synchronized ArrayList<String> getPaths() {
        return new ArrayList<>(PATHS);
    }
}
