/*
 * Enum with a single constant, OnlySomeArea, for limiting by area.
 */
package region

enum class AreaLimit {
    OnlySomeArea
}
