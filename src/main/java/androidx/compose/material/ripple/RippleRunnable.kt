/*
 * Defers one of two actions until run() is called, and the kind fixed at construction decides how
 * target is cast.
 */
package androidx.compose.material.ripple

import callbacks.CallbackOwner

/**
 * A [Runnable] whose action depends on [kind]: 0 runs the [RippleHostView] action on [target],
 * any other value invokes the callback held by a [CallbackOwner] in [target].
 */
class RippleRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    override fun run() {
        // If target does not match its kind, the cast throws ClassCastException only when run()
        // executes, not at construction.
        when (kind) {
            0 -> RippleHostView.a(target as RippleHostView)
            else -> (target as CallbackOwner).callback.invoke()
        }
    }
}
