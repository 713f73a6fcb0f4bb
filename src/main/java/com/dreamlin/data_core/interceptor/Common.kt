/*
 * OkHttp interceptor that adds every entry of a shared concurrent map to each outgoing request as
 * a header.
 */
package com.dreamlin.data_core.interceptor

import okhttp3.Interceptor

object Common : Interceptor {

    val headers = java.util.concurrent.ConcurrentHashMap<String, String>()

    fun init(packageName: String, key: String, secret: String) {
        headers += mapOf("packageName" to packageName, "key" to key, "secret" to secret)
    }

    /**
     * Reads the map when the request is sent, so headers added later apply to later calls; each
     * one replaces any header with the same name.
     */
    override fun intercept(chain: Interceptor.Chain) =
        chain.proceed(chain.request().newBuilder().apply { headers.forEach { header(it.key, it.value) } }.build())
}
