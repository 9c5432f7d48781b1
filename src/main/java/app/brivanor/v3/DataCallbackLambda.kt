/*
 * Forwards member zone data to the owner's callback, if one is set at call time.
 */
package app.brivanor.v3

import z9.BrivaNorData

class DataCallbackLambda(
        private val owner: GridContentLambda
) : (BrivaNorData) -> Unit {

    override fun invoke(data: BrivaNorData) {
        owner.callback?.invoke(data)
    }
}
