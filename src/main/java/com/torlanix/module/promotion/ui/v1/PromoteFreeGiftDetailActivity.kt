/*
 * Shows a free-gift sale page: onResume reads a page id from the intent extras, shows the progress
 * bar and fetches the page through the API client, then fills the title, a bulleted description
 * list and an image pager from the result. GiftImagePagerAdapter holds the image list.
 * PromoteFreeGiftPageListener and IndicatorHandler share the activity's indicator text, which
 * shows "position/total". The handler fades the indicator out once scrolling stops and makes it
 * fully visible again while the pager moves. onCreate must give the handler its TextView before
 * any message arrives, or the messages change nothing.
 */
package com.torlanix.module.promotion.ui.v1

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.torlanix.activity.RetrofitActivity
import com.torlanix.data.model.promotion.FreeGiftSalePage
import com.torlanix.data.model.salepage.SalePageImage
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.ui.SalePageImageListViewPager

import rx.ConsumerFactory

import promotion.IdResources
import promotion.LayoutResources

import listener.CloseClickListener

import resources.IdRes2
import resources.LayoutRes
import resources.RxSchedulers
import resources.StringRes

import util.ImageLoader
import util.UrlParser
import util.bindView

class PromoteFreeGiftDetailActivity : RetrofitActivity() {

    /**
     * These delegates bind views by id, so they can be read only after setContentView in onCreate.
     */
    private val viewPager: SalePageImageListViewPager by
        bindView(this, IdResources.promote_freegift_detail_viewpager)
    /**
     * The indicator, imageAdapter and indicatorHandler are public because
     * PromoteFreeGiftPageListener reads and drives them from outside the activity.
     */
    val indicator: TextView by
        bindView(this, IdResources.promote_freegift_detail_indicator)
    private val titleText: TextView by
        bindView(this, IdResources.promote_freegift_detail_title)
    private val desc: LinearLayout by
        bindView(this, IdResources.promote_freegift_detail_desc_layout)
    private val progressBar: ProgressBar by
        bindView(this, IdResources.promote_freegift_detail_progressbar)
    private val btnClose: ImageView by
        bindView(this, IdResources.promote_freegift_close)

    val imageAdapter = GiftImagePagerAdapter()
    /**
     * The handler runs on the main looper, so the indicator's animations and alpha changes happen
     * on the UI thread.
     */
    val indicatorHandler = IndicatorHandler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.promote_freegift_deatil_layout)

        btnClose.setOnClickListener(CloseClickListener(this, 2))
        viewPager.adapter = imageAdapter
        viewPager.addOnPageChangeListener(PromoteFreeGiftPageListener(this))
        // Until this assignment indicatorText is null, and both handler branches skip the view.
        indicatorHandler.indicatorText = indicator
    }

    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()

        // Missing extras fall back to an empty bundle, so pageId becomes 0 and that id is still
        // requested.
        val bundle = intent.extras ?: Bundle()
        val pageId = bundle.getInt(
            "com.torlanix.base.utils.navigator.argument.provider.PromotionFreeGiftDetailArgumentProvider.freeGiftSalePageId",
            0,
        )

        // While loading, the progress bar shows and the indicator is hidden. The response callback
        // reverses both.
        progressBar.visibility = View.VISIBLE
        indicator.visibility = View.INVISIBLE

        addDisposable(
            RxSchedulers.applySchedulers(TorlaNixApiClient.instance.apiService.getIsGiftSalePage(pageId))
                .subscribeWith(ConsumerFactory.create { page: FreeGiftSalePage? ->
                    progressBar.visibility = View.GONE
                    // A null page, Data or Title all give an empty title.
                    this.titleText.text = page?.Data?.Title ?: ""

                    // Each line of the short description becomes one dotted row. Empty lines are
                    // skipped, so "a\n\nb" gives two rows.
                    page?.Data?.ShortDescription?.let {
                        val array = UrlParser.splitLines(it)
                        val container = this@PromoteFreeGiftDetailActivity.desc
                        // onResume runs on every return to the screen, so old rows are cleared
                        // first to keep them from piling up.
                        container.removeAllViews()
                        for (count in array.indices) {
                            if (array[count].isNotEmpty()) {
                                LayoutInflater.from(this@PromoteFreeGiftDetailActivity)
                                    .inflate(LayoutRes.textview_with_dot, null).apply {
                                        findViewById<TextView>(IdRes2.text_content).apply {
                                            text = getString(
                                                StringRes.product_salepage_startwith_dot,
                                                array[count],
                                            )
                                            // Every row gets the same grey colour and 13sp size,
                                            // whatever the inflated layout sets.
                                            setTextColor(0xFF666666.toInt())
                                            setTextSize(
                                                TypedValue.COMPLEX_UNIT_SP,
                                                13f,
                                            )
                                        }
                                        container.addView(this)
                                    }
                            }
                        }
                    }

                    // The adapter's list is replaced as a whole, then the pager is told to
                    // rebuild. If ImageList is null, the earlier images stay.
                    page?.Data?.ImageList?.let { imageList ->
                        imageAdapter.images.clear()
                        imageAdapter.images.addAll(imageList)
                        imageAdapter.notifyDataSetChanged()
                    }

                    // The pager's position is 0-based and the text is 1-based. The first of 4
                    // images gives "1/4".
                    indicator.text = "${viewPager.currentItem + 1}/${imageAdapter.images.size}"
                    indicator.visibility = View.VISIBLE
                    // Message 0 starts the delayed fade, so the freshly shown indicator disappears
                    // unless the user starts scrolling.
                    indicatorHandler.sendEmptyMessage(0)
                })
        )
    }

    /**
     * Each page is a gallery view whose image is loaded from one SalePageImage. The view itself is
     * the key object the pager tracks.
     */
    inner class GiftImagePagerAdapter : PagerAdapter() {

        val images = ArrayList<SalePageImage>()

        /**
         * No state is saved or restored, so the pages always come from the list as it is now.
         */
        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}
        override fun saveState(): Parcelable? = null

        override fun instantiateItem(container: ViewGroup, position: Int): Any =
            LayoutInflater.from(container.context)
                .inflate(LayoutRes.product_salepage_gallery_picture, container, false).apply {
                    ImageLoader.with(container.context)
                        .load(
                            findViewById<ImageView>(IdRes2.gallery_item_image),
                            "https:".plus(images[position].PicUrl)
                        )
                    container.addView(this, 0)
                }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // This removes the same view that instantiateItem returned for this position.
            container.removeView(`object` as View)
        }

        override fun getCount(): Int = images.size
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
    }

    /**
     * Message 0 schedules a fade-out of the indicator. Message 1 cancels any fade and restores
     * full opacity. Other codes are ignored.
     */
    class IndicatorHandler(looper: Looper) : Handler(looper) {

        var indicatorText: TextView? = null

        var fadeAnimator: ObjectAnimator? = null

        // 0: fade the indicator out after a delay, 1: keep it fully visible
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    // The running fade is cancelled before a new one is built, so only one
                    // animator touches alpha and each new message restarts the 3-second wait.
                    fadeAnimator?.cancel()
                    indicatorText?.let {
                        it.alpha = 1f
                        fadeAnimator =
                            ObjectAnimator.ofFloat(it, "alpha", 1f, 0f).apply {
                                // The indicator stays visible for 3000 ms, then fades from alpha 1
                                // to 0 over 500 ms, 3.5 s in all.
                                startDelay = 3000L
                                duration = 500L
                            }

                        fadeAnimator?.start()
                    }
                }

                1 -> {
                    fadeAnimator?.cancel()
                    // Cancelling first stops a pending fade from hiding the indicator again after
                    // it has been made visible.
                    indicatorText?.alpha = 1f
                }

                else -> { }
            }
        }
    }
}
