package order

/** The trades order that the trades-order popup shows. */
class TradesOrderData
