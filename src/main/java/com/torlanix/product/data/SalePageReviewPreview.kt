/*
 * The review summary that the product page's first screen may be given: whether reviews show, the average
 * rating, the review count and the latest reviews' texts.
 */
package com.torlanix.product.data

import android.os.Parcel
import android.os.Parcelable

data class SalePageReviewPreview(
    val isEnabled: Boolean,
    val averageRating: Double,
    val reviewCount: Int,
    val reviews: List<String>,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeDouble(averageRating)
        dest.writeInt(reviewCount)
        dest.writeStringList(reviews)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SalePageReviewPreview> {
        override fun createFromParcel(source: Parcel): SalePageReviewPreview = SalePageReviewPreview(
            source.readInt() == 1, source.readDouble(), source.readInt(), source.createStringArrayList() ?: emptyList()
        )

        override fun newArray(size: Int): Array<SalePageReviewPreview?> = arrayOfNulls(size)
    }
}
