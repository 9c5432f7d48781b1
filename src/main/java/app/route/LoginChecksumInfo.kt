/*
 * The route args of LoginChecksum: each value under its own name.
 */
package app.route

import android.os.Bundle
import com.torlanix.nineyirouter.routeargs.RouteArgsBundler

/**
 * title, argument and verifyCode may be null and go to RouteArgsBundler as they are.
 * verificationType, an Int, and verifyType, a String, are separate keys and must not be swapped.
 */
class LoginChecksumInfo(
    private val title: String?,
    private val verificationType: Int,
    private val argument: String?,
    private val verifyType: String,
    private val isEmailCheck: Boolean,
    private val isExistingUser: Boolean,
    private val verifyCode: String?,
    private val isShowLoginOption: Boolean,
) : () -> Bundle {
    /**
     * Eight entries, one per constructor value, each keyed by its parameter name. The screen
     * reading them must match both key and type, for example a Boolean under isEmailCheck and an
     * Int under verificationType.
     */
    override fun invoke(): Bundle = Bundle().apply {
        RouteArgsBundler.put(String::class.java, this, title, "title")
        RouteArgsBundler.put(Int::class.java, this, verificationType, "verificationType")
        RouteArgsBundler.put(String::class.java, this, argument, "argument")
        RouteArgsBundler.put(String::class.java, this, verifyType, "verifyType")
        RouteArgsBundler.put(Boolean::class.java, this, isEmailCheck, "isEmailCheck")
        RouteArgsBundler.put(Boolean::class.java, this, isExistingUser, "isExistingUser")
        RouteArgsBundler.put(String::class.java, this, verifyCode, "verifyCode")
        RouteArgsBundler.put(Boolean::class.java, this, isShowLoginOption, "isShowLoginOption")
    }
}
