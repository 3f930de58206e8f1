/*
 * Static helpers over KvStore for session and location data. The house id and token are stored as
 * plain strings; the login response and local info are stored as JSON and parsed with Gson. The
 * getters return null when their key holds nothing. getLoginOrRedirect and getToken also open
 * /login/LoginActivity through ARouter in that case, so calling them can start navigation.
 */
package com.kh.service

import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.kh.common.utils.KvStore
import com.kh.service.entity.BdLocalInfo
import com.kh.service.entity.LoginResp

class ServicePrefs {

    companion object {
        fun saveHouseId(houseId: String?) {
            KvStore.put("SP_KEY_HOUSE_ID", houseId)
        }

        fun getHouseId(): String? {
            // A missing id comes back as the default "", not null.
            return KvStore.getString("SP_KEY_HOUSE_ID", "")
        }

        fun clearHouseId() {
            KvStore.removeValue("SP_KEY_HOUSE_ID")
        }

        fun getLoginResp(): LoginResp? {
            // This reads the same key as getLoginOrRedirect but never navigates.
            val json = KvStore.getString("SP_KEY_USER_LOGIN")
            return if (!TextUtils.isEmpty(json)) {
                GsonUtils.fromJson(json, LoginResp::class.java)
            } else null
        }

        fun getLoginOrRedirect(): LoginResp? {
            val json = KvStore.getString("SP_KEY_USER_LOGIN")
            return if (!TextUtils.isEmpty(json)) {
                GsonUtils.fromJson(json, LoginResp::class.java)
            } else {
                ARouter.getInstance()
                    .build("/login/LoginActivity")
                    .navigation()
                null
            }
        }

        /**
         * Side effect, as getLoginOrRedirect: with no stored token it opens /login/LoginActivity
         * and returns null.
         */
        fun getToken(): String? {
            val token = KvStore.getString("SP_KEY_TOKEN", null)
            return if (!TextUtils.isEmpty(token)) {
                token
            } else {
                ARouter.getInstance()
                    .build("/login/LoginActivity")
                    .navigation()
                null
            }
        }

        /**
         * Stored as JSON under SP_KEY_LOCAL_INFO, which getLocalInfo parses back.
         */
        fun saveLocalInfo(info: BdLocalInfo) {
            val infoJson = GsonUtils.toJson(info)
            KvStore.put("SP_KEY_LOCAL_INFO", infoJson)
        }

        fun getLocalInfo(): BdLocalInfo? {
            val json = KvStore.getString("SP_KEY_LOCAL_INFO", "")
            return if (!TextUtils.isEmpty(json)) {
                GsonUtils.fromJson(json, BdLocalInfo::class.java)
            } else {
                null
            }
        }
    }
}
