/*
 * Product types, each with the string value used to match it.
 */
package app.product

enum class ProductType(val value: String) {
    EVoucher("EVoucher"),
    NFT("NFT"),
    CustomDigitalProduct("CustomDigitalProduct");

    companion object {
        fun fromValue(value: String?): ProductType? {
            // The match ignores case, so "nft" gives NFT; null or unknown input returns null.
            return entries.find { it.value.equals(value, ignoreCase = true) }
        }
    }
}
