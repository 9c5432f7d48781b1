package wrapper

/** A sale page entry of the cart's sale-page list, as its item view hands it to its listener. */
class SalePageWrapper2
