/*
 * Parses JSON into an instance of the given class, using a fresh Gson for each call.
 */
package com.dreamlin.data_core.helper

import com.google.gson.Gson

object GsonHelper {

    fun <T> toEntity(json: String, clazz: Class<T>): T? = Gson().fromJson(json, clazz)
}
