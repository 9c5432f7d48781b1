/*
 * Gathers every screen registration into one RouteDestinationBuilder. Each registration object is
 * a function that takes a NavigationRegistry, and this object passes it to either registerFragment
 * or registerActivity. The method chosen matches the kind of screen being registered: for example,
 * PayPromotionWebViewFragmentRegistration goes to registerFragment and
 * ProductPageActivityRegistration goes to registerActivity. All calls go to the same builder, in
 * the order they are written.
 */
package app.router.routes

import routing.RouteDestinationBuilder

object RouteRegistrar : (RouteDestinationBuilder) -> Unit {
    override fun invoke(builder: RouteDestinationBuilder) {
        // Inside run, builder is the receiver, so each unqualified registerFragment or
        // registerActivity call below goes to it.
        builder.run {
            registerFragment(MyTradesOrderDetailFragmentRegister)
            registerFragment(MyLocationBooksFragmentRegistration)
            registerFragment(ShoppingGuideFragmentRegistration)
            registerFragment(regularOrderRoute)
            registerFragment(SalePageListFragmentRegistration)
            registerActivity(ScanResultActivityRegistration)
            registerActivity(StandardScanResultActivityRegistration)
            registerActivity(BarcodeScannerActivityRegistration)
            // RewardPointTabFragmentRegistration registers a fragment class, which is why it goes
            // through registerFragment and not registerActivity.
            registerFragment(RewardPointTabFragmentRegistration)
            registerFragment(RegularOrderInstructionFragmentRegistration)
            registerFragment(PayPromotionWebViewFragmentRegistration)
            // This maps ProductPageActivity to ProductPageActivityRoute, which also carries enter
            // and exit animation resources.
            registerActivity(ProductPageActivityRegistration)
            registerActivity(ProductSpecChartWebActivityRegistration)
            registerActivity(NavigationPageActivityRegistration)
            registerFragment(AccumulativeConsumptionWebFragmentRegistration)
            registerFragment(BrivaNorFragmentRegistration)
            registerFragment(MemberLevelWebFragmentRegistration)
            registerActivity(MemberCardManagerActivityRegistration)
            registerFragment(MemberBindCardFragmentRegistration)
            registerFragment(ForgetMemberCardFragmentRegister)
            registerFragment(VerifyCodeFragmentRegister)
            registerFragment(ForgottenMemberCardBindFragmentRegister)
            registerFragment(MemberCardPrivacyPolicyFragmentRegister)
            registerActivity(brivaNorSettingRoute)
            registerFragment(pointSwapRelayWebRoute)
            registerFragment(virtualProductWebViewRoute)
            registerActivity(MemberLoyaltyPointActivityRegistration)
            registerActivity(WalletWelcomeActivityRegistration)
            registerFragment(CateringReservationDetailFragmentRegistration)
            registerFragment(MyInvoiceDetailFragmentRegistration)
            registerFragment(MyTradesOrderFragmentRegistration)
            registerActivity(LiveBuyWebActivityRegistration)
            registerActivity(AddOnsDetailWebActivityRegistration)
            registerActivity(AddOnsExtraPurchaseListWebActivityRegistration)
            // Each web activity registration here links one activity class name to its route
            // object. For example, SalePageBundleWebActivity is linked to SalePageBundleWebRoute.
            registerActivity(SalePageBundleWebActivityRegistration)
            registerActivity(LegacyDcWebViewRegistration)
            registerFragment(StampPointPageWebFragmentRegistration)
            registerFragment(QuestionInsertFragmentRegistration)
            registerFragment(MyTradesOrderDetailV2FragmentRegistration)
            registerActivity(WebViewContentActivityRegistration)
            registerFragment(FeverSocialWebFragmentRegistration)
            registerFragment(BindingFavoriteLocationFragmentRegistration)
            registerFragment(TradesHistoryWebFragmentRegister)
            registerFragment(LocationRefereeListFragmentRegister)
            registerActivity(MainActivityRegister)
            registerActivity(ContentFragmentHolderActivityRegister)
            registerFragment(brandListRoute)
            registerFragment(o2OLocationListRoute)
            registerFragment(StoreStockQueryFragmentRegistration)
            registerFragment(StoreStockQueryResultFragmentRegistration)
            registerFragment(InviteCodeFragmentRegistration)
            registerFragment(StaffBoardListFragmentRegistration)
            registerActivity(QuasaTraActivityRegistration)
        }
    }
}
