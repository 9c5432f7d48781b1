/*
 * Adapts a Kotlin lambda to a LiveData Observer, with equality and hashCode taken from the wrapped
 * lambda.
 */
package app.hotsale.ranking

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverAdapter(
    private val function: (Any) -> Unit
) : FunctionAdapter, Observer<Any> {
    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal to any observer that is also a FunctionAdapter wrapping an equal function.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(value: Any) {
        function.invoke(value)
    }

}
