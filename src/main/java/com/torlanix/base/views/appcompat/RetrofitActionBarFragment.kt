package com.torlanix.base.views.appcompat

import analytics.AnalyticsTracker
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** Base of the fragments that set their host's action-bar title and report their screen views. */
open class RetrofitActionBarFragment : Fragment() {
    fun setActionBarTitle(@StringRes title: Int) {
        (activity as? AppCompatActivity)?.supportActionBar?.title = getString(title)
    }

    fun sendGaScreenName(screenName: String) {
        AnalyticsTracker.getInstance().trackScreen(screenName)
    }
}
