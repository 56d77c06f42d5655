/*
 * Collects start-up tasks in a fresh chain and then runs them one by one in the order they were
 * added. Each task gets the application context stored by the static f. That context is shared by
 * every chain, so f must run before m; if it has not, each task receives null.
 */
package com.huawei.hms.videoeditor.ui.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Start-up task runner for the SDK set-up done once the user has agreed to the protocol: f(context)
 * gives the application context, c() a new chain, a(task) adds a task and m() runs the tasks in
 * the order they were added.
 */
public class StartupTaskRunner {
    private static Context context;

    private final List<InitTask> tasks = new ArrayList<>();

    /**
     * One start-up step.
     */
    public interface InitTask {
        void run(Context context);
    }

    private StartupTaskRunner() {
    }

    public static void f(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static StartupTaskRunner c() {
        return new StartupTaskRunner();
    }

    public StartupTaskRunner a(InitTask task) {
        tasks.add(task);
        return this;
    }

    public void m() {
        for (InitTask task : tasks) {
            task.run(context);
        }
    }
}
