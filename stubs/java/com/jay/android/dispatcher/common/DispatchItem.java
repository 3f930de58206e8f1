/*
 * Stand-in for JDispatcher's DispatchItem (com.jay.android:dispatcher, not served): one start-up
 * task as the generated groups describe it.
 */
package com.jay.android.dispatcher.common;

public class DispatchItem {
    public String name;
    public int priority;
    public int dimension;
    public String className;
    public String[] dependencies;
    public String description;

    public static DispatchItem build(String name, int priority, int dimension, String className,
                                     String[] dependencies, String description) {
        DispatchItem item = new DispatchItem();
        item.name = name;
        item.priority = priority;
        item.dimension = dimension;
        item.className = className;
        item.dependencies = dependencies;
        item.description = description;
        return item;
    }
}
