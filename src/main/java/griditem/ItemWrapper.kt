/*
 * The item that a grid cell shows: its title and, when the cell opens a page, the page's URL.
 */
package griditem

open class ItemWrapper(val title: String, val url: String? = null)
