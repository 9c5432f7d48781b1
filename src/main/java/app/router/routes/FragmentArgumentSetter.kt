/*
 * A ResultAction callback that copies its constructor value into the action's requestCode whenever
 * it is invoked.
 */
package app.router.routes

import fragmentresult.ResultAction

class FragmentArgumentSetter(val value: Int) :
    (ResultAction) -> Unit {
    override fun invoke(resultAction: ResultAction) {
        resultAction.requestCode = value
    }

}
