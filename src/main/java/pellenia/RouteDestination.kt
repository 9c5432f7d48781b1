package pellenia

/** Where a tap on a buy-extra sale page leads. */
fun interface RouteDestination {
    fun openSalePage(salePageId: Int)
}
