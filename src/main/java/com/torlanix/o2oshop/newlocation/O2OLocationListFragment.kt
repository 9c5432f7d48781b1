/*
 * The O2OLocationListFragment route's screen in its plainest form: the web page that its args give, else its name
 * and args (RouteScreens).
 */
package com.torlanix.o2oshop.newlocation

import android.app.Dialog
import com.torlanix.nineyirouter.RouteScreenFragment

class O2OLocationListFragment : RouteScreenFragment() {
    /** The dialog that offers to load again after a failed load; cleared when its retry runs. */
    var retryPrompt: Dialog? = null
}
