/*
 * Two-valued choice of shipping region: Oversea or Region.
 */
package region

enum class ShippingRegion {
    Oversea, Region
}
