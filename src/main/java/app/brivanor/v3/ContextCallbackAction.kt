/*
 * Lets a plain no-argument callback be passed wherever a (Context) -> Unit is expected.
 */
package app.brivanor.v3

import android.content.Context

/**
 * 無入參 context 回調：忽略 context，直接呼叫 callback。
 */
class ContextCallbackAction(val callback: () -> Unit) : (Context) -> Unit {
    override fun invoke(context: Context) = callback()
}
