/*
 * A sort order of a sale page list: the order type that the server takes and the string that names it.
 */
package sort

interface SortOrder {
    val orderType: String
    val resourceId: Int
}
