/*
 * The enter and exit animations of an activity route.
 */
package app.router.provider

interface AnimationProvider {
    val enterAnimation: Int
    val exitAnimation: Int
}
