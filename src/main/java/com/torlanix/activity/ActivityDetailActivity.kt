/*
 * Shows one activity's web page in a WebView, identified by the "activityId" extra and resolved to
 * a page URL through an API call. onCreate sets up the WebView, its client and the toolbar, and
 * reads the id; onResume then fetches the detail on the IO dispatcher, and the result either loads
 * the URL and title, shows a closed-activity dialog that finishes the screen, or shows an error.
 * The options menu offers reload and a share flow that builds a link, fetches a short token and
 * opens the share action while a loading dialog is shown. The ActivityDetailView callbacks mostly
 * toggle the progress bar, show messages or send analytics. ActivityWebClient settles SSL errors
 * from AppConfig and sends each navigation to an external or in-app URL handler.
 */
package com.torlanix.activity

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.SalePageBundleWebArgs
import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.data.model.activity.ActivityDetail
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.data.SpecChartData
import com.torlanix.product.sku.ProductSKUDialogFragment
import com.torlanix.utils.AppUtil
import com.torlanix.web.WebViewWithControlsFragment
import cart.ShoppingCartMode
import ep.ActivityDetailView
import apicommon.ApiReturnCode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.router.routes.RouterFactory
import resources.BiometricDialog
import resources.DrawableRes
import resources.IdRes2
import resources.LayoutRes
import resources.StringRes
import n4.RouteDestinationBuilder
import analytics.AnalyticsStringRes
import common.ColorRes
import p2.AnalyticsTracker
import r3.BindingFavoriteLocationFragmentConfig
import r3.MenuActionListener
import dialogs.MessageDialogs
import t4.ErrorReporter
import util.bindView
import t4.MessageHelper
import logging.ErrorLogger
import n3.NetworkState
import listener.CloseClickListener
import mo.DrawableTint
import theme.ThemeColors
import theme.Themes
import dn.ShareLink
import dn.ShareAction
import l3.UtmParams
import l3.ShareContent
import l3.ShareSender
import y2.ActivityApiService
import y4.ErrorMessage
import tp.UrlHandler
import util.UrlUtils
import eq.ExternalUrlHandler
import eq.WebUrlHandler
import productinfo.PromotionInfo
import com.torlanix.ui.RouteResourceIds

/**
 * Serves as the ActivityDetailView, so its overrides are the callbacks that view contract
 * requires; several are left empty.
 */
class ActivityDetailActivity : NyBaseDrawerActivity(), ActivityDetailView {
    /**
     * Assigned only from a successful response in onResume; while it stays null, each onResume
     * fetches again, and the share handler reads null name and id from it.
     */
    var activityDetail: ActivityDetail? = null
    /**
     * Null only when the intent has no extras; Bundle.getInt returns 0 when extras exist but the
     * key is absent.
     */
    var activityId: Int? = null
    /**
     * A single instance serves every share tap: it is shown before the share coroutine starts and
     * dismissed in that coroutine's finally block.
     */
    private val mLoadingDialogFragment = LoadingDialogFragment()

    val webView by bindView<WebView>(this, IdRes2.webview_wv)
    private val pageBlurImage by bindView<ImageView>(this, IdRes2.activity_page_blur_iv)
    private val progressBar by bindView<ProgressBar>(this, IdRes2.activity_detail_progressbar)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because the bound views below are looked up in it.
        setContentView(LayoutRes.webview_with_activity)

        // JavaScript and DOM storage are on so the page's scripts can run; pinch zoom works
        // through builtInZoomControls while the on-screen zoom buttons stay hidden.
        val webSettings = webView.settings
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.loadsImagesAutomatically = true
        webSettings.displayZoomControls = false
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        BiometricDialog.setupWebView(webView)
        // ActivityWebClient takes SSL errors and link taps; the plain WebChromeClient gives
        // default chrome behaviour.
        webView.webViewClient = ActivityWebClient()
        webView.webChromeClient = WebChromeClient()

        val toolbar = findViewById<Toolbar>(IdRes2.activity_page_toolbar)
        this.setSupportActionBar(toolbar)
        setActionBarTitle(getString(AnalyticsStringRes.app_name))
        // The cancel icon is tinted with the current theme's sub-theme colour, and tapping it goes
        // through CloseClickListener.
        toolbar.apply {
            navigationIcon =
                DrawableTint.tint(
                    this@ActivityDetailActivity.resources
                        .getDrawable(DrawableRes.btn_navi_cancel, this@ActivityDetailActivity.theme),
                    ThemeColors
                        .getInstance()
                        .getColor(
                            Themes.current(),
                            ColorRes.default_sub_theme_color,
                        ),
                    ThemeColors
                        .getInstance()
                        .getColor(
                            Themes.current(),
                            ColorRes.default_sub_theme_color,
                        ),
                )
            setNavigationOnClickListener(CloseClickListener(this@ActivityDetailActivity, 0))
        }

        // Read once here; onResume relies on it being set before it decides whether to fetch.
        activityId = intent.extras?.getInt("activityId")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Only share and reload are enabled; returning true lets the menu appear.
        BindingFavoriteLocationFragmentConfig(
            activity = this,
            menu = menu,
            menuListener = object : MenuActionListener() {
                override fun onShareIconClicked() {
                    // Both analytics events are sent before any share work starts, even if the
                    // detail is still null.
                    AnalyticsTracker.getInstance().sendEvent(
                        getString(AnalyticsStringRes.ga_category_share_activity_detail),
                        getString(AnalyticsStringRes.ga_action_share),
                        activityDetail?.activityDataDetail?.activityId
                    )
                    AnalyticsTracker.getInstance().sendShareEvent(
                        getString(AnalyticsStringRes.fa_share_button),
                        null,
                        null,
                        getString(AnalyticsStringRes.fa_activity),
                        activityDetail?.activityDataDetail?.activityId,
                        null,
                    )

                    val activityName = activityDetail?.activityDataDetail?.activityName
                    val activityId = activityDetail?.activityDataDetail?.activityId
                    // The builder keeps the activity name, which the share action reuses below.
                    val shareLinkBuilder = ShareLink.Builder().apply {
                        name = activityName
                        specifiedId = activityId
                    }

                    val supportFragmentManager = this@ActivityDetailActivity.supportFragmentManager
                    mLoadingDialogFragment.show(supportFragmentManager, "")

                    val activityDetailActivity = this@ActivityDetailActivity
                    // lifecycleScope ties the share work to this activity, so it is cancelled if
                    // the activity is destroyed.
                    activityDetailActivity.lifecycleScope.launch {
                        try {
                            // Link creation and token fetch run one after the other; for activity
                            // id 42 the campaign is the fa_activity string followed by "[-42]",
                            // and a missing detail gives "[-null]".
                            val shareLinkUrl = shareLinkBuilder.createLink()
                            val shareContent = ShareContent(
                                shareUrl = shareLinkUrl,
                                utmParams = UtmParams(
                                    source = activityDetailActivity.getString(AnalyticsStringRes.fa_utm_app_sharing),
                                    medium = activityDetailActivity.getString(AnalyticsStringRes.fa_utm_cpc),
                                    campaign = activityDetailActivity.getString(AnalyticsStringRes.fa_activity) +
                                        "[-${activityDetailActivity.activityDetail?.activityDataDetail?.activityId}]",
                                    term = null,
                                    content = null,
                                ),
                                null,
                            )
                            val shareToken = ShareSender.fetchShareLink(shareContent)

                            // The share action receives the name and the fetched token and is
                            // launched from this activity.
                            ShareAction
                                .Builder()
                                .apply {
                                    name = shareLinkBuilder.name
                                    isShareWithShortToken = shareToken
                                }
                                .build()
                                .share(activityDetailActivity)
                        } catch (ex: Throwable) {
                            // Every failure, cancellation included, is logged and ends here, and
                            // the finally block dismisses the loading dialog on every path.
                            ErrorLogger.log(ex)
                        } finally {
                            mLoadingDialogFragment.dismiss()
                        }
                    }
                }

                override fun onReloadClicked() {
                    webView.reload()
                }
            },
        ).setupMenu(
            showShare = true,
            showReload = true,
        )
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume; when activityId is null, its toString() sends the text "null" as
        // both values.
        AnalyticsTracker.getInstance().trackScreen(getString(AnalyticsStringRes.ga_activity_detail))

        AnalyticsTracker.getInstance().sendFirebaseEvent(
            getString(AnalyticsStringRes.fa_activity),
            activityId.toString(),
            activityId.toString(),
        )

        // Checked on every resume, so coming back online swaps the blurred placeholder for the
        // WebView again.
        if (NetworkState.instance.isOffline()) {
            pageBlurImage.visibility = View.VISIBLE
            webView.visibility = View.GONE
        } else {
            pageBlurImage.visibility = View.GONE
            webView.visibility = View.VISIBLE
        }

        // The fetch runs only until a detail is stored; a failed or unmatched load leaves room for
        // a retry on the next resume.
        if (this@ActivityDetailActivity.activityDetail == null && this@ActivityDetailActivity.activityId != null) {
            this@ActivityDetailActivity.lifecycleScope.launch {
                try {
                    // The guard above saw a non-null id, and the coroutine reads the field again
                    // here.
                    val activityId = this@ActivityDetailActivity.activityId!!
                    val shopId = AppConfig.getShopId()
                    // The network call runs on IO; lifecycleScope resumes on the main thread,
                    // where the views are updated.
                    val response = withContext(Dispatchers.IO) {
                        ActivityApiService.getActivityDetail(activityId, shopId)
                    }
                    if (response.isSuccessful) {
                        // The body is stored whatever its return code, so later resumes stop
                        // fetching even when neither branch below matches.
                        this@ActivityDetailActivity.activityDetail = response.body()

                        // API0001 loads the page URL and sets the title, and the return skips the
                        // closed-activity check.
                        if (this@ActivityDetailActivity.activityDetail?.returnCode == ApiReturnCode.API0001.toString()) {
                            run {
                                this@ActivityDetailActivity.activityDetail?.let { activityDetail ->
                                    this@ActivityDetailActivity.webView.loadUrl(activityDetail.activityDataDetail.activityUrl)
                                    this@ActivityDetailActivity.setActionBarTitle(activityDetail.activityDataDetail.activityName)
                                }
                            }
                            return@launch
                        }

                        // API0003 shows a dialog whose OK button finishes the activity; any other
                        // return code shows nothing and leaves the progress bar as it is.
                        if (this@ActivityDetailActivity.activityDetail?.returnCode == ApiReturnCode.API0003.toString()) {
                            val dialog = AlertDialog.Builder(this@ActivityDetailActivity)
                            dialog.setMessage(getString(StringRes.activity_activity_is_closed))
                            dialog.setPositiveButton(getString(StringRes.ok)) { _, _ ->
                                this@ActivityDetailActivity.finish()
                            }
                            dialog.create().show()
                        }
                    } else {
                        // Runs for a non-2xx HTTP response.
                        showLoadError()
                        this@ActivityDetailActivity.localClassName
                        response.message()
                    }
                } catch (ex: Throwable) {
                    ErrorLogger.log(ex)
                    // Cancellation is logged and then rethrown, so it spreads up the coroutine
                    // instead of showing an error; other failures show the load error.
                    if (ex is CancellationException) throw ex
                    showLoadError()
                }
            }
        }
    }

    /** A detail that couldn't be loaded is told to the user, and the progress bar hides. */
    private fun showLoadError() {
        val error = ErrorMessage.create(
            ErrorMessage.ApiServerErrorSource.ApiServer,
            "030",
            "99",
            null,
        )
        MessageHelper.show(this, error)
        progressBar.visibility = View.GONE
    }

    /**
     * The code is a string resource id, resolved with getString before the message is shown.
     */
    override fun showErrorMessage(code: Int) {
        val message = getString(code)
        MessageHelper.show(this, message)
        progressBar.visibility = View.GONE
    }

    override fun onEmptyAction() {
    }

    override fun onPromotionInfoLoaded(promotionInfoList: List<PromotionInfo>) {
    }

    override fun openSalePage(salePageId: String) {
        // Only the sale page id is passed; the other two arguments are empty strings.
        val salePageBundleWebArgs = SalePageBundleWebArgs(salePageId, "", "")
        val routeMeta = RouterFactory.salePageBundleWebRoute(salePageBundleWebArgs)
        routeMeta.withInfo {
            addActivityAction(RouteResourceIds)
        }
        routeMeta.navigate(this, null)
    }

    override fun showMessage(message: String) {
        MessageDialogs.showMessageDialog(this, message, null)
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    override fun showSkuDialog(
        order: SalePageRegularOrder?,
        salePage: SalePageWrapper,
        spec: SpecChartData?,
        shoppingCartMode: ShoppingCartMode,
        memberCollectionIds: List<Int>,
    ) {
        // Member collection ids are turned into strings for the dialog, and the progress bar hides
        // once the dialog is shown.
        val fragment = ProductSKUDialogFragment.newInstance(
            salePage,
            order,
            shoppingCartMode,
            null,
            spec,
            memberCollectionIds.map { it.toString() },
        )
        fragment.show(this.supportFragmentManager, "TagSKU")
        progressBar.visibility = View.GONE
    }

    /**
     * All three ints are string resource ids, resolved before the event is sent.
     */
    override fun trackEvent(category: Int, action: Int, label: Int) {
        AnalyticsTracker.getInstance().sendEvent(
            getString(category),
            getString(action),
            getString(label),
        )
    }

    override fun trackShoppingCartAction(mode: ShoppingCartMode, salePageId: Int) {
        // The category and action text come from the cart mode; the label is the sale page id as
        // text.
        AnalyticsTracker.getInstance().sendEvent(
            mode.getLabel(this),
            mode.getDescription(this),
            salePageId.toString(),
        )
    }

    override fun trackSalePageView(salePage: SalePageWrapper, mode: ShoppingCartMode) {
        // Stored ecommerce data is cleared before the sale page id and title are tracked.
        AnalyticsTracker.getInstance().clearEcommerceData()
        salePage.price.toDouble()
        AnalyticsTracker.getInstance().trackSalePage(
            salePage.salePageId,
            salePage.title,
        )
    }

    override fun onRequestFinished(result: ReturnCode) {
        // The progress bar hides whatever the return code is.
        progressBar.visibility = View.GONE
    }

    override fun showRetryDialog() {
        RouteDestinationBuilder(this).show()
    }

    override fun onQuit() {
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * An inner class, so it can use the activity's getString and pass the activity to the URL
     * handlers.
     */
    inner class ActivityWebClient : WebViewClient() {
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Proceeds only when the app config allows SSL errors
            if (AppConfig.ignoreSslError) {
                handler.proceed()
            } else {
                // Cancelling stops the load of the page that raised the error.
                handler.cancel()
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            CookieManager.getInstance().getCookie(url)
            val pageState = WebViewWithControlsFragment.PageState()
            // indexOf matches the forget-password path anywhere in the finished URL, and on a
            // match the page state is flagged.
            if (url.indexOf("https://shop.example/login/ForgetPwd?") >= 0) {
                pageState.isForgetPasswordPage = true
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Each intercepted URL is recorded with ErrorReporter before a handler is chosen.
            ErrorReporter.getInstance().recordMessage(url, getString(StringRes.crashlytics_handle_message_activity_detail))
            val activity = this@ActivityDetailActivity

            // URLs that UrlUtils marks for external opening go to ExternalUrlHandler; all others
            // go to WebUrlHandler, which is given this activity.
            val urlHandler: UrlHandler =
                if (UrlUtils.shouldOpenExternally(url)) {
                    ExternalUrlHandler()
                } else {
                    WebUrlHandler().apply {
                        this.activity = activity
                    }
                }

            try {
                urlHandler.handle(activity, null, view, url)
                // Returning true means the WebView does not load the URL itself; returning false
                // after an exception lets the WebView load it normally.
                return true
            } catch (e: Exception) {
                ErrorLogger.log(e)
                AppUtil.log()
                return false
            }
        }
    }
}
