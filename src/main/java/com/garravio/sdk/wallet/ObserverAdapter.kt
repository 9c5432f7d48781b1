/*
 * Wraps a Kotlin function as a LiveData Observer. Equality and hashing go through the wrapped
 * function, so two adapters around the same function instance compare equal, for example when an
 * observer is looked up for removal.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        this.function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) this.function == other.getFunctionDelegate() else false
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }
}
