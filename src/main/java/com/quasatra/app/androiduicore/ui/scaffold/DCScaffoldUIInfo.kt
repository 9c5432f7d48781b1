/*
 * What every scaffold element description shares: its type name. The three bars carry nothing
 * else, so each is a single object that ScaffoldUIProvider maps to the host's bar factory.
 */
package com.quasatra.app.androiduicore.ui.scaffold

interface DCScaffoldUIInfo {
    val type: String
}

object DCAppBarInfo : DCScaffoldUIInfo {
    override val type: String get() = "appbar"
}

object DCBottomBarInfo : DCScaffoldUIInfo {
    override val type: String get() = "bottombar"
}

object DCFixNavBarInfo : DCScaffoldUIInfo {
    override val type: String get() = "fixnavbar"
}
