/*
 * Describes the route for PayLaterDeclarationFragmentArgs, the args that
 * PayLaterDeclarationInfoWriter bundles. It has a fixed key and no interceptors.
 */
package app.router.routes

import app.router.provider.RouteProvider
import com.torlanix.base.router.args.PayLaterDeclarationFragmentArgs
import kotlin.reflect.KClass

object PayLaterDeclarationFragmentRoute : RouteProvider {
    override val argsClass: KClass<*> = PayLaterDeclarationFragmentArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
    override val key: String = "com.torlanix.base.router.args.PayLaterDeclarationFragment"
}
