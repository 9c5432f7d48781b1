/*
 * The route args of LoginChecksumState: each value under its own name.
 */
package app.route

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

/**
 * None of the five values is nullable: two Strings, two Booleans and an Int type.
 */
class LoginChecksumStateInfo(
    private val title: String,
    private val value: String,
    private val verified: Boolean,
    private val type: Int,
    private val enabled: Boolean,
) : () -> Bundle {
    /**
     * Keys repeat the parameter names, so title and value are Strings, verified and enabled
     * Booleans, and type an Int when read back.
     */
    override fun invoke(): Bundle = Bundle().apply {
        RouteArgsBundler.put(String::class.java, this, title, "title")
        RouteArgsBundler.put(String::class.java, this, value, "value")
        RouteArgsBundler.put(Boolean::class.java, this, verified, "verified")
        RouteArgsBundler.put(Int::class.java, this, type, "type")
        RouteArgsBundler.put(Boolean::class.java, this, enabled, "enabled")
    }
}
