/*
 * Stand-in for JDispatcher's launcher (com.jay.android:dispatcher, not served): finds the generated
 * JDispatcher$$Group_* classes on the class path (the real one finds them in the app's dex files),
 * and runs their templates by priority, passing the application's callbacks on to them.
 */
package com.jay.android.dispatcher.launcher;

import android.app.Application;
import android.content.res.Configuration;

import com.jay.android.dispatcher.common.DispatchItem;
import com.jay.android.dispatcher.common.IDispatchGroup;
import com.jay.android.dispatcher.dispatch.DispatchTemplate;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;

public class JDispatcher {
    private static final String PACKAGE = "com.jay.android.dispatcher.generate.dispatch";
    private static final JDispatcher INSTANCE = new JDispatcher();

    private final List<DispatchTemplate> templates = new ArrayList<>();

    public static JDispatcher getInstance() {
        return INSTANCE;
    }

    public JDispatcher withDebugAble(boolean debug) {
        return this;
    }

    public void onCreate(Application app) {
        templates.clear();
        Map<String, DispatchItem> group = new HashMap<>();
        List<DispatchItem> items = new ArrayList<>();
        try {
            ClassLoader loader = JDispatcher.class.getClassLoader();
            for (String name : groupClasses(loader)) {
                ((IDispatchGroup) loader.loadClass(name).newInstance()).loadInto(group);
            }
            items.addAll(group.values());
            // the higher priority runs first
            items.sort((a, b) -> b.priority - a.priority);
            for (DispatchItem item : items) {
                templates.add((DispatchTemplate) loader.loadClass(item.className).newInstance());
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        for (int i = 0; i < templates.size(); i++) {
            templates.get(i).onCreate(app, items.get(i));
        }
    }

    private static List<String> groupClasses(ClassLoader loader) throws Exception {
        List<String> names = new ArrayList<>();
        String path = PACKAGE.replace('.', '/');
        Enumeration<URL> urls = loader.getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("jar".equals(url.getProtocol())) {
                Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                while (entries.hasMoreElements()) {
                    String entry = entries.nextElement().getName();
                    if (entry.startsWith(path + "/JDispatcher$$Group_") && entry.endsWith(".class")) {
                        names.add(entry.substring(0, entry.length() - 6).replace('/', '.'));
                    }
                }
            } else {
                String[] files = new File(url.toURI()).list();
                for (String file : files == null ? new String[0] : files) {
                    if (file.startsWith("JDispatcher$$Group_") && file.endsWith(".class")) {
                        names.add(PACKAGE + "." + file.substring(0, file.length() - 6));
                    }
                }
            }
        }
        return names;
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (DispatchTemplate template : templates) {
            template.onConfigurationChanged(newConfig);
        }
    }

    public void onLowMemory() {
        for (DispatchTemplate template : templates) {
            template.onLowMemory();
        }
    }

    public void onTerminate() {
        for (DispatchTemplate template : templates) {
            template.onTerminate();
        }
    }

    public void onTrimMemory(int level) {
        for (DispatchTemplate template : templates) {
            template.onTrimMemory(level);
        }
    }
}
