/*
 * Handles a back press of a web page: true when it consumed the press.
 */
package backpress

interface BackPressListener {
    fun handleBack(): Boolean
}
