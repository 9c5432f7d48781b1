/*
 * What a sale page list shows: the shop's pages, or the pages the user has browsed.
 */
package viewmode

enum class ListMode {
    Normal,
    History
}
