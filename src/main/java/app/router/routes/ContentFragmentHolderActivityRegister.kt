/*
 * Registers ContentFragmentHolderActivity by qualified class name against
 * ContentFragmentHolderActivityRoute on the given registry.
 */
package app.router.routes

import com.torlanix.ContentFragmentHolderActivity
import navigation.NavigationRegistry

object ContentFragmentHolderActivityRegister : (NavigationRegistry) -> Unit {
    override fun invoke(p1: NavigationRegistry) {
        p1.register(ContentFragmentHolderActivity::class.java.name, ContentFragmentHolderActivityRoute)
    }
}
