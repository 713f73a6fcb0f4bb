/*
 * Parcelable holder for one nullable flag, written and read as a boxed value so a null flag
 * survives the round trip.
 */
package com.norritro.hqsc.entity

import android.os.*

data class CommonConfig(val marketReview: Boolean?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeValue(marketReview)

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CommonConfig> {
        /**
         * Reads the single value that writeToParcel wrote; a null class loader is enough for a
         * Boolean.
         */
        override fun createFromParcel(source: Parcel) = CommonConfig(source.readValue(null) as Boolean?)
        override fun newArray(size: Int) = arrayOfNulls<CommonConfig>(size)
    }
}
