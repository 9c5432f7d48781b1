/*
 * What an add-to-cart button was set up with, shared by the button and its presenter.
 */
package addtocart

import productinfo.AdditionalInfo

class AddShoppingCartState {
    var enablePromotionPrice = false
    var additionalInfo: AdditionalInfo? = null
    val memberCollectionIds = ArrayList<String>()

    /** The sale page that the last click acted on. */
    val salePage = SelectedSalePage()

    class SelectedSalePage {
        var salePageId = 0
    }
}
