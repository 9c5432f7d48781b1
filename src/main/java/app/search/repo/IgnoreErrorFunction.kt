/*
 * Returning List<Nothing> lets this one object stand in for any List<T> fallback.
 */
package app.search.repo

/**
 * Falls back to an empty list on any error.
 */
object IgnoreErrorFunction : (Throwable) -> List<Nothing> {
    override fun invoke(throwable: Throwable): List<Nothing> = emptyList()
}
