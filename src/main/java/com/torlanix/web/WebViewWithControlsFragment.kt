/*
 * The web page with controls; what it keeps of a loaded page is its PageState: whether the page is the shop's
 * forgotten-password page.
 */
package com.torlanix.web

import androidx.fragment.app.Fragment

class WebViewWithControlsFragment : Fragment() {
    class PageState {
        var isForgetPasswordPage = false
    }
}
