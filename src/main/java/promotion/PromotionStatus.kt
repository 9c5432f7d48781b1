/*
 * Whether a promotion applies to the cart, or is incompatible with what the cart holds.
 */
package promotion

enum class PromotionStatus {
    Available,
    Incompatible
}
