/*
 * Close-action modes; Gson reads and writes each constant under its own name.
 */
package app.web.back

import com.google.gson.annotations.SerializedName

enum class CloseBackMode {
    @SerializedName("Back")
    Back,

    @SerializedName("Close")
    Close,

    @SerializedName("Nothing")
    Nothing
}
