package app.ui.view

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import couponres.IdRes2
import couponres.LayoutRes
import util.ViewLazies.bind as bindView

/**
 * A vertical LinearLayout that inflates the coupon exchange entry layout into itself and shows or
 * hides it by setting the inner layout's visibility. The redeem text and the arrow both open the
 * coupon point exchange list through kind 0 of the two click listeners, which cast this view back
 * as their owner.
 */
class CouponExchangeEntry @JvmOverloads constructor(
    context: Activity,
) : LinearLayout(context, null, 0), ExchangeEntryView {

    @JvmField
    var presenter: ExchangePresenter? = null

    private val layout: LinearLayout by bindView(IdRes2.coupon_exchange_entry_layout, this)

    private val gotoRedeemView: TextView by bindView(IdRes2.coupon_exchange_entry_goto_redeem, this)

    private val exchangeArrowView: TextView by bindView(IdRes2.exchange_entry_arrow, this)

    init {
        orientation = VERTICAL
        inflate(context, LayoutRes.coupon_exchange_entry, this)

        // The layout is inflated before this, so the lazy bindView lookups can find these child
        // views.
        gotoRedeemView.setOnClickListener(SwitchClickListener(this, 0))
        exchangeArrowView.setOnClickListener(ActionClickListener(this, 0))
    }

    override fun setPresenter(presenter: ExchangePresenter) {
        this.presenter = presenter
    }

    override fun show() {
        layout.visibility = VISIBLE
    }

    override fun hide() {
        layout.visibility = GONE
    }
}
