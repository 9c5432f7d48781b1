/*
 * What a page's renderers read about it: the page machine's context (its config once fetched) and
 * whether it is still loading. ScaffoldConfig tells DCScaffold whether its machine is ready.
 */
package unnamed

import com.quasatra.app.morpheus.machine.infra.page.PageContext

data class PageUiState(
    val pageContext: PageContext? = null,
    val isBusy: Boolean = true,
)

data class ScaffoldConfig(val isNotReady: Boolean)
