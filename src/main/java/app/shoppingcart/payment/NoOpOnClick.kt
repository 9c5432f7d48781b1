/*
 * Click handler that ignores the channel; share its single instance.
 */
package app.shoppingcart.payment

import com.torlanix.data.model.shoppingcart.v4.ChannelSettingDetail

class NoOpOnClick : (ChannelSettingDetail) -> Unit {
    override fun invoke(it: ChannelSettingDetail) = Unit

    companion object {
        val instance = NoOpOnClick()
    }
}
