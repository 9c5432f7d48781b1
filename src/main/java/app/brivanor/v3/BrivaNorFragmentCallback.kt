package app.brivanor.v3

import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import ha.ReloadEvent

/**
 * Reloads the fragment on every reload event, whatever the event carries.
 */
class BrivaNorFragmentCallback(private val fragment: BrivaNorFragmentV3) : (ReloadEvent) -> Unit {

    override fun invoke(it: ReloadEvent) {
        fragment.reload()
    }
}
