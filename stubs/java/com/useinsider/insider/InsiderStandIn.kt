/*
 * Stand-in for the marketing SDK com.useinsider.insider, which no registry serves: own code with only the members that
 * the app's search loaders (app.search) and cart-reminder tracker (fenvitro.FenviTroTracker) call, under the
 * SDK's short names. The recommender asks the stand-in server's /recommendation endpoints; events are kept in memory
 * and written to the log.
 */
package com.useinsider.insider

import android.util.Log
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/** The recommender: c sends a search recommendation request, a the smart-recommendation channel. */
class b_2(private val baseUrl: String, private val enabled: Boolean = true) {
    private val client = OkHttpClient()

    @JvmField
    val a = SmartChannel()

    fun m(): Boolean = enabled

    fun c(requestId: Int, searchPageName: String?, searchProductId: String, callback: z_2.a_2) =
        get("recommendation/search", mapOf("requestId" to requestId.toString(), "query" to (searchPageName ?: ""),
            "productId" to searchProductId), callback)

    private fun get(path: String, parameters: Map<String, String>, callback: z_2.a_2) {
        val url = (baseUrl + path).toHttpUrl().newBuilder()
        parameters.forEach { (name, value) -> url.addQueryParameter(name, value) }
        client.newCall(Request.Builder().url(url.build()).build()).enqueue(object : Callback {
            // A failed request is recorded and answered with an empty reply, so the caller's request still ends.
            override fun onFailure(call: Call, e: IOException) {
                c.k(e)
                callback.a(JSONObject())
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.use { if (it.isSuccessful) it.body?.string() else null }
                callback.a(if (body == null) JSONObject() else JSONObject(body))
            }
        })
    }

    inner class SmartChannel {
        fun b(requestId: Int, searchQuery: String, product: u_2, productId: String, callback: z_2.a_2) =
            get("recommendation/smart", mapOf("requestId" to requestId.toString(), "query" to searchQuery,
                "productId" to productId), callback)

        fun g(exception: Exception) = c.k(exception)
    }

    companion object {
        @JvmField
        val c = Events()
    }

    /** The event sink: p starts a named event, k records a caught failure. */
    class Events {
        @JvmField
        val sent = CopyOnWriteArrayList<o_2>()

        fun p(name: String) = o_2(name, this)

        fun k(exception: Exception) {
            Log.e("Insider", exception.message, exception)
        }
    }
}

/** One event with its parameters; e sends it. */
class o_2(@JvmField val name: String, private val events: b_2.Events) {
    @JvmField
    val parameters = ConcurrentHashMap<Any, Any>()

    fun c(map: Map<*, *>): o_2 {
        map.forEach { (key, value) -> if (key != null && value != null) parameters[key] = value }
        return this
    }

    fun e() {
        events.sent.add(this)
        Log.i("Insider", "event $name $parameters")
    }
}

class z_2 {
    /** The JSON response callback. */
    interface a_2 {
        fun a(response: JSONObject?)
    }
}

/** A product: a says whether it is valid, b holds its parameters, c() is its id, a() the id sent to recommenders. */
class u_2(productId: String?, name: String?) {
    @JvmField
    val a: Boolean = !productId.isNullOrEmpty() && !name.isNullOrEmpty()

    @JvmField
    val b = ConcurrentHashMap<String, Any>().apply {
        productId?.let { put("pid", it) }
        name?.let { put("name", it) }
    }

    fun a(): String = c()

    fun c(): String = b["pid"] as String? ?: ""
}

/** The cart core: d holds the products in the cart by id, e their ids in order added. */
class i0_2 {
    @JvmField
    val d = ConcurrentHashMap<String, u_2>()

    @JvmField
    val e = CopyOnWriteArrayList<String>()

    fun k(product: u_2) {
        d[product.c()] = product
        e.add(product.c())
    }

    fun n(productId: String) {
        d.remove(productId)
        e.remove(productId)
    }

    fun g(exception: Exception) = b_2.c.k(exception)
}

/** The cart-reminder campaigns: a maps a product id to the ids of the campaigns that follow it. */
class k0_2 {
    @JvmField
    val a = ConcurrentHashMap<String, List<Int>>()

    fun a(product: u_2): List<Int> = a[product.c()] ?: emptyList()

    companion object {
        @JvmField
        val triggered = CopyOnWriteArrayList<String>()

        @JvmStatic
        fun d(campaignId: Int, product: u_2, action: String, extra: Any?) {
            triggered.add("$campaignId:${product.c()}:$action")
        }
    }
}

enum class u0_2 {
    getSmartRecommendationWithProduct,
    getSmartRecommendationWithProductWarning,
    itemAddedToCart,
    itemRemovedFromCart,
    cartCleared
}

/** The SDK's debug log. */
object t0_2 {
    @JvmStatic
    fun b(message: u0_2, level: Int, vararg values: Any?) {
        Log.println(level, "Insider", "$message ${values.joinToString()}")
    }
}

/** The SDK's entry log. */
object h0_2 {
    @JvmStatic
    fun f(tag: String, message: String, details: String, origin: String) {
        Log.i("Insider", "[$tag] $origin: $message $details")
    }
}
