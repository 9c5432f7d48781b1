/*
 * Forwards each JSON response to the three-argument callback, along with the bound request id and
 * the repository's products partner name.
 */
package app.search

import com.useinsider.insider.z_2

import org.json.JSONObject

internal class ProductsCallback(
    private val callback: (
        products: JSONObject,
        requestId: Int,
        partnerName: String
    ) -> Unit,
    private val requestId: Int,
    private val repository: SearchRepository
) : z_2.a_2 {
    override fun a(response: JSONObject?) {
        // The `!!` throws on a null response.
        callback(
            response!!,
            requestId,
            repository.productsPartnerName()
        )
    }
}
