/*
 * A result action that copies the kind it was built with onto a ResultScope.
 */
package app.router.routes

import fragment.ResultScope

class FragmentKindSetter(val kind: Int) : (ResultScope) -> Unit {
    override fun invoke(p1: ResultScope) {
        p1.kind = kind
    }
}
