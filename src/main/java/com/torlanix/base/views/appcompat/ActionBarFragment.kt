package com.torlanix.base.views.appcompat

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** Base of the fragments that set their host's action-bar title from a text or a string resource. */
open class ActionBarFragment : Fragment() {
    fun setActionBarTitle(title: String) {
        (activity as? AppCompatActivity)?.supportActionBar?.title = title
    }

    fun setActionBarTitle(@StringRes title: Int) = setActionBarTitle(getString(title))
}
