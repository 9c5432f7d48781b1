/*
 * Device and app metadata that Gson serializes under the annotated keys, which can also be turned
 * into a slash-separated request path.
 */
package app.metadata

import com.google.gson.annotations.SerializedName

/**
 * platform defaults to "Android", so callers can omit it. guid and userId are the only nullable
 * fields.
 */
data class AgathaMetaData(

    @SerializedName("lang") val lang: String,

    @SerializedName("appVersionSha") val appVersionSha: String,

    @SerializedName("appVersion") val appVersion: String,

    @SerializedName("shopId") val shopId: String,

    @SerializedName("market") val market: String,

    @SerializedName("env") val env: String,

    @SerializedName("guid") val guid: String?,

    @SerializedName("userId") val userId: String?,

    @SerializedName("osVersion") val osVersion: String,

    @SerializedName("deviceName") val deviceName: String,

    @SerializedName("platform") val platform: String = "Android"
) {

    /**
     * The segment order is lang, appVersionSha, appVersion, env, guid, userId, osVersion. shopId,
     * market, deviceName and platform are left out. A null guid or userId becomes "-", so for
     * example en/abc/1.0/prod/-/-/14.
     */
    fun buildRequestPath(): String {
        return StringBuilder().apply {
            append(lang)
            append("/")
            append(appVersionSha)
            append("/")
            append(appVersion)
            append("/")
            append(env)
            append("/")
            append(guid ?: "-")
            append("/")
            append(userId ?: "-")
            append("/")
            append(osVersion)
        }.toString()
    }
}
