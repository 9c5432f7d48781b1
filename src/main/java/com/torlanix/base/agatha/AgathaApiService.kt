/*
 * The remote-log endpoint: a batch of log rows sent under the metadata's request path.
 */
package com.torlanix.base.agatha

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface AgathaApiService {
    data class LogEntry(val event: String, val timestamp: Long, val data: Map<String, String>)

    data class LogBatch(val logs: List<LogEntry>)

    data class LogReceipt(val received: Int)

    @POST("agatha/logs/{path}")
    suspend fun sendLogs(@Path(value = "path", encoded = true) path: String, @Body batch: LogBatch): Response<LogReceipt>
}
