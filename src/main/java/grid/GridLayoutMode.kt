/*
 * How a sale page list lays out its items.
 */
package grid

enum class GridLayoutMode { GRID }
