/*
 * One points-pay option as a tag: "<points> <unit>", plus " + $<price>" when it has a price.
 */
package priceformat

import pointspay.PointsPayFormatter
import java.math.BigDecimal

class PointsPayTag private constructor(val text: String) {
    companion object {
        fun create(price: BigDecimal?, unit: String, points: Int): PointsPayTag =
            PointsPayTag(PointsPayFormatter.format(points, unit, price))
    }
}
