/*
 * Describes the question insert route with three things: its string key, the argument class it
 * expects, and a list that names the login interceptor by class name.
 */
package app.router.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.QuestionInsertFragmentArgs
import kotlin.reflect.KClass
import routing.RouteProvider

internal object QuestionInsertRoute : RouteProvider {
    override fun getKey(): String {
        return "com.torlanix.base.router.args.QuestionInsert"
    }

    override fun getArgsClass(): KClass<*> = QuestionInsertFragmentArgs::class

    /**
     * A fresh list is built on each call.
     */
    override fun getInterceptors(): ArrayList<String> = arrayListOf<String>().apply {
        add(LoginInterceptor::class.java.name)
    }
}
