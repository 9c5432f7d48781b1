/*
 * The events that CalleNixViewModel and the CalleNix popup pass through their single-live events.
 */
package callenix

/** Shows the close button in place of the countdown. */
class ShowCloseButtonEvent

/** Closes the popup. */
class RouteResourceIds

/** The countdown's current text. */
class FeverSocialWebFragmentConfig(val text: String)

/** Shows the countdown in place of the close button and starts it. */
class RouteDestinationBuilder

/** The countdown number's and its unit's sizes, in dp. */
class CountDownTextSize(val countDownSize: Float, val unitSize: Float)
