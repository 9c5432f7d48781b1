/*
 * The quantity of a product already in the cart, shown on its card.
 */
package app.productcard2

data class ProductCartQtyWrapper(val qty: Int)
