package com.torlanix.base.views.appcompat

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import theme.ElevationLevel

/** Base of the fragments that set their host's action-bar title from a text or a string resource, and its elevation. */
open class ActionBarFragment : Fragment() {
    fun setActionBarTitle(title: String) {
        (activity as? AppCompatActivity)?.supportActionBar?.title = title
    }

    fun setActionBarTitle(@StringRes title: Int) = setActionBarTitle(getString(title))

    /** How the host's app bar is raised while this fragment shows. */
    open fun getChangeMode(): ElevationLevel = ElevationLevel.DontChange
}
