/*
 * The default grid cell content: a plain product card.
 */
package app.gridcontent

class ComposableRouteHelper : GridItemContent {
    override fun getAddToCartType(): AddToCartType = AddToCartType.ProductCard
}
