/*
 * Dialog click listener that chooses its action only from the integer type set at construction,
 * and casts the owner fragment to the class that type expects. Type 0 reloads the member zone,
 * type 1 sends the user to login, and any other type tells the quick checkout popup to do nothing.
 */
package app.brivanor.v3

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.module.shoppingcart.ui.quickcheckout.OrderInfoPopupResult
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import com.torlanix.nineyirouter.Router as TorlaNixRouter
import kotlinx.coroutines.launch
import nav.route.RouteIds as Route

class DialogClickListener(
    private val owner: Fragment,
    private val type: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int,
    ) {
        // If owner and type do not match, the cast throws ClassCastException; type 0 with a
        // LoginChecksumFragment owner is one example.
        when(type) {
            0 -> {
                (owner as BrivaNorFragmentV3).let { fragment ->
                    with(
                        fragment.viewModel,
                    ) {
                        // Inside launch, this is the coroutine scope, while this@with hands the
                        // fragment's view model to the load coroutine.
                        viewModelScope.launch {
                            BrivaNorLoadCoroutine(
                                true,
                                null,
                                this@with,
                            ).invoke(
                                this,
                            )
                        }
                    }
                }
            }

            1 -> {
                (owner as LoginChecksumFragment ).let { fragment ->
                    with(
                        fragment,
                    ) {
                        // The dialog is dismissed first, then the login main route is configured
                        // by the fragment and navigated to from its activity.
                        dialog?.dismiss()
                        TorlaNixRouter.Companion.build(Route.routingLoginMainFragment).also {
                            configureLoginRoute(it)
                        }.navigate(this.activity, null)
                    }
                }
            }

            else -> {
                (owner as QuickCheckoutOrderInfoPopup ).let { fragment ->
                    with(
                        fragment,
                    ) {
                        // Every type other than 0 or 1 ends here and tells the popup to take no
                        // action.
                        handleAction(OrderInfoPopupResult.Action.Nothing)
                    }
                }
            }
        }
    }
}
