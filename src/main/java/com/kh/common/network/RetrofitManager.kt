/*
 * Builds the shared Retrofit instance, with 15-second timeouts and a token header added per
 * request, and hands out service proxies from it. The instance is rebuilt only when the configured
 * address changes.
 */
package com.kh.common.network

import com.kh.common.utils.KvStore
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * 网络请求管理
 *
 * The server's address is the setting "freehouse.base.url" (a system property), by default this
 * machine. The stored login token goes with every request.
 */
object RetrofitManager {

    private const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

    /**
     * Calling getService before the first initRetrofit finds this uninitialised and throws.
     */
    private lateinit var retrofit: Retrofit
    private var baseUrl: String? = null

    fun initRetrofit(): RetrofitManager {
        val url = System.getProperty("freehouse.base.url", DEFAULT_BASE_URL)
        // Rebuilds only when the address differs from the last one. The first call always builds,
        // since baseUrl starts null.
        if (url != baseUrl) {
            val client = OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    val token = KvStore.getString("SP_KEY_TOKEN", null)
                    // The token is read per request, so a later login takes effect without a
                    // rebuild; a missing or empty token sends no header.
                    val request = chain.request().newBuilder()
                    if (!token.isNullOrEmpty()) {
                        request.header("X-Access-Token", token)
                    }
                    chain.proceed(request.build())
                }
                .build()
            // Retrofit requires the address to end in a slash, as the default does.
            retrofit = Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            baseUrl = url
        }
        return this
    }

    fun <T> getService(service: Class<T>): T = retrofit.create(service)
}
