/*
 * An activity's route args object, made from its intent extras when first read: each constructor parameter takes
 * the extra of its name; a missing optional one keeps its default.
 */
package navargs

import android.os.Bundle
import kotlin.reflect.KClass
import kotlin.reflect.full.primaryConstructor

class ActivityArgsLazy<T : Any>(private val argsClass: KClass<T>, private val extras: () -> Bundle?) : Lazy<T> {
    private var args: T? = null

    override val value: T
        get() = args ?: create().also { args = it }

    override fun isInitialized(): Boolean = args != null

    @Suppress("DEPRECATION")
    private fun create(): T {
        val bundle = extras() ?: Bundle()
        val constructor = checkNotNull(argsClass.primaryConstructor) { "$argsClass has no constructor" }
        return constructor.callBy(
            constructor.parameters.filter { bundle.containsKey(it.name) || !it.isOptional }.associateWith { bundle.get(it.name) }
        )
    }
}
