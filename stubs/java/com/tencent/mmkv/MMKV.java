/*
 * Stand-in for Tencent's MMKV (a native key-value store, not usable on a JVM host): the same
 * calls, keeping the values in a map that is written to a file under the root directory given to
 * initialize(), so they survive the process.
 */
package com.tencent.mmkv;

import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MMKV implements SharedPreferences, SharedPreferences.Editor {

    private static String rootDir;
    private static MMKV defaultInstance;

    private final File file;
    private final HashMap<String, Object> values = new HashMap<>();

    private MMKV(File file) {
        this.file = file;
        if (file.isFile()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                @SuppressWarnings("unchecked")
                Map<String, Object> stored = (Map<String, Object>) in.readObject();
                values.putAll(stored);
            } catch (Exception e) {
                values.clear();
            }
        }
    }

    public static String initialize(String dir) {
        // Unlike MMKV, which uses the given directory itself as its root, this stub stores under a
        // mmkv folder inside it.
        rootDir = dir + "/mmkv";
        defaultInstance = null;
        return rootDir;
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(new File(rootDir, "mmkv.default"));
        }
        return defaultInstance;
    }

    private synchronized Object read(String key, Object defValue) {
        Object v = values.get(key);
        return v != null ? v : defValue;
    }

    private synchronized MMKV write(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(values);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return this;
    }

    /**
     * Real MMKV throws UnsupportedOperationException from getAll(); this stub returns a copy of
     * every stored value.
     */
    @Override public Map<String, ?> getAll() { return new HashMap<>(values); }
    @Override public String getString(String key, String defValue) { return (String) read(key, defValue); }
    @SuppressWarnings("unchecked")
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return (Set<String>) read(key, defValues); }
    /**
     * These typed getters throw ClassCastException here when the key holds another type, unlike
     * MMKV, which decodes the stored bytes without a type check.
     */
    @Override public int getInt(String key, int defValue) { return (Integer) read(key, defValue); }
    @Override public long getLong(String key, long defValue) { return (Long) read(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return (Float) read(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return (Boolean) read(key, defValue); }
    public byte[] getBytes(String key, byte[] defValue) { return (byte[]) read(key, defValue); }
    @Override public synchronized boolean contains(String key) { return values.containsKey(key); }

    @Override public Editor edit() { return this; }
    @Override public Editor putString(String key, String value) { return write(key, value); }
    @Override public Editor putStringSet(String key, Set<String> values) { return write(key, values == null ? null : new HashSet<>(values)); }
    @Override public Editor putInt(String key, int value) { return write(key, value); }
    @Override public Editor putLong(String key, long value) { return write(key, value); }
    @Override public Editor putFloat(String key, float value) { return write(key, value); }
    @Override public Editor putBoolean(String key, boolean value) { return write(key, value); }
    public Editor putBytes(String key, byte[] value) { return write(key, value); }
    @Override public Editor remove(String key) { return write(key, null); }
    public void removeValueForKey(String key) { write(key, null); }
    @Override public synchronized Editor clear() { values.clear(); return write("", null); }
    @Override public boolean commit() { return true; }
    @Override public void apply() { }

    /**
     * Listeners are silently ignored here, unlike MMKV, which throws UnsupportedOperationException
     * on registration.
     */
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { }
}
