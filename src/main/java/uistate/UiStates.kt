/*
 * Two flag holders: whether loading is underway, and whether progress shows.
 */
package uistate

data class LoadingState(val isLoading: Boolean)

data class ProgressState(val isShowing: Boolean)
