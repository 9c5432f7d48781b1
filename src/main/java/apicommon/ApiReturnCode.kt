package apicommon

/** The server's return codes; API0001 is success. */
enum class ApiReturnCode { API0001 }
