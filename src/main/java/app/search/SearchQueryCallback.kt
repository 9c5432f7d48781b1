/*
 * Forwards each JSON response to the three-argument callback with the bound request id, using the
 * localized fa_search string resource as the partner name.
 */
package app.search

import app.R

import com.useinsider.insider.z_2

import org.json.JSONObject

internal class SearchQueryCallback(
    private val callback: (
        searchQuery: JSONObject,
        requestId: Int,
        partnerName: String
    ) -> Unit,
    private val requestId: Int,
    private val repository: SearchRepository
) : z_2.a_2 {
    /**
     * The `!!` throws on a null response, and the partner name is looked up through the
     * repository's context on every call.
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
