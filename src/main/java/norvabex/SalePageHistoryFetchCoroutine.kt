/*
 * Loads sale-page history through the view model's repository: prepare, fetch for the query,
 * record the result, then publish it to historyData. Failures are logged only when showError is
 * set.
 */
package norvabex

import kotlinx.coroutines.CoroutineScope
import errorlog.ErrorLogger

internal class SalePageHistoryFetchCoroutine(
    private val scope: CoroutineScope,
    private val showError: Boolean,
    private val viewModel: SalePageHistoryViewModel,
    private val query: String
) {

    suspend fun fetch() {
        try {
            viewModel.repo.prepare()

            viewModel
                .repo
                .getSalePageHistory(query)
                .also { result ->
                    viewModel.repo.updateHistory(result)
                    viewModel.historyData.value = result
                }
        } catch (throwable: Throwable) {
            if (showError) {
                ErrorLogger.log(throwable)
            }
        } finally {
            // Runs on success and on failure, so the loading flag never stays true after a fetch.
            viewModel.loading.value = false
        }
    }
}
