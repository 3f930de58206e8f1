/*
 * Exposes MMKV's default instance as a key-value store. Its typed getters return the given default
 * when a key is absent, and a single put chooses the setter from the value's runtime type. Reading
 * a value back needs the getter that matches the type it was stored with.
 */
package com.kh.common.utils

import android.content.SharedPreferences
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PathUtils
import com.tencent.mmkv.MMKV

object KvStore {

    /**
     * The instance is created on first access, which comes after the init block has set MMKV's
     * root directory.
     */
    private val kv by lazy {
        MMKV.defaultMMKV()
    }

    /**
     * The init block runs once, when the object is first used, and initializes MMKV under the
     * app's internal files path.
     */
    init {
        MMKV.initialize(PathUtils.getInternalAppFilesPath())
    }

    fun getBoolean(key: String, defValue: Boolean = false): Boolean =
        kv.getBoolean(key, defValue)

    fun getBytes(key: String, defValue: ByteArray? = null): ByteArray? =
        kv.getBytes(key, defValue)

    fun getFloat(key: String, defValue: Float = 0F): Float = kv.getFloat(key, defValue)

    fun getInt(key: String, defValue: Int = 0): Int = kv.getInt(key, defValue)

    fun getLong(key: String, defValue: Long = 0L): Long = kv.getLong(key, defValue)

    /**
     * The default is an empty string, not null.
     */
    fun getString(key: String, defValue: String? = ""): String? =
        kv.getString(key, defValue)

    // Values of other types are stored as their JSON text
    fun put(key: String, v: Any?) {
        // Types such as Double, Short or data objects reach the else branch. They can then be read
        // back only through getString and must be parsed from JSON.
        when (v) {
            is Boolean -> kv.putBoolean(key, v)
            is ByteArray -> kv.putBytes(key, v)
            is Float -> kv.putFloat(key, v)
            is Int -> kv.putInt(key, v)
            is Long -> kv.putLong(key, v)
            is String -> kv.putString(key, v)
            else -> kv.putString(key, GsonUtils.toJson(v))
        }
    }

    fun remove(key: String): SharedPreferences.Editor = kv.remove(key)

    fun removeValue(key: String) = kv.removeValueForKey(key)

}
