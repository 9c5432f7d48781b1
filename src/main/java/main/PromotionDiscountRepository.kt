package main

/** Run 2 s after the first back press on a top-level screen: a later press no longer leaves the app. */
class PromotionDiscountRepository(private val appLevelViewModel: AppLevelViewModel) : Runnable {
    override fun run() {
        appLevelViewModel.backPressedOnce = false
    }
}
