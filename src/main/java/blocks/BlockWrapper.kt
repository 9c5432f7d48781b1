/*
 * A block of the check-sale-page list: its text size and the grid span it takes.
 */
package blocks

interface BlockWrapper {
    val textSize: Int
    val spanSize: Int
}
