/*
 * Runs background work on one shared cached thread pool. For the length of each task, the worker
 * thread is renamed to the task's name, so thread dumps and logs show which task it is running.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared pool for background work (scans, reports, ad preloads).
 */
public class ThreadTaskUtil {
    /**
     * A cached pool creates threads as needed, reuses idle ones, and has no upper bound on thread
     * count.
     */
    private static final ExecutorService NORMAL_POOL = Executors.newCachedThreadPool();

    private ThreadTaskUtil() {
    }

    /**
     * Runs the task on the pool; the name is given to the thread while it runs.
     */
    public static void executeNormalTask(String name, Runnable task) {
        NORMAL_POOL.execute(() -> {
            Thread thread = Thread.currentThread();
            String poolName = thread.getName();
            thread.setName(name);
            try {
                task.run();
            } finally {
                // finally restores the pool's own name even when the task throws, so the next task
                // on a reused thread does not carry a stale name.
                thread.setName(poolName);
            }
        });
    }
}
