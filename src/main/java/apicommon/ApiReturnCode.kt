package apicommon

/** The server's return codes; API0001 is success, API0002 a failure with a message to show, API0003 a closed item. */
enum class ApiReturnCode {
    API0001,
    API0002,
    API0003;

    companion object {
        /** The code of that name; null for any other. */
        @JvmStatic
        fun from(code: String?): ApiReturnCode? = values().firstOrNull { it.name == code }
    }
}
