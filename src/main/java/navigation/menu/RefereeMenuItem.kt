/*
 * A single-constant enum naming the referee menu entry, with no data attached.
 */
package navigation.menu

internal enum class RefereeMenuItem {
    Referee
}
