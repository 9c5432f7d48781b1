/*
 * A result action that writes a fixed request code onto a ResultAction.
 * PayLaterDeclarationInfoWriter passes its page index here.
 */
package app.router.routes

import app.router.fragment.ResultAction

class FragmentRequestCodeSetter(private val requestCode: Int) : (ResultAction) -> Unit {
    override fun invoke(resultAction: ResultAction) {
        resultAction.requestCode = requestCode
    }
}
