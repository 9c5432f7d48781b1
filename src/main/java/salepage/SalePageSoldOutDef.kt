/*
 * A sale page's sale status as the server names it (statusDef).
 */
package salepage

enum class SalePageSoldOutDef { Normal, SoldOut, NoStart, IsClosed, UnListing, UnableToBuy }
