/*
 * The label of a points-pay option: "<points> <unit>", plus " + $<price>" when there is a price.
 */
package pointspay

import java.math.BigDecimal

object PointsPayFormatter {
    fun format(points: Int, unit: String, price: BigDecimal?): String =
        if (price == null || price.signum() == 0) "$points $unit" else "$points $unit + $${price.stripTrailingZeros().toPlainString()}"
}
