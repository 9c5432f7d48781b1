/*
 * Forwards each JSON response to the three-argument callback with the bound request id. The
 * partner name is the fa_search string resource, read through the repository's context.
 */
package app.search

import app.R

import com.useinsider.insider.z_2

import org.json.JSONObject

internal class SearchQueryFallbackCallback(
    private val callback: (
        searchQuery: JSONObject,
        requestId: Int,
        partnerName: String
    ) -> Unit,
    private val requestId: Int,
    private val repository: SearchRepository
) : z_2.a_2 {
    /**
     * The `!!` throws on a null response.
     */
    override fun a(response: JSONObject?) =
        callback(
            /* searchQuery = */ response!!,
            /* requestId = */ requestId,
            /* partnerName = */ repository.context.getString(
                /* resourceId = */ R.string.fa_search
            )
        )
}
