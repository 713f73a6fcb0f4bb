/*
 * Reads the CHANNEL manifest meta-data once, at init, and returns that value on later calls.
 */
package com.dreamlin.device

import android.content.Context
import android.content.pm.PackageManager

object DeviceInfo {

    private var channel = ""

    fun init(context: Context) {
        // Gives an empty string when the meta-data or the CHANNEL key is missing.
        channel = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("CHANNEL").orEmpty()
    }

    fun getChannel() = channel
}
