/*
 * When invoked, maps QuestionInsertFragment's fully qualified class name to QuestionInsertRoute in
 * the given registry.
 */
package app.router.routes

import com.torlanix.web.QuestionInsertFragment
import routing.NavigationRegistry

object QuestionInsertFragmentRegistration : (NavigationRegistry) -> Unit {
    override fun invoke(registry: NavigationRegistry) {
        registry.register(
            QuestionInsertFragment::class.java.name,
            QuestionInsertRoute,
        )
    }
}
