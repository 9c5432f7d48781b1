/*
 * An option (outfit item or add-on) offered with a sale page.
 */
package option

data class SalePageOption(val salePageId: Int, val title: String)
