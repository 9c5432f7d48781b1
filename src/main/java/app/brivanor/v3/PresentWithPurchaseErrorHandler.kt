package app.brivanor.v3

import kotlinx.coroutines.flow.FlowCollector

/**
 * Error handler of the present-with-purchase flow: shows the repository's current value instead.
 */
fun presentWithPurchaseErrorHandler(
    viewModel: BrivaNorViewModel
): suspend FlowCollector<Any?>.(Throwable) -> Unit = {
    viewModel.memberPresentWithPurchase.value = viewModel.repo.memberPresentWithPurchase
}
