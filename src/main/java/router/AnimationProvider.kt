/*
 * The enter and exit animations of an activity route.
 */
package router

interface AnimationProvider {
    val enterAnim: Int
    val exitAnim: Int
}
