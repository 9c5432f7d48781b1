/*
 * Tracking-id kinds, each keyed by its wire string.
 */
package app.checkout

enum class TrackingIdType(val value: String) {

    RecommendationId("recommendationId"),
    SalePageId("salePageId"),
    CategoryId("categoryId"),
    Unknown("");

    companion object {

        @JvmStatic
        fun from(value: String): TrackingIdType {
            return try {
                // Matching is exact and case-sensitive. If nothing matches, first throws
                // NoSuchElementException, which is caught and returned as Unknown.
                values().first { entry -> entry.value == value }
            } catch (c: Exception) {
                Unknown
            }
        }
    }
}
