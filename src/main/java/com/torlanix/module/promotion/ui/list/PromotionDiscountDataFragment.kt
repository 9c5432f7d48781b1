/*
 * Shows a pull-to-refresh list of promotions, either for a shop or for the VIP member zone,
 * loading it page by page and turning each item into row view data. Arguments read in onCreate set
 * the list type, member card id, collection ids and source page, and these decide which endpoint a
 * fetch uses and how its results are filtered. onCreateView binds the views and attaches the
 * adapter, onViewCreated adds spacing and an endless-scroll pager, and onResume asks the subclass
 * for a first page when the adapter is empty. Each fetch runs in lifecycleScope and passes its
 * result to handleDiscountResult, which rebuilds viewDataList and the adapter's items.
 */
package com.torlanix.module.promotion.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.torlanix.base.views.appcompat.PullToRefreshFragmentV3
import com.torlanix.data.model.promotion.discount.PromotionDiscount
import com.torlanix.data.model.promotion.discount.PromotionDiscountItem
import com.torlanix.data.model.promotion.discount.SourcePage
import com.torlanix.data.model.promotion.discount.extractPromotionList
import com.torlanix.data.model.promotion.helper.PromotionDiscountUtils
import com.torlanix.floatingtoolbox.view.FloatingToolbox
import com.torlanix.shopapp.ShopMainFragmentV2
import com.torlanix.views.TorlanixEmptyView
import kotlin.jvm.JvmField
import kotlin.jvm.JvmOverloads
import kotlinx.coroutines.launch
import promotionresources.IdResources
import promotionresources.LayoutResources
import promotionresources.StringResources
import sharedresources.DimenResources
import logging.ErrorLogger
import navigation.PromotionNavigator
import apicommon.ApiReturnCode
import display.DisplayUtils
import databinding.PromotionDiscountBinding
import app.favorite.PagingLoader
import dialogs.MessageDialogs
import promotionlist.PromotionDiscountRepository
import promotionlist.SpacingItemDecoration
import viewdata.PromotionDisplayType
import viewdata.PromotionItemFormatter
import viewdata.PromotionItemViewData
import viewstate.ViewStateHandler
import datetime.DateRangeFormatter
import promotiontype.PromotionListType
import scroll.EndlessScrollListener
import y2.PromotionApiClient

/**
 * 活動列表 Fragment
 */
internal abstract class PromotionDiscountDataFragment : PullToRefreshFragmentV3(),
    PagingLoader.PagingCallback, ViewStateHandler {

    /**
     * Non-null only from onCreateView until onDestroyView; every binding!! call assumes it runs
     * inside that window.
     */
    private var binding: PromotionDiscountBinding? = null
    private val repository = PromotionDiscountRepository()

    /**
     * A field of the fragment rather than the view, so its items outlive onDestroyView;
     * onCreateView and onResume check its size to decide whether loading is needed.
     */
    @JvmField
    val adapter = PromotionDiscountAdapter()
    /**
     * Accumulates every row built so far: setAdapterItems appends to it and copies all of it into
     * the adapter, so load-more pages grow the list while a first-page load clears it first.
     */
    private val viewDataList = ArrayList<PromotionItemViewData>()

    private var promotionListType: PromotionListType = PromotionListType.Tab
    private var crmMemberCardId: Int? = null
    private var memberCollectionIds: List<String> = emptyList()
    /**
     * Becomes VipMember only for BrivaNorPromotion; this value picks the fetch source and turns
     * on extra filtering in handleDiscountResult.
     */
    private var sourcePage: SourcePage = SourcePage.PromotionListPage

    /**
     * Load first page of data
     * Subclasses implement different loading strategies
     */
    abstract fun loadFirstPage()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments every field keeps its default; a serialized type that isn't a
        // PromotionListType falls back to Tab.
        arguments?.let { bundle ->
            promotionListType = bundle.getSerializable("com.torlanix.module.promotion.ui.list.PromotionListFragment.type")
                .let { it as? PromotionListType }
                ?: PromotionListType.Tab

            // getInt returns 0 when the key is absent, so once arguments exist this id is never
            // null.
            crmMemberCardId = bundle.getInt("com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.crmMemberCardId")

            memberCollectionIds = bundle.getStringArray("com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.memberCollectionIds")
                ?.toList()
                ?: emptyList()
            if (promotionListType == PromotionListType.BrivaNorPromotion) {
                sourcePage = SourcePage.VipMember
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The inflated list layout is added into this container, and the container is what
        // onCreateView returns.
        val contentContainer = getRefreshContainer(inflater, container)
        val view = inflater.inflate(LayoutResources.promotion_discount_list, contentContainer, false)
        contentContainer.addView(view)

        // Bind the required child views; the id of the first missing one is reported
        var missingId = IdResources.promotion_discount_empty_view
        val emptyView = ViewBindings.findChildViewById<TorlanixEmptyView>(view, missingId)
        if (emptyView != null) {
            missingId = IdResources.promotion_discount_floating_toolbox
            val toolbox = ViewBindings.findChildViewById<FloatingToolbox>(view, missingId)
            if (toolbox != null) {
                missingId = IdResources.promotion_discount_progressbar
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId)
                if (progressBar != null) {
                    missingId = IdResources.promotion_discount_recycler_view
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                    if (recyclerView != null) {
                        // The binding is assigned before initializeViews so that subclass code can
                        // already read it.
                        binding = PromotionDiscountBinding(
                            view as RelativeLayout,
                            emptyView,
                            toolbox,
                            progressBar,
                            recyclerView
                        )
                        // Delegate to subclass-specific view initialization
                        initializeViews()

                        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())

                        binding!!.recyclerView.adapter = adapter

                        // When the view is rebuilt while the adapter still holds rows, the spinner
                        // is hidden at once; otherwise it stays until a first-page success hides
                        // it.
                        if (adapter.items.size != 0) {
                            binding!!.progressBar.visibility = View.GONE
                        }

                        return contentContainer
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId then holds the id of that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Loads only when the adapter is empty, so returning to a screen that already has rows
        // does not fetch again.
        if (isResumed && adapter.itemCount == 0) {
            // Delegate to subclass-specific loading strategy
            loadFirstPage()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 分別設定不同來源的間距
        val parentFragment = this.parentFragment
        // Inside PromoteTabPagerFragment or with no parent the gap is mmiddle_space, inside
        // ShopMainFragmentV2 it is shop_home_top_margin, and any other parent gets no decoration.
        val spaceResId = when {
            parentFragment is PromoteTabPagerFragment -> DimenResources.mmiddle_space
            parentFragment is ShopMainFragmentV2 -> DimenResources.shop_home_top_margin
            parentFragment == null -> DimenResources.mmiddle_space // 獨立頁面
            else -> null // 其他未知父 fragment 不設定間距
        }

        spaceResId?.let { resId ->
            binding!!.recyclerView.addItemDecoration(
                SpacingItemDecoration().apply {
                    spacing = DisplayUtils.dpToPx(resId)
                }
            )
        }

        // This fragment is the PagingCallback handed to the loader, and the endless-scroll
        // listener wraps that loader so recycler scrolling reaches it.
        val pagingLoader = PagingLoader(this, null)
        val onScrollListener = EndlessScrollListener(pagingLoader)
        binding!!.recyclerView.removeOnScrollListener(onScrollListener)
        binding!!.recyclerView.addOnScrollListener(onScrollListener)
    }

    /* -------------------------- ViewState function -------------------------- */
    override fun hideFloatingToolbox() {
        binding!!.toolbox.visibility = View.GONE
    }

    /**
     * Maps items to PromotionItemViewData, appends them to viewDataList, then replaces the
     * adapter's items with all of viewDataList; notifying the adapter is left to the caller.
     */
    private fun setAdapterItems(items: List<PromotionDiscountItem>) {
        val result = viewDataList
        val formatter = PromotionItemFormatter(requireContext())
        result.addAll(items.map { item ->
            val salePageImageUrls = if (item.isStoreOnlyPromotion) {
                emptyList()
            } else {
                item.salePageList?.map { it.salePageImageUrl } ?: emptyList()
            }

            // Labels keep this order: top label, then the label list, then at most one time tag.
            val labels = ArrayList<String>()
            item.promotionTopLabel?.let { labels.add(it) }
            item.promotionLabelList?.let { labels.addAll(it) }
            val now = formatter.now
            // Ending soon takes priority: if both 24-hour checks hold, only the coming-to-end tag
            // is added.
            if (PromotionDiscountUtils.isEndTimeLessThan24hours(now, item.endDateTime.timeLong)) {
                labels.add(formatter.context.getString(StringResources.promotion_discount_coming_to_end_tag))
            } else if (PromotionDiscountUtils.isStartTimeLessThan24hours(now, item.startDateTime.timeLong)) {
                labels.add(formatter.context.getString(StringResources.promotion_discount_newest_tag))
            }

            val dateText = DateRangeFormatter.format(
                formatter.context,
                item.startDateTime.timeLong,
                item.endDateTime.timeLong,
                item.extraDateTimeText ?: "",
                false
            )
            // For example, an engine promotion that is store-only becomes V3DetailInfoPage, an
            // engine promotion that is not store-only becomes V3, and anything else becomes V1;
            // navigateToPromotion later routes by this type.
            val displayType = when {
                item.isPromotionEngine && item.isStoreOnlyPromotion -> PromotionDisplayType.V3DetailInfoPage
                item.isPromotionEngine -> PromotionDisplayType.V3
                else -> PromotionDisplayType.V1
            }

            PromotionItemViewData(
                item.promotionId,
                item.topBlockText ?: "",
                item.topBlockText ?: "",
                salePageImageUrls,
                item.name ?: "",
                labels,
                dateText,
                displayType
            )
        })
        adapter.items.let { list ->
            list.clear()
            list.addAll(result)
        }
    }

    /**
     * 載入優惠活動基本入口.
     *
     * @param page         目標分頁
     * @param orderBy      列表排序型態
     * @param type         活動列表篩選類型
     * @param isLoadMore   是否為 load more 資料呼叫
     */
    @JvmOverloads
    fun loadPromotionDiscounts(
        page: Int,
        orderBy: String,
        type: String,
        isLoadMore: Boolean = false
    ) {
        // Passes no success callback, and isLoadMore becomes append, which decides in
        // handleDiscountResult whether rows are added or replaced.
        callShopPromotionDiscountListApi(
            orderBy = orderBy,
            page = page,
            append = isLoadMore,
            promotionListType = type,
            onApiSuccess = null,
        )
    }

    @JvmOverloads
    fun callShopPromotionDiscountListApi(
        orderBy: String,
        page: Int,
        append: Boolean,
        promotionListType: String,
        onApiSuccess: ((PromotionDiscount) -> Unit)? = null,
    ) {
        val shouldLogError = true
        // Any failure from either source is caught and logged instead of being rethrown, and
        // dismissLoading runs in finally whether the fetch succeeded or failed.
        val fetch: suspend () -> Unit = {
            try {
                val sourcePage = this.sourcePage
                val crmMemberCardId = this.crmMemberCardId
                // VIP lists come from the repository and ignore page, and a VIP load-more makes no
                // call but hands an empty PromotionDiscount on; every other list uses the shop API
                // with the repository's shopId and shopKey.
                val discount = if (sourcePage == SourcePage.VipMember) {
                    if (append) {
                        // Emit empty
                        PromotionDiscount()
                    } else {
                        repository.fetchVipPromotionDiscounts(
                            orderBy,
                            promotionListType,
                            "AndroidApp",
                            crmMemberCardId,
                            sourcePage
                        )
                    }
                } else {
                    PromotionApiClient.getShopPromotionDiscountList(
                        repository.shopId, repository.shopKey,
                        orderBy, page, 50, promotionListType, "AndroidApp",
                        crmMemberCardId, sourcePage
                    )
                }
                // The result is applied to the adapter before onApiSuccess runs, so the callback
                // sees the updated list.
                handleDiscountResult(discount, append)
                onApiSuccess?.invoke(discount)
            } catch (error: Throwable) {
                if (shouldLogError) {
                    ErrorLogger.logError(error)
                }
            } finally {
                dismissLoading()
            }
        }

        // The state is fixed to STARTED, so the fetch always goes through launchWhenStarted and
        // waits while the lifecycle is below STARTED.
        val state = Lifecycle.State.STARTED
        when (state) {
            Lifecycle.State.RESUMED -> lifecycleScope.launchWhenResumed { launch { fetch() } }
            Lifecycle.State.STARTED -> lifecycleScope.launchWhenStarted { launch { fetch() } }
            else -> lifecycleScope.launchWhenCreated { launch { fetch() } }
        }
    }

    /**
     * 處理活動列表 API 結果.
     */
    private fun handleDiscountResult(discount: PromotionDiscount, append: Boolean) {
        // Only the VIP source passes true to extractPromotionList, together with
        // memberCollectionIds.
        val filterMixMax = sourcePage == SourcePage.VipMember
        val items = discount.extractPromotionList(filterMixMax, memberCollectionIds)
        val code = ApiReturnCode.from(discount.returnCode)
        when (code) {
            ApiReturnCode.API0001 -> {
                adapter.run {
                    // A load-more with no items leaves the list untouched; one with items appends
                    // them through setAdapterItems.
                    if (append) {
                        if (items.isNotEmpty()) {
                            setAdapterItems(items)
                            notifyDataSetChanged()
                        }
                    } else {
                        // On a first page viewDataList is cleared so the new rows replace the old
                        // ones; an empty result hides the list and shows the empty view.
                        viewDataList.clear()
                        if (items.isEmpty()) {
                            binding!!.recyclerView.visibility = View.GONE
                            binding!!.emptyView.visibility = View.VISIBLE
                        } else {
                            binding!!.recyclerView.visibility = View.VISIBLE
                            binding!!.emptyView.hide()
                            setAdapterItems(items)
                        }
                        // Inside run, this.items is the adapter's list; when the result was empty
                        // setAdapterItems was skipped, so this copy is what clears old rows out of
                        // the adapter.
                        this.items.let {
                            it.clear()
                            it.addAll(viewDataList)
                        }
                        // The click listener is reassigned on every first-page success and sends
                        // each row's id and display type to navigateToPromotion.
                        listener = { promotionId, routingType ->
                            navigateToPromotion(promotionId, routingType)
                        }
                        notifyDataSetChanged()
                        // The spinner is hidden only on this first-page success path; load-more
                        // and error results leave it as it is.
                        binding!!.progressBar.visibility = View.GONE
                    }
                }
            }

            // For API0002 the server message is shown, and the dialog's callback starts a new
            // first-page load through the subclass.
            ApiReturnCode.API0002 -> MessageDialogs.showMessageDialog(
                requireContext(),
                discount.message,
            ) { _, _ -> loadFirstPage() }

            else -> {
                // Do nothing
            }
        }
    }

    /**
     * Navigate to promotion detail page according to its display type.
     */
    private fun navigateToPromotion(promotionId: Int, routingType: PromotionDisplayType) {
        // Each display type opens its own detail screen, passing the promotion id together with
        // the activity.
        when (routingType) {
            PromotionDisplayType.V3DetailInfoPage -> PromotionNavigator.toPromotionDetailInfo(
                requireActivity(),
                promotionId,
                null,
                false
            )

            PromotionDisplayType.V3 -> PromotionNavigator.toPromotionV3(
                requireActivity(),
                promotionId,
                false
            )

            PromotionDisplayType.V1 -> PromotionNavigator.toPromotionV1(
                requireActivity(),
                promotionId,
                false
            )

            else -> {}
        }
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
