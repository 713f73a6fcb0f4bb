// Stand-in for MMKV, kept in SharedPreferences.
package com.tencent.mmkv

import android.content.*
import android.os.*
import android.util.Base64

class MMKV(private val prefs: SharedPreferences) {

    fun decodeString(key: String, defaultValue: String?) = prefs.getString(key, defaultValue)

    fun encode(key: String, value: String) = prefs.edit().putString(key, value).commit()

    fun encode(key: String, value: Parcelable) =
        encode(key, Base64.encodeToString(Parcel.obtain().run { writeParcelable(value, 0); marshall().also { recycle() } }, 0))

    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>): T? {
        val bytes = Base64.decode(prefs.getString(key, null) ?: return null, 0)
        return Parcel.obtain().run { unmarshall(bytes, 0, bytes.size); setDataPosition(0); readParcelable(tClass.classLoader, tClass).also { recycle() } }
    }

    companion object {
        private lateinit var context: Context

        /**
         * This stub only keeps the context, unlike MMKV, which loads its native library and
         * returns its root directory.
         */
        fun initialize(context: Context) { this.context = context }

        fun defaultMMKV() = MMKV(context.getSharedPreferences("mmkv", 0))
    }
}
