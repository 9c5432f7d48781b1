package apiresult

/** A failed member photo upload: status, URL, method, error body and the error code. */
data class PhotoUploadResult(val statusCode: Int, val url: String, val method: String, val errorBody: String, val errorCode: String)
