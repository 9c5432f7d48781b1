/*
 * A shipping profile whose weight table a grid cell links to.
 */
package listeners

class ShippingWeightProfile(val profileId: Long, val profileType: String)
