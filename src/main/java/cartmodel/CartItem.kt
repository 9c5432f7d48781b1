/*
 * A row of the shopping cart list; each kind of row is a subclass.
 */
package cartmodel

open class CartItem
