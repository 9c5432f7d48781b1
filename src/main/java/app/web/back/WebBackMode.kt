/*
 * Back-press modes for web pages; Gson maps each constant by its own name.
 */
package app.web.back

import com.google.gson.annotations.SerializedName

enum class WebBackMode {
    @SerializedName("JsiBack")
    JsiBack,

    @SerializedName("NativeBack")
    NativeBack,

    @SerializedName("Nothing")
    Nothing
}
