/*
 * The product page's spec chart (its id, title, image and web page) and bundle entries.
 */
package com.torlanix.product.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcel round trip: createFromParcel reads the fields in the order writeToParcel writes them (id,
 * title, imageUrl, url), so a change to one must be matched in the other.
 */
data class SpecChartViewData(val id: Int?, val title: String, val imageUrl: String?, val url: String) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue also records a null, so readValue gives a null id back as null instead of 0.
        dest.writeValue(id)
        dest.writeString(title)
        dest.writeString(imageUrl)
        dest.writeString(url)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SpecChartViewData> {
        /**
         * A null title or url comes back as an empty string, while imageUrl stays nullable.
         */
        override fun createFromParcel(source: Parcel): SpecChartViewData = SpecChartViewData(
            source.readValue(Int::class.java.classLoader) as Int?, source.readString() ?: "", source.readString(), source.readString() ?: ""
        )

        override fun newArray(size: Int): Array<SpecChartViewData?> = arrayOfNulls(size)
    }
}

data class BundleInfoData(val salePageId: Int, val title: String) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(salePageId)
        dest.writeString(title)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BundleInfoData> {
        /**
         * Reads salePageId then title, the order written above.
         */
        override fun createFromParcel(source: Parcel): BundleInfoData = BundleInfoData(source.readInt(), source.readString() ?: "")

        override fun newArray(size: Int): Array<BundleInfoData?> = arrayOfNulls(size)
    }
}
