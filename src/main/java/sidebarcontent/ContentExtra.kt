/*
 * What an entry of the sidebar's content pane opens when it is picked: its link, if it has one.
 */
package sidebarcontent

data class ContentExtra(val link: String? = null)
