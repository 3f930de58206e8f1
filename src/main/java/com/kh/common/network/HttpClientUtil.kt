package com.kh.common.network

import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 普通GET请求
 */
object HttpClientUtil {

    private val client = OkHttpClient()

    /**
     * Returns the body, or null when the request fails or the server answers an error.
     */
    fun doGet(url: String): String? {
        return try {
            client.newCall(Request.Builder().url(url).build()).execute().use { resp ->
                if (resp.isSuccessful) resp.body?.string() else null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
