/*
 * Suspend function value that loads more products for a keyword by passing the currently posted
 * list to fetchMore and posting whatever it returns.
 */
package productfilter

import kotlinx.coroutines.CoroutineScope
import logging.ErrorLogger

class ProductFetchMoreCoroutine(
    private val logErrors: Boolean,
    private val viewModel: BindingFavoriteLocationFragmentConfig,
    private val keyword: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Unlike the first fetch, a null state posts null here, while a null current value is
            // passed to fetchMore as an empty list.
            viewModel.resultLiveData.postValue(
                viewModel.state?.fetchMore(
                    keyword,
                    viewModel.resultLiveData.value ?: emptyList()
                )
            )
        } catch (e: Throwable) {
            if (logErrors) ErrorLogger.log(e)
        } finally {
            // The loading flag is cleared whether the fetch succeeded or not
            viewModel.loading.postValue(false)
        }
    }
}
