/*
 * Told whether the user allowed or declined the screenshot request.
 */
package screenshot

interface ScreenshotRequestListener {
    fun onAccept()
    fun onDecline()
}
