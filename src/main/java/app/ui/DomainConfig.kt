/*
 * Declares a type built from a domain string, with no members of its own.
 */
package app.ui

internal class DomainConfig(domain: String) {
    val baseUrl: String = domain
}
