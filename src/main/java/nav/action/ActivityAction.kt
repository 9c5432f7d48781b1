/*
 * How an activity route is started: extra Intent flags and the enter and exit animations.
 */
package nav.action

class ActivityAction {
    var flags: Int = 0
    var enterAnimation: Int = -1
    var exitAnimation: Int = -1

    fun addFlags(flag: Int) {
        flags = flags or flag
    }
}
