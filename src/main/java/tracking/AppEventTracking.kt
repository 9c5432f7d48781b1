/*
 * App-wide analytics flags: whether an add to cart was asked for in this session.
 */
package tracking

object AppEventTracking {
    var isAddToCartTriggered: Boolean = false
}
