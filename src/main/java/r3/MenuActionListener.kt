/*
 * What a screen does when its app bar's share or reload item is tapped; each does nothing unless overridden.
 */
package r3

abstract class MenuActionListener {
    open fun onShareIconClicked() {}

    open fun onReloadClicked() {}
}
