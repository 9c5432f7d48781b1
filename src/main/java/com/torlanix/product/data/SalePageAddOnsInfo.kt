/*
 * The add-on products that the product page's first screen may be given, and how many the page offers.
 */
package com.torlanix.product.data

import android.os.Parcel
import android.os.Parcelable
import com.torlanix.base.config.SoldOutActionType
import java.math.BigDecimal

/**
 * Parcel layout: the list size, then eight fields for each product, then addOnsCount;
 * createFromParcel reads back in exactly this order.
 */
data class SalePageAddOnsInfo(val addOnsList: List<AddOnsProduct>, val addOnsCount: Int) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(addOnsList.size)
        addOnsList.forEach {
            dest.writeInt(it.salePageId)
            dest.writeString(it.title)
            dest.writeString(it.singlePicUrl)
            // Prices go as plain strings so that BigDecimal rebuilds the same value and scale,
            // e.g. 1E+3 is written as "1000".
            dest.writeString(it.price.toPlainString())
            dest.writeString(it.suggestPrice.toPlainString())
            // Booleans go as 1 or 0 and are read back by comparing with 1.
            dest.writeInt(if (it.hasSuggestPrice) 1 else 0)
            dest.writeInt(if (it.isSoldOut) 1 else 0)
            // The enum goes by name and comes back through valueOf, so the constant names must
            // match on both sides.
            dest.writeString(it.soldOutActionType.name)
        }
        // addOnsCount is kept apart from the list size: a list of 2 with a count of 5 comes back
        // as 5.
        dest.writeInt(addOnsCount)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SalePageAddOnsInfo> {
        override fun createFromParcel(source: Parcel): SalePageAddOnsInfo {
            // The first int sets how many products List reads, in the order they were written.
            val list = List(source.readInt()) {
                AddOnsProduct(
                    source.readInt(), source.readString() ?: "", source.readString() ?: "",
                    BigDecimal(source.readString()), BigDecimal(source.readString()), source.readInt() == 1,
                    source.readInt() == 1, SoldOutActionType.valueOf(source.readString() ?: "")
                )
            }
            return SalePageAddOnsInfo(list, source.readInt())
        }

        override fun newArray(size: Int): Array<SalePageAddOnsInfo?> = arrayOfNulls(size)
    }
}
