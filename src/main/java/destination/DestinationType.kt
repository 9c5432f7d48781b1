/*
 * The kind of a route's destination (nav.destination.DestinationType).
 */
package destination

typealias DestinationType = nav.destination.DestinationType
