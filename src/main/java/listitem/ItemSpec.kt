/*
 * The size of a list row: its height and its text size.
 */
package listitem

interface ItemSpec {
    fun itemHeight(): Int
    fun itemTextSize(): Int
}
