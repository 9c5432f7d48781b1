/*
 * Adapts a plain function to LiveData's Observer interface. onChanged only calls the function, and
 * FunctionAdapter exposes the function so that equality and hashing are decided by the wrapped
 * function rather than by the wrapper instance.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards to a function and compares equal to any observer wrapping the same function
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The other object must be both an Observer and a FunctionAdapter; anything else is
        // unequal even if it wraps the same function.
        if (other == null || other !is Observer<*> || other !is FunctionAdapter) return false
        return function == other.functionDelegate
    }

    /**
     * Derived from the same function that equals compares, so equal wrappers always hash alike.
     */
    override fun hashCode(): Int = function.hashCode()
    override fun getFunctionDelegate(): Function<*> = function
}
