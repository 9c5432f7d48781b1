/*
 * Redirect targets, each a server path plus a parameter; both eVoucher cases share one path, and
 * both NFT cases share another.
 */
package app.redirect

enum class RedirectType(val redirectPath: String, val parameter: String) {
    EVoucherList("v2/tradesOrder/RedirectToEVoucher", "list"),
    EVoucherDescription("v2/tradesOrder/RedirectToEVoucher", "directions"),
    NFTList("v2/tradesOrder/RedirectToNFT", "list"),
    NFTDescription("v2/tradesOrder/RedirectToNFT", "faq"),
    ;

    companion object
}
