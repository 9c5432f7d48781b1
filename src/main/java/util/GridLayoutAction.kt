/*
 * A screen inside an activity that may take the back press itself: consumeBackPress() is true when it did.
 */
package util

interface GridLayoutAction {
    fun consumeBackPress(): Boolean
}
