/*
 * Suspend function value that runs one product fetch, posts the result to the view model's live
 * data, then clears the loading flag.
 */
package productfilter

import kotlinx.coroutines.CoroutineScope
import logging.ErrorLogger

class ProductFetchCoroutine(
    private val logErrors: Boolean,
    private val viewModel: BindingFavoriteLocationFragmentConfig
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // A null state posts an empty list rather than null.
            viewModel.resultLiveData.postValue(viewModel.state?.fetch() ?: emptyList())
        } catch (e: Throwable) {
            // Failures are logged only when logErrors is set, and nothing is posted to
            // resultLiveData in that case.
            if (logErrors) ErrorLogger.log(e)
        } finally {
            // The loading flag is cleared whether the fetch succeeded or not
            viewModel.loading.postValue(false)
        }
    }
}
