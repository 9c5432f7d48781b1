/*
 * Turns five different product source models into one product card model for display. Each mapping
 * in Factory calls the secondary constructor, which fills defaults and always leaves the sold
 * count hidden at zero. The mappings replace missing source values with empty strings, empty
 * lists, zero prices or zero timestamps. As a result, skuId and salePageGroup are the only
 * nullable fields on a card. productCartQtyWrapper is the only var, so the cart quantity can be
 * swapped on an existing card while every other field stays as built.
 */
package app.productcard2

import com.torlanix.base.config.SoldOutActionType
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.data.model.salepagegroup.SalePageGroup
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.product.data.AddOnsProduct
import datetime.ProductDateTime
import productdata.ProductDataItem
import java.math.BigDecimal
import url.UrlParser
import salepage.SalePageV2

/**
 * The primary constructor has no defaults and requires every field, including isSoldCountVisible
 * and soldCount. As a data class, equals, hashCode and copy cover productCartQtyWrapper too, so
 * reassigning it changes how the card compares and hashes.
 */
data class ProductCardEntity(
    val salePageId: Int,
    val title: String,
    val multiplePicUrls: List<String>,
    val singlePicUrl: String,

    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val priceDisplayType: PriceDisplayType,
    val pairsPrice: BigDecimal,
    val pairsPoint: Int,
    val displayTags: List<DisplayTagGroup>,

    val isSoldOut: Boolean,
    val isComingSoon: Boolean,
    val sellingStartDateTime: ProductDateTime,
    val isSoldCountVisible: Boolean,
    val soldCount: Int,

    val skuId: Int?,
    val skuTitle: String,
    val skuText: String,

    val brandName: String,
    val salePageCode: String,
    val statusDef: SalePageKindDef,
    val soldOutActionType: SoldOutActionType,
    val sellingQty: Int,
    var productCartQtyWrapper: ProductCartQtyWrapper,

    val salePageGroup: SalePageGroup?,
    val pricePromotion: List<PricePromotion>,
    val isRestricted: Boolean,
    val listingStartDateTime: ProductDateTime,
    val isShowSellingStartDateTime: Boolean,
    val enableIsComingSoon: Boolean,
) {
    /**
     * A call that names neither isSoldCountVisible nor soldCount resolves here, because only this
     * signature lacks them. Such a card always gets isSoldCountVisible false and soldCount 0.
     * Showing a sold count needs the primary constructor or copy. Omitted timestamps default to
     * ProductDateTime(0L).
     */
    constructor(
        salePageId: Int,
        title: String,
        multiplePicUrls: List<String>,
        singlePicUrl: String,
        price: BigDecimal,
        suggestPrice: BigDecimal,
        priceDisplayType: PriceDisplayType = PriceDisplayType.Price,
        pairsPrice: BigDecimal = BigDecimal.ZERO,
        pairsPoint: Int = 0,
        displayTags: List<DisplayTagGroup> = emptyList(),
        isSoldOut: Boolean,
        isComingSoon: Boolean,
        sellingStartDateTime: ProductDateTime = ProductDateTime(0L),
        skuId: Int? = null,
        skuTitle: String = "",
        skuText: String = "",
        brandName: String = "",
        salePageCode: String = "",
        statusDef: SalePageKindDef = SalePageKindDef.Normal,
        soldOutActionType: SoldOutActionType = SoldOutActionType.OUT_OF_STOCK,
        sellingQty: Int = 0,
        productCartQtyWrapper: ProductCartQtyWrapper = ProductCartQtyWrapper(0),
        salePageGroup: SalePageGroup? = null,
        pricePromotion: List<PricePromotion> = emptyList(),
        isRestricted: Boolean = false,
        listingStartDateTime: ProductDateTime = ProductDateTime(0L),
        isShowSellingStartDateTime: Boolean = false,
        enableIsComingSoon: Boolean = false,
    ) : this(
        salePageId = salePageId,
        title = title,
        multiplePicUrls = multiplePicUrls,
        singlePicUrl = singlePicUrl,
        price = price,
        suggestPrice = suggestPrice,
        priceDisplayType = priceDisplayType,
        pairsPrice = pairsPrice,
        pairsPoint = pairsPoint,
        displayTags = displayTags,
        isSoldOut = isSoldOut,
        isComingSoon = isComingSoon,
        sellingStartDateTime = sellingStartDateTime,
        isSoldCountVisible = false,
        soldCount = 0,
        skuId = skuId,
        skuTitle = skuTitle,
        skuText = skuText,
        brandName = brandName,
        salePageCode = salePageCode,
        statusDef = statusDef,
        soldOutActionType = soldOutActionType,
        sellingQty = sellingQty,
        productCartQtyWrapper = productCartQtyWrapper,
        salePageGroup = salePageGroup,
        pricePromotion = pricePromotion,
        isRestricted = isRestricted,
        listingStartDateTime = listingStartDateTime,
        isShowSellingStartDateTime = isShowSellingStartDateTime,
        enableIsComingSoon = enableIsComingSoon,
    )

    /**
     * Stateless mappers, one per source model, all routed through the secondary constructor.
     */
    object Factory {

        // isComingSoon is always true here, whatever the source says. Every picture URL, single or
        // in the list, passes through UrlParser.normalizeUrl. Missing dates become a default
        // TorlanixDate, and missing prices become zero; for example, a null Price yields
        // BigDecimal.ZERO.
        fun fromSalePageShort(data: SalePageShort): ProductCardEntity {
            // skuId, sku texts, brandName, salePageCode, statusDef, sellingQty and
            // productCartQtyWrapper are not mapped, so they take the constructor defaults.
            return ProductCardEntity(
                salePageId = data.SalePageId,
                title = data.Title ?: "",
                multiplePicUrls = data.PicList?.map { UrlParser.normalizeUrl(it) } ?: listOf(),
                singlePicUrl = UrlParser.normalizeUrl(data.PicUrl),
                isSoldOut = data.IsSoldOut,
                isComingSoon = true,
                sellingStartDateTime = ProductDateTime(data.SellingStartDateTime ?: TorlanixDate()),
                suggestPrice = data.SuggestPrice ?: BigDecimal.ZERO,
                price = data.Price ?: BigDecimal.ZERO,
                priceDisplayType = data.priceDisplayType ?: PriceDisplayType.Price,
                pairsPrice = data.pairsPrice ?: BigDecimal.ZERO,
                pairsPoint = data.pairsPoints,
                soldOutActionType = SoldOutActionType.from(data.SoldOutActionType),
                displayTags = data.displayTags ?: emptyList(),
                pricePromotion = data.promotionPriceList?.map { PricePromotion.from(it) }
                    ?: emptyList(),
                isRestricted = data.isRestricted,
                listingStartDateTime = ProductDateTime(data.listingStartDateTime ?: TorlanixDate()),
                isShowSellingStartDateTime = data.isShowSellingStartDateTime,
                enableIsComingSoon = data.enableIsComingSoon,
            )
        }

        // This is the only mapper that sets statusDef from the source. It is also the only one
        // that falls back to the id for salePageCode: a null salePageCode with salePageId 123
        // gives "123". Picture URLs are copied as they are, with no normalization. isComingSoon is
        // forced to true.
        fun fromSalePageV2(data: SalePageV2): ProductCardEntity {
            // isSoldOut is true only when soldOutCount is exactly 0, so a null count or any other
            // number counts as in stock. Missing millisecond values become ProductDateTime(0L).
            return ProductCardEntity(
                salePageId = data.salePageId ?: 0,
                title = data.title ?: "",
                salePageCode = data.salePageCode ?: (data.salePageId ?: 0).toString(),
                multiplePicUrls = data.multiplePicUrls ?: listOf(),
                singlePicUrl = if (data.useFirstPic == true) data.firstPicUrl ?: "" else data.fallbackPicUrl ?: "",
                isSoldOut = data.soldOutCount == 0,
                isComingSoon = true,
                sellingStartDateTime = ProductDateTime(data.sellingStartMillis ?: 0L),
                suggestPrice = data.suggestPrice ?: BigDecimal.ZERO,
                price = data.price ?: BigDecimal.ZERO,
                priceDisplayType = data.priceDisplayType ?: PriceDisplayType.Price,
                pairsPrice = data.pairsPrice ?: BigDecimal.ZERO,
                pairsPoint = data.pairsPoint ?: 0,
                displayTags = data.displayTags ?: emptyList(),
                statusDef = SalePageKindDef.from(data.statusDef),
                soldOutActionType = SoldOutActionType.from(data.soldOutActionType),
                pricePromotion = data.promotionList?.map { PricePromotion.from(it) }
                    ?: emptyList(),
                isRestricted = data.isRestricted ?: false,
                listingStartDateTime = ProductDateTime(data.listingStartMillis ?: 0L),
                isShowSellingStartDateTime = data.isShowSellingStartDateTime ?: false,
                enableIsComingSoon = data.enableIsComingSoon ?: false,
            )
        }

        // Prices, tags, dates, flags and salePageGroup come straight from the item without null
        // fallbacks; only title, pictures and sellingQty get defaults. Unlike the other mappers,
        // isComingSoon and sellingQty are read from the source.
        fun fromProductData(data: ProductDataItem): ProductCardEntity {
            return ProductCardEntity(
                salePageId = data.salePageId,
                title = data.title ?: "",
                multiplePicUrls = data.multiplePicUrls?.map { UrlParser.normalizeUrl(it) } ?: listOf(),
                singlePicUrl = when (data.useFirstPic) {
                    // useFirstPic is a nullable Boolean, so both null and false select
                    // fallbackPicUrl. The chosen URL is normalized only when it is non-null;
                    // otherwise the result is an empty string.
                    true -> data.firstPicUrl
                    else -> data.fallbackPicUrl
                }?.let { UrlParser.normalizeUrl(it) } ?: "",
                price = data.price,
                suggestPrice = data.suggestPrice,
                priceDisplayType = data.priceDisplayType,
                pairsPrice = data.pairsPrice,
                pairsPoint = data.pairsPoint,
                displayTags = data.displayTags,
                isSoldOut = data.isSoldOut,
                isComingSoon = data.isComingSoon,
                sellingStartDateTime = data.sellingStartDateTime,
                soldOutActionType = SoldOutActionType.from(data.soldOutActionType),
                sellingQty = data.sellingQty ?: 0,
                salePageGroup = data.salePageGroup,
                pricePromotion = data.pricePromotion,
                isRestricted = data.isRestricted,
                listingStartDateTime = data.listingStartDateTime,
                isShowSellingStartDateTime = data.isShowSellingStartDateTime,
                enableIsComingSoon = data.enableIsComingSoon,
            )
        }

        // Picture values are prefixed with the "https:" scheme and nothing else, so a value
        // beginning with two slashes becomes a full https URL. Tags and promotions are converted
        // item by item through their from functions.
        fun fromInfoModuleDetail(data: InfoModuleCommonDetailDataItemList): ProductCardEntity {
            // isSoldOut, isComingSoon, isRestricted and the selling-date flag are all forced
            // false, and pairs pricing is zero. soldOutActionType keeps the OUT_OF_STOCK default.
            return ProductCardEntity(
                salePageId = data.salePageId ?: 0,
                title = data.title ?: "",
                singlePicUrl = "https:${data.picUrl}",
                multiplePicUrls = data.picList.map { "https:$it" },
                sellingStartDateTime = ProductDateTime(0L),
                suggestPrice = data.suggestPrice ?: BigDecimal.ZERO,
                price = data.price ?: BigDecimal.ZERO,
                priceDisplayType = PriceDisplayType.Price,
                pairsPrice = BigDecimal.ZERO,
                pairsPoint = 0,
                displayTags = data.displayTags.map { DisplayTagGroup.from(it) },
                isSoldOut = false,
                isComingSoon = false,
                pricePromotion = data.promotionPriceList.map { PricePromotion.from(it) },
                isRestricted = false,
                isShowSellingStartDateTime = false,
                enableIsComingSoon = false,
            )
        }

        // The card carries an empty picture list and the source singlePicUrl without
        // normalization. soldOutActionType is passed through already typed, with no from
        // conversion.
        fun fromAddOnsProduct(data: AddOnsProduct): ProductCardEntity {
            // When hasSuggestPrice is false, suggestPrice is zero and the stored suggestPrice is
            // ignored. Dates, tags, promotions and pairs pricing all take the constructor
            // defaults.
            return ProductCardEntity(
                salePageId = data.salePageId,
                title = data.title,
                multiplePicUrls = listOf(),
                singlePicUrl = data.singlePicUrl,
                price = data.price,
                suggestPrice = if (data.hasSuggestPrice) data.suggestPrice else BigDecimal(0.0),
                isSoldOut = data.isSoldOut,
                isComingSoon = false,
                soldOutActionType = data.soldOutActionType,
            )
        }
    }
}
