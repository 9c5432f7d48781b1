/*
 * The filter of a sale page list, carried in its route args.
 */
package salepage

import java.io.Serializable

class SalePageFilter : Serializable
