/*
 * Shows a payment page in a WebView and reports how it ended through a fragment result under
 * "pay.request". onCreate reads the page URL and the toolbar title from the arguments.
 * onViewCreated then sets up the toolbar, the WebView settings and a back handler, and finally
 * loads the URL. When the page navigates to the host wallet-payment-finished, PaymentUrlClient
 * copies that URL's query parameters into the result and backs out; a user back press posts an
 * interrupt flag instead. Both paths disable backCallback before calling onBackPressed, so this
 * callback does not handle that press again.
 */
package com.garravio.sdk.wallet

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.ResourceColor
import app.ui.ResourceDrawable
import app.ui.ResourceId
import app.ui.ResourceLayout
import app.ui.StatusBarColorizer
import com.garravio.sdk.wallet.view.SimpleToolBar

class WebPaymentFragment : Fragment() {

    private val viewModel: WalletViewModel2 by activityViewModels()

    private var url: String? = null
    private var title: String? = null

    /**
     * Holds the callback returned by BackPressHandler.register; both exit paths disable it before
     * they trigger a back press.
     */
    private var backCallback: OnBackPressedCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The URL comes from "param3" and the title from "param2"; with no arguments both stay
        // null, so no page loads and the toolbar keeps its own title.
        arguments?.let {
            val rq = it.getString("param3")
            url = rq

            val title1 = it.getString("param2")
            title = title1
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(ResourceLayout.fragment_web, container, false)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        StatusBarColorizer.colorize(
            ContextCompat.getColor(requireContext(), ResourceColor.black_100),
            true, viewModel.statusBar)

        val webView = view.findViewById<WebView>(ResourceId.webview)

        val toolbar = view.findViewById<SimpleToolBar>(ResourceId.add_credit_card_toolbar)
        // The close icon goes through the dispatcher, so it takes the same path as a system back
        // press.
        toolbar.setNavigation(ResourceDrawable.icon_common_close, requireContext().getColor(ResourceColor.black_900)) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        title?.let {
            toolbar.setTitle(it)
        }
        toolbar.setTitleColor(requireContext().getColor(ResourceColor.black_900))

        webView?.let {
            it.requestFocus(View.FOCUS_DOWN)
            with(it.settings) {
                setSupportZoom(false)
                builtInZoomControls = false
                domStorageEnabled = true
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                javaScriptCanOpenWindowsAutomatically = true
                // Pages loaded over HTTPS may not pull in plain HTTP resources.
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
            it.webViewClient = PaymentUrlClient()
            // Removes these names so that scripts in the loaded page cannot call objects
            // registered under them.
            it.removeJavascriptInterface("searchBoxJavaBridge_");
            it.removeJavascriptInterface("accessibility");
            it.removeJavascriptInterface("accessibilityTraversal");
            it.settings.savePassword = false
        }

        // The lambda reads backCallback only when it runs, which is after register has returned
        // and the field has been set.
        backCallback = BackPressHandler.register(this, {
            backCallback?.let { call -> call.isEnabled = false }
            requireActivity().supportFragmentManager.setFragmentResult("pay.request", Bundle().also { bundle ->
                bundle.putBoolean("pay.interrupt", true)
            })
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }, showUserDialog = true)

        url?.let {
            webView.loadUrl(it)
        }

    }

    inner class PaymentUrlClient : WebViewClient() {

        @Suppress("OVERRIDE_DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Uses the default handling when the request, its URL or its host is null.
            return request?.url?.host?.let {
                // The comparison ignores case, so a host of Wallet-Payment-Finished also matches.
                if (it.equals("wallet-payment-finished", true)) {
                    backCallback?.let { call -> call.isEnabled = false }
                    activity?.supportFragmentManager?.setFragmentResult("pay.request", Bundle().also { bundle ->
                        bundle.putString("pay.result", request.url.getQueryParameter("redirectUrl"))
                        bundle.putString("pay.action.type", request.url.getQueryParameter("actionType"))
                        bundle.putString("pay.id.type", request.url.getQueryParameter("idType"))
                        bundle.putString("pay.id", request.url.getQueryParameter("id"))
                        bundle.putString("pay.err", request.url.getQueryParameter("err"))
                    })
                    activity?.onBackPressedDispatcher?.onBackPressed()
                    // Returning true keeps the WebView from loading the finished URL itself.
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, request)
                }
            } ?: super.shouldOverrideUrlLoading(view, request)

        }

    }


}
