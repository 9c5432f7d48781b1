/*
 * Sets ResultScope.kind to the stored kind, which is the same effect as FragmentKindSetter.
 */
package app.router.routes

import fragment.ResultScope

class FragmentKindTagSetter(val kind: Int) : (ResultScope) -> Unit {
    override fun invoke(p1: ResultScope) {
        p1.kind = kind
    }
}
