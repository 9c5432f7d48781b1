/*
 * The loading state of a sale page.
 */
package state

enum class SalePageState { Loading, Loaded, Failed }
