package com.hyphenate.easeim;

import android.app.Application;

/**
 * The chat module's entry: the app's own Application hands itself over at start-up.
 */
public class DemoApplication {

    private static Application instance;

    public static void init(Application app) {
        instance = app;
        DemoHelper.getInstance().init(app);
    }

    public static Application getInstance() {
        return instance;
    }
}
