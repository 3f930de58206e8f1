/*
 * Stand-in for EaseIMKit's EaseThreadManager: runs work on one background thread.
 */
package com.hyphenate.easeui.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EaseThreadManager {

    private static final EaseThreadManager INSTANCE = new EaseThreadManager();

    private final ExecutorService ioThread = Executors.newSingleThreadExecutor();

    public static EaseThreadManager getInstance() {
        return INSTANCE;
    }

    public void runOnIOThread(Runnable runnable) {
        ioThread.execute(runnable);
    }
}
