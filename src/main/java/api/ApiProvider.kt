/*
 * Hands out the app's general backend service, the one that api.ApiClient makes.
 */
package api

object ApiProvider {
    @JvmStatic
    fun getApiService(): ApiService = ApiClient.getService()
}
