/*
 * Fetches a multipass token for a shop and buyer from the API service, always tagging the request
 * as "AndroidApp", and unwraps the response.
 */
package wallet

import api.ApiClient
import com.torlanix.data.model.multipass.MultiPassData
import network.unwrap

class MultipassRepo {

    suspend fun getMultiPassToken(shopId: Int, buyerGuid: String): MultiPassData {
        return ApiClient.getService().getMultiPassToken(
                shopId,
                buyerGuid,
                "AndroidApp",
        ).unwrap()
    }

}
