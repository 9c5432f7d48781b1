package com.torlanix

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a function into the Observer interface. ex: liveData.observe(this, f)
 *
 * @param function function called by onChanged.
 */
class ObserverFunctionAdapter(private val function: Function1<Any?, Unit?>) : Observer<Any?>,
    FunctionAdapter {


    override fun onChanged(t: Any?) {
        function(t)
    }

    /**
     * Equality depends only on the wrapped function, so two adapters around the same function
     * compare equal, and hashCode follows the function so that equal adapters hash alike.
     */
    override fun equals(other: Any?): Boolean {
        return (other is Observer<*>) && other is FunctionAdapter &&
                function == other.functionDelegate
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
