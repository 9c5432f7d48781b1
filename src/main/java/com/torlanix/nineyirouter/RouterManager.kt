/*
 * The router under the name that some screens call it by: build(key) is Router.build(key).
 */
package com.torlanix.nineyirouter

class RouterManager private constructor() {
    fun build(key: String): RouteMeta = Router.build(key)

    companion object {
        @JvmStatic
        val instance = RouterManager()
    }
}
