/*
 * Extra details that a caller hands to an add-to-cart button with the sale page.
 */
package productinfo

class AdditionalInfo
