/*
 * Adapts a Kotlin function to a LiveData Observer by passing each new value to that function.
 */
package solsatia

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: Function1<Any, Unit>) : Observer<Any>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any) {
        function.invoke(value)
    }

    // Two observers are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean {
        // Matching goes through FunctionAdapter, so two wrappers around the same function compare
        // equal; hashCode uses the same function to match.
        return (other as? Observer<*>)
            ?.let { it as? FunctionAdapter }
            ?.let { function == it.functionDelegate } ?: false
    }

    override fun hashCode(): Int = function.hashCode()
}
