/*
 * A read-only property delegate over a Lazy: the value is made on the first read.
 */
package delegate

import kotlin.reflect.KProperty

class LazyDelegate<T>(private val lazy: Lazy<T>) {
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = lazy.value
}
