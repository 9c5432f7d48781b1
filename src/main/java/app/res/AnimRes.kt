/*
 * The ids of the route animations (res/anim).
 */
package app.res

object AnimRes {
    const val enter_bottom = com.torlanix.R.anim.enter_bottom
    const val enter_right = com.torlanix.R.anim.enter_right
    const val none_anim = com.torlanix.R.anim.none_anim
    const val activity_enter_left = com.torlanix.R.anim.activity_enter_left
}
