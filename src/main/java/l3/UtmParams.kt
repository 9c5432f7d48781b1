/*
 * The campaign (UTM) parameters of a shared link; a null one is left out.
 */
package l3

data class UtmParams(
    val source: String?,
    val medium: String?,
    val campaign: String?,
    val term: String?,
    val content: String?,
)
