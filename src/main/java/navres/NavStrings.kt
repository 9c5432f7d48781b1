/*
 * The ids of the sidebar's strings (res/values/router.xml).
 */
package navres

object NavStrings {
    const val scheme_infomodule_list = com.torlanix.R.string.scheme_infomodule_list
}
