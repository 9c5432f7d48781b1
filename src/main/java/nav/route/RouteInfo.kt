/*
 * Collects per-navigation state: an argument Bundle, queued result and activity callbacks, pending
 * fragment actions and interceptor configurations keyed by InterceptorKey.
 */
package nav.route

import android.os.Bundle
import com.torlanix.nineyirouter.airport.RouteInterceptor
import nav.action.ActivityAction
import nav.action.ResultAction
import nav.interceptor.InterceptorBuilder
import nav.key.InterceptorKey

class RouteInfo(i: Int = 0) {

	val requestCode = -1

	var routeArgs: Bundle? = null

	val callback: MemberBindCardFragmentConfig? = null

	val pendingActions = mutableListOf<BaseFragment.FragmentPendingAction>()

	val resultActions = mutableListOf<(ResultAction)-> Unit>()

	val activityActions = mutableListOf<(ActivityAction)-> Unit>()

	val interceptors = linkedMapOf<InterceptorKey<out RouteInterceptor>, Any?>()

	var bundle: Bundle?
		get() = routeArgs
		set(value) { routeArgs = value }

	internal fun addActivityAction(action: (ActivityAction)-> Unit) {
		activityActions.add(action)
	}
	fun activity(action: ActivityAction.() -> Unit) = addActivityAction(action)
	internal fun setRouteArgs(bundle: Bundle) {
		routeArgs = bundle
	}
	/**
	 * The lambda runs immediately, and the Bundle it returns replaces any earlier routeArgs.
	 */
	internal fun setRouteArgs(bundle : ()-> Bundle){
		routeArgs = bundle()
	}
	internal fun addResultAction(action : (ResultAction) -> Unit){
		resultActions.add(action)
	}
	/**
	 * The builder lambda configures a fresh InterceptorBuilder, and the resulting config is stored
	 * under interceptorKey. Adding the same key again replaces the config but keeps the key's
	 * first position in the linked map.
	 */
	fun addInterceptor(interceptorKey: InterceptorKey<out RouteInterceptor>, action: InterceptorBuilder.() -> Unit) {
		InterceptorBuilder(interceptorKey).apply(action).run {
			interceptors[interceptorKey] = config
		}
	}

	/**
	 * Equality and hashCode consider only requestCode, routeArgs and callback; the action lists
	 * and interceptors are ignored. Because requestCode is fixed at -1 and callback at null, two
	 * instances can differ only through routeArgs.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is RouteInfo) return false

		if (requestCode != other.requestCode) return false
		if (routeArgs != other.routeArgs) return false
		if (callback != other.callback) return false

		return true
	}

	override fun hashCode(): Int {
		var result = requestCode.hashCode()
		result = 31 * result + (routeArgs?.hashCode() ?: 0)
		result = 31 * result + (callback?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "RouteInfo(requestCode=$requestCode, routeArgs=$routeArgs, callback=$callback)"
	}

}
