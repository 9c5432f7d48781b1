/*
 * A short sale page as the server sends it (field names as on the wire). Parcelable, so that a list of them can be
 * handed to a screen in its arguments.
 */
package com.torlanix.data.model.salepage

import android.os.Parcel
import android.os.Parcelable
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.PromotionPrice
import java.math.BigDecimal

/**
 * The wire names are kept as field names. The Parcelable half writes fields in one fixed order and
 * reads them back in that same order. Non-null Int and Boolean fields use readInt and writeInt.
 * Nullable values go through writeValue so that null survives the trip.
 */
data class SalePageShort(
    val SalePageId: Int,
    val Title: String?,
    val PicList: List<String>?,
    val PicUrl: String?,
    val IsSoldOut: Boolean,
    val SellingStartDateTime: TorlanixDate?,
    val SuggestPrice: BigDecimal?,
    val Price: BigDecimal?,
    val priceDisplayType: PriceDisplayType?,
    val pairsPrice: BigDecimal?,
    val pairsPoints: Int,
    val SoldOutActionType: String?,
    val displayTags: List<DisplayTagGroup>?,
    val promotionPriceList: List<PromotionPrice>?,
    val isRestricted: Boolean,
    val listingStartDateTime: TorlanixDate?,
    val isShowSellingStartDateTime: Boolean,
    val enableIsComingSoon: Boolean,
) : Parcelable {
    /**
     * Nothing here needs special marshalling, so there are no content flags to report.
     */
    override fun describeContents(): Int = 0

    /**
     * Every write here must match, position for position, a read in createFromParcel. Adding,
     * removing or reordering one field without the other shifts every later read onto the wrong
     * value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(SalePageId)
        dest.writeString(Title)
        dest.writeValue(PicList)
        dest.writeString(PicUrl)
        // Booleans are stored as 1 or 0 and read back by comparing with 1.
        dest.writeInt(if (IsSoldOut) 1 else 0)
        // The date goes as its epoch milliseconds, or as null. It is rebuilt into a TorlanixDate
        // on read.
        dest.writeValue(SellingStartDateTime?.timeLong)
        // The number is written as a plain string with no exponent. For example, 1E+3 is written
        // as "1000", and decimal() rebuilds the same numeric value from it.
        dest.writeValue(SuggestPrice?.toPlainString())
        dest.writeValue(Price?.toPlainString())
        // The enum goes by name and is read back with PriceDisplayType.valueOf.
        dest.writeValue(priceDisplayType?.name)
        dest.writeValue(pairsPrice?.toPlainString())
        dest.writeInt(pairsPoints)
        dest.writeString(SoldOutActionType)
        // Each tag group is flattened into a two-element list of group name and tags, because
        // writeValue handles plain lists.
        dest.writeValue(displayTags?.map { listOf(it.group, it.tags) })
        dest.writeValue(promotionPriceList?.map {
            // Seven elements, in PromotionPrice constructor order. The price becomes a plain
            // string.
            listOf(it.promotionId, it.price?.toPlainString(), it.label, it.startTime, it.endTime, it.skuIds, it.memberCollectionId)
        })
        dest.writeInt(if (isRestricted) 1 else 0)
        dest.writeValue(listingStartDateTime?.timeLong)
        dest.writeInt(if (isShowSellingStartDateTime) 1 else 0)
        dest.writeInt(if (enableIsComingSoon) 1 else 0)
    }

    /**
     * The companion is named CREATOR, which is the name Parcelable requires for rebuilding
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<SalePageShort> {
        override fun createFromParcel(source: Parcel): SalePageShort {
            // readValue needs a class loader to rebuild the lists and boxed values written by
            // writeValue.
            val loader = SalePageShort::class.java.classLoader
            // Reads the next writeValue entry and casts it, unchecked, to the type the caller asks
            // for.
            fun <T> value(): T? = @Suppress("UNCHECKED_CAST") (source.readValue(loader) as T?)
            // Reads the plain string written by toPlainString and rebuilds a BigDecimal from it.
            // It gives null when null was written.
            fun decimal(): BigDecimal? = value<String>()?.let(::BigDecimal)
            @Suppress("UNCHECKED_CAST")
            return SalePageShort(
                SalePageId = source.readInt(),
                Title = source.readString(),
                PicList = value(),
                PicUrl = source.readString(),
                IsSoldOut = source.readInt() == 1,
                SellingStartDateTime = value<Long>()?.let(::TorlanixDate),
                SuggestPrice = decimal(),
                Price = decimal(),
                priceDisplayType = value<String>()?.let(PriceDisplayType::valueOf),
                pairsPrice = decimal(),
                pairsPoints = source.readInt(),
                SoldOutActionType = source.readString(),
                displayTags = value<List<List<Any?>>>()?.map { DisplayTagGroup(it[0] as String?, it[1] as List<String>?) },
                promotionPriceList = value<List<List<Any?>>>()?.map {
                    // Indexes 0 to 6 follow the order of the list built in writeToParcel. Index 1
                    // is the price string, which is turned back into a BigDecimal.
                    PromotionPrice(
                        it[0] as Int?, (it[1] as String?)?.let(::BigDecimal), it[2] as String?, it[3] as Long?,
                        it[4] as Long?, it[5] as List<Long>?, it[6] as String?
                    )
                },
                isRestricted = source.readInt() == 1,
                listingStartDateTime = value<Long>()?.let(::TorlanixDate),
                isShowSellingStartDateTime = source.readInt() == 1,
                enableIsComingSoon = source.readInt() == 1,
            )
        }

        /**
         * Lets the platform allocate an empty array of this type when it unparcels a list or array
         * of sale pages.
         */
        override fun newArray(size: Int): Array<SalePageShort?> = arrayOfNulls(size)
    }
}
