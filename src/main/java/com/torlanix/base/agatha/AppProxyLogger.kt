/*
 * The app's remote log. Each entry becomes an AgathaLogModel row in the Room database, tagged with the request path
 * of this device's AgathaMetaData; the rows are then sent to the backend oldest first and deleted once it has
 * taken them. Rows that could not be sent stay for the next send; beyond MAX_ROWS the oldest are dropped.
 */
package com.torlanix.base.agatha

import android.content.Context
import android.os.Build
import android.util.Log
import api.ApiClient
import app.metadata.AgathaMetaData
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import w2.AgathaLogDao
import w2.AgathaLogDatabase
import w2.AgathaLogModel

class AppProxyLogger private constructor(context: Context) {
    private val dao: AgathaLogDao = AgathaLogDatabase.create(context).agathaLogDao()
    private val service by lazy { ApiClient.create(AgathaApiService::class.java) }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val sendLock = Mutex()
    private val metaData = context.resources.let { res ->
        AgathaMetaData(
            lang = Locale.getDefault().language,
            appVersionSha = res.getString(R.string.app_version_sha),
            appVersion = AppConfig.getVersionName(),
            shopId = AppConfig.getShopId().toString(),
            market = res.getString(R.string.app_market),
            env = res.getString(R.string.app_env),
            guid = null,
            userId = null,
            osVersion = Build.VERSION.RELEASE ?: "",
            deviceName = Build.MODEL ?: "",
        )
    }
    /** The request path of this device's metadata: the rows are kept and sent under it. */
    val metaId = metaData.buildRequestPath()

    fun log(name: String, data: Any, logContext: Any) {
        record(name, mapOf("data" to data.toString(), "context" to logContext.toString()))
    }

    fun logApiError(level: String, title: String, message: String, code: Int, extraInfo: Map<String, String>) {
        record("ApiError", mapOf("level" to level, "title" to title, "message" to message, "code" to code.toString()) + extraInfo)
    }

    private fun record(event: String, data: Map<String, String>) {
        scope.launch {
            dao.insertLog(AgathaLogModel(event, System.currentTimeMillis(), data, metaId))
            sendLock.withLock {
                val excess = dao.countLogs() - MAX_ROWS
                if (excess > 0) dao.deleteOldestLogs(excess, metaId)
            }
            runCatching { send() }.onFailure { Log.w("AppProxyLogger", "logs kept for the next send", it) }
        }
    }

    /** Sends the stored rows in batches and deletes each batch that the backend took; returns how many were sent. */
    suspend fun send(): Int = sendLock.withLock {
        var sent = 0
        var rows = dao.queryLogsByMetaId(metaId, BATCH)
        while (rows.isNotEmpty()) {
            val batch = AgathaApiService.LogBatch(rows.map { AgathaApiService.LogEntry(it.event, it.timestamp, it.data) })
            if (!service.sendLogs(metaId, batch).isSuccessful) break
            sent += dao.deleteOldestLogs(rows.size, metaId)
            rows = dao.queryLogsByMetaId(metaId, BATCH)
        }
        sent
    }

    class SingletonHolder {
        @Volatile
        private var instance: AppProxyLogger? = null

        fun get(context: Context): AppProxyLogger =
            instance ?: synchronized(this) { instance ?: AppProxyLogger(context.applicationContext).also { instance = it } }
    }

    companion object {
        private const val BATCH = 50
        private const val MAX_ROWS = 500

        @JvmField
        val singletonHolder = SingletonHolder()

        @JvmStatic
        fun getInstance(holder: SingletonHolder, context: Context): AppProxyLogger = holder.get(context)

        @JvmStatic
        fun getInstance(context: Context): AppProxyLogger = getInstance(singletonHolder, context)
    }
}
