/*
 * The view state of a list screen that its subclasses set up.
 */
package viewstate

interface ViewStateHandler {
    fun initializeViews()

    fun hideFloatingToolbox()
}
