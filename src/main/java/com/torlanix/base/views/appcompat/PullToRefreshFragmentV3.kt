package com.torlanix.base.views.appcompat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * Base of the list screens that hold their content in one container. The pull-to-refresh layout
 * (androidx.swiperefreshlayout) is not among the app's libraries, so the container is a plain frame and there
 * is no refresh indicator for dismissLoading to stop.
 */
open class PullToRefreshFragmentV3 : Fragment() {
    fun createContentContainer(inflater: LayoutInflater, container: ViewGroup?): ViewGroup =
        FrameLayout(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    fun dismissLoading() {
    }
}
