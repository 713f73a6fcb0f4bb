/*
 * Builds a Retrofit client for the given base URL; every OkHttp call it makes passes through the
 * Common header interceptor.
 */
package com.dreamlin.data_core.helper

import com.dreamlin.data_core.interceptor.Common
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object NetHelper {

    fun newRetrofit(baseUrl: String) = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(Common).build())
        .build()
}
