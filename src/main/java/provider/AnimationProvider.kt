/*
 * The enter and exit animations of an activity route.
 */
package provider

interface AnimationProvider {
    val enterAnim: Int
    val exitAnim: Int
}
