/*
 * Stand-in for EaseIMKit's EaseThreadManager: runs work on one background thread, which does not
 * keep the process alive.
 */
package com.hyphenate.easeui.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EaseThreadManager {

    private static final EaseThreadManager INSTANCE = new EaseThreadManager();

    private final ExecutorService ioThread = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ease-io");
        thread.setDaemon(true);
        return thread;
    });

    public static EaseThreadManager getInstance() {
        return INSTANCE;
    }

    public void runOnIOThread(Runnable runnable) {
        ioThread.execute(runnable);
    }
}
