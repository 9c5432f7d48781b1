/*
 * Fills a route table scope with five registration objects. Each one is added either as an
 * activity entry or as a fragment entry.
 */
package app.router.routes

import app.router.dsl.RouteTableScope

object RouteTableBuilder : (RouteTableScope) -> Unit {

    override fun invoke(routeTable: RouteTableScope) {
        with(routeTable) {
            // Activity registrations go through addActivity and fragment ones through addFragment,
            // matching the kind of screen each one registers.
            addActivity(ShoppingCartActivityRegistration)
            addActivity(PromotionGiftCatalogActivityRegistration)
            addFragment(PayLaterDeclarationFragmentRegistration)
            addFragment(QuickCheckoutWebFragmentRegistration)
            addActivity(ShoppingCartV2ActivityRegistration)
        }
    }
}
