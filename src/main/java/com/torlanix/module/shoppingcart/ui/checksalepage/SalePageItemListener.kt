/*
 * The check-sale-page list's listener under the name that its block holders use.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage

interface SalePageItemListener {
    interface SalePageItemClickListener : com.torlanix.module.shoppingcart.ui.checksalepage.listener.SalePageItemClickListener
}
