/*
 * The app shell's slots, each shown by a scaffold item: the content it loads by id and type
 * ("pageId", "pagePath", "pageTag", "componentId"); a slot left null is not built. Dialogs are
 * keyed by name.
 */
package com.quasatra.app.morpheus.machine.infra.scaffold

data class ScaffoldItemConfig(val id: String, val type: String? = null)

data class ScaffoldType(
    val drawer: ScaffoldItemConfig? = null,
    val endDrawer: ScaffoldItemConfig? = null,
    val bottomSheet: ScaffoldItemConfig? = null,
    val modal: ScaffoldItemConfig? = null,
    val toast: ScaffoldItemConfig? = null,
    val fixNavBar: ScaffoldItemConfig? = null,
    val appBar: ScaffoldItemConfig? = null,
    val bottomNavBar: ScaffoldItemConfig? = null,
    val dialog: Map<String, ScaffoldItemConfig>? = null,
)
