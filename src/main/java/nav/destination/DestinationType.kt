/*
 * The kind of a route's destination; UNKNOWN for a key that the table doesn't hold.
 */
package nav.destination

enum class DestinationType {
    FRAGMENT, DESTINATION, ACTIVITY, UNKNOWN
}
