/*
 * Builds recommended product lists by fetching each requested sale page concurrently on the IO
 * dispatcher. Each raw page becomes a product card entity, with defaults filled in for missing
 * fields. The cards are put back into request order, sold-out and hidden pages are dropped (unless all
 * pages are asked for), and the list is cut to an optional count. genRecommendProductWrapper adds the title and tracking
 * info around that list. The class also exposes the cached recommendation config, analytics
 * strings, and continuation helpers that resume only while the continuation is active.
 */
package recommend.repo

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import delegate.LazyDelegate

import com.torlanix.base.config.ProductRecommendationConfigPrefs
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.recommendprodcut.ProductRecommendationConfig
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import com.torlanix.data.model.salepage.CmsSalePage
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepagegroup.SalePageGroup
import com.torlanix.data.model.salepagev2info.SalePageKindDef

import app.productcard.ProductCardConfig
import app.productcard2.ProductCardEntity

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

import kotlin.coroutines.resume

import analytics.AnalyticsStringRes

import url.UrlParser

import y2.PromotionApiClient

import java.math.BigDecimal

import com.torlanix.base.config.AppConfig

import com.torlanix.base.config.SoldOutActionType

import datetime.ProductDateTime

import model.RecommendProductRequest
import model.RecommendProductWrapper

@StabilityInferred(parameters = 0)
open class BaseRepo(open val context: Context) {

    /**
     * Wrapping the lazy in LazyDelegate means the prefs object is built from context only when
     * configPrefs is first read.
     */
    private val configPrefsLazy = LazyDelegate(lazy { ProductRecommendationConfigPrefs(context) })

    private val configPrefs by configPrefsLazy

    /**
     * The config is read from prefs once, on first access, and every later getRecommendConfig call
     * returns that same object even if the stored prefs change.
     */
    private val productRecommendationConfig: ProductRecommendationConfig by lazy {
        configPrefs.getConfig()
    }

    fun getRecommendConfig(): ProductRecommendationConfig {
        return productRecommendationConfig
    }

    suspend fun genRecommendProductWrapper(
        request: RecommendProductRequest,
        pageName: String,
        source: String,
        isXmedia: Boolean,
        count: Int?,
    ): RecommendProductWrapper {
        val title = request.title
        // The ids are passed in their requested order, because getSalePageList uses that order to
        // sort its results.
        val list = getSalePageList(request.salePageIds.toList(), isXmedia, count)
        val trackInfo = RecommendProductTrackingInfo(recommendSource = source, pageName = pageName, listItemInfo = request.listItemInfo, queryParams = request.queryParams)
        return RecommendProductWrapper(title, list, trackInfo, request.extraInfo)
    }

    /** allPages keeps the sold-out and hidden pages too (the trace list's tabs); cards for recommendations drop them. */
    suspend fun getSalePageList(list: List<String>, isXmedia: Boolean, count: Int?, allPages: Boolean = false): List<ProductCardEntity> {
        val result = arrayListOf<CmsSalePage.Data>()
        // Each id gets its own IO coroutine in a child scope of the caller's scope,
        // and joinAll suspends until all of them finish. Results are added in completion order, so
        // the shared list is guarded by synchronized and sorted afterwards.
        coroutineScope { list.map { salePageId ->
            launch(Dispatchers.IO) {
                try {
                    val response = PromotionApiClient.getSalePage(AppConfig.getShopId(), salePageId, isXmedia)
                    // Only the first entry of the response data is kept, and an id whose data is
                    // null or empty adds nothing.
                    if (!response.data.isNullOrEmpty()) {
                        synchronized(result) {
                            result.add(response.data!!.first())
                        }
                    }
                } catch (e: Throwable) {
                    // A sale page that fails to load is left out of the list.
                }
            }
        }.joinAll() }

        val sortedList = result.map { salePage ->
            with(salePage) {
                val id = salePageId
                // When salePageCode is null, the numeric sale page id is used as the code in text
                // form.
                val eCode = salePageCode ?: salePageId.toString()
                val productName = title.orEmpty()
                // The dynamic picture is used only when isDynamicPic is exactly true, and a null
                // path leaves originPicUrl as an empty string.
                val localImagePath = if (isDynamicPic == true) dynamicPicUrl else picUrl
                val picUrl = localImagePath?.let { UrlParser.parse(it) }.orEmpty()
                val imageList = picList.orEmpty().map { path ->
                    UrlParser.parse(path)
                }
                // A missing sold-out flag counts as sold out, so such a page is later dropped
                // unless it is coming soon and coming-soon display is enabled.
                val isSoldOut = isSoldOut ?: true
                // A missing selling start date falls back to a default TorlanixDate.
                val startTime = ProductDateTime(sellingStartDateTime ?: TorlanixDate())
                val isComingSoon = isComingSoon ?: false
                val primeRegularPrice = suggestPrice ?: BigDecimal.ZERO
                val primeSellingPrice = price ?: BigDecimal.ZERO
                val priceDisplayType = priceDisplayType ?: PriceDisplayType.Price
                val combinationPrice = pairsPrice ?: BigDecimal.ZERO
                val combinationPoint = pairsPoints ?: 0
                val sellingQty = sellingQty ?: 0
                val kind = SalePageKindDef.from(statusDef)
                val soldOutActionType = SoldOutActionType.from(soldOutActionType)
                val labels = displayTags ?: emptyList()
                val promotionInfoList = promotionPriceList?.map { PricePromotion.from(it) } ?: emptyList()
                val isRestrictProduct = isRestricted ?: false
                val salePageGroup = SalePageGroup.fromMWeb(salePageGroup)
                val displayStartTime = ProductDateTime(listingStartDateTime ?: TorlanixDate())
                val isShowSellingStartDateTime = isShowSellingStartDateTime ?: false
                val enableComingSoon = enableIsComingSoon ?: false

                ProductCardEntity(
                    salePageId = id,
                    title = productName,
                    multiplePicUrls = imageList,
                    singlePicUrl = picUrl,
                    price = primeSellingPrice,
                    suggestPrice = primeRegularPrice,
                    priceDisplayType = priceDisplayType,
                    pairsPrice = combinationPrice,
                    pairsPoint = combinationPoint,
                    displayTags = labels,
                    isSoldOut = isSoldOut,
                    isComingSoon = isComingSoon,
                    sellingStartDateTime = startTime,
                    statusDef = kind,
                    soldOutActionType = soldOutActionType,
                    sellingQty = sellingQty,
                    salePageGroup = salePageGroup,
                    pricePromotion = promotionInfoList,
                    isRestricted = isRestrictProduct,
                    listingStartDateTime = displayStartTime,
                    isShowSellingStartDateTime = isShowSellingStartDateTime,
                    enableIsComingSoon = enableComingSoon,
                    salePageCode = eCode
                )
            }
        }

        // Sorting by position in the requested ids undoes the arbitrary order in which the
        // concurrent fetches finished.
        val finalList = sortedList.sortedWith(SalePageIndexComparator(list)).run {
            buildList<ProductCardEntity> {
                this@run.forEach { salePage ->
                    // Sold-out pages are kept only when coming soon and coming-soon display is enabled.
                    if (allPages || !salePage.isSoldOut ||
                        (salePage.isComingSoon && ProductCardConfig(context).enableComingSoon)
                    ) {
                        // A hidden page is excluded even when it is in stock.
                        if (allPages || salePage.statusDef != SalePageKindDef.Hidden) {
                            add(salePage)
                        }
                    }
                }
            }
        }.run {
            // The cap is applied after filtering, so it limits the visible items. For example,
            // with five ids of which two are sold out and count 2, the result is the first two of
            // the remaining three.
            if (count != null) {
                take(count)
            } else {
                this
            }
        }

        return finalList
    }

    // Orders sale pages by the position of their id in the requested list.
    internal class SalePageIndexComparator(private val order: List<String>) : Comparator<ProductCardEntity> {
        override fun compare(o1: ProductCardEntity?, o2: ProductCardEntity?): Int {
            // indexOf compares against the id's string form and returns -1 for an id not in the
            // list, so such a card sorts before all listed ones. For example, with order
            // ["7","3"], id 7 gets 0 and id 3 gets 1, so 7 comes first.
            val indexOfO1 = order.indexOf(o1?.salePageId?.toString())
            val indexOfO2 = order.indexOf(o2?.salePageId?.toString())
            return compareValues(indexOfO1, indexOfO2)
        }
    }

    /**
     * Each call reads the label from the app's string resources.
     */
    fun getFaSalePage(): String {
        return context.getString(AnalyticsStringRes.fa_sale_page)
    }

    fun getFaSalePageCategory(): String {
        return context.getString(AnalyticsStringRes.fa_sale_page_category)
    }

    fun getFaTagCategory(): String {
        return context.getString(AnalyticsStringRes.fa_tag_category)
    }

    fun emptyResult(): RecommendProductWrapper {
        return RecommendProductWrapper()
    }

    /**
     * The isActive check keeps a continuation that is already cancelled or completed from being
     * resumed again.
     */
    fun CancellableContinuation<RecommendProductWrapper>.resumeIfActive(data: RecommendProductWrapper) {
        if (isActive) {
            resume(data)
        }
    }

    /**
     * Resumes the caller with an empty wrapper, and only while the continuation is still active.
     */
    fun CancellableContinuation<RecommendProductWrapper>.resumeWithEmpty() {
        resumeIfActive(emptyResult())
    }
}
