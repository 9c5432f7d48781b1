/*
 * The route args of LoginMain: each value under its own name.
 */
package app.route

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

/**
 * Every value but isComebackFromRegister is nullable. original is a RouteMeta and bundle a nested
 * Bundle; both are handed to RouteArgsBundler with their class as the type argument.
 */
class LoginMainInfo(
    private val original: RouteMeta?,
    private val title: String?,
    private val path: String?,
    private val bundle: Bundle?,
    private val superKey: String?,
    private val emailOrPhoneNumber: String?,
    private val isComebackFromRegister: Boolean,
) : () -> Bundle {
    /**
     * Seven keys, each the parameter's name. Only isComebackFromRegister, a Boolean, can never be
     * null, so it is the one entry always holding a real value.
     */
    override fun invoke(): Bundle = Bundle().apply {
        RouteArgsBundler.put(RouteMeta::class.java, this, original, "original")
        RouteArgsBundler.put(String::class.java, this, title, "title")
        RouteArgsBundler.put(String::class.java, this, path, "path")
        RouteArgsBundler.put(Bundle::class.java, this, bundle, "bundle")
        RouteArgsBundler.put(String::class.java, this, superKey, "superKey")
        RouteArgsBundler.put(String::class.java, this, emailOrPhoneNumber, "emailOrPhoneNumber")
        RouteArgsBundler.put(Boolean::class.java, this, isComebackFromRegister, "isComebackFromRegister")
    }
}
