/*
 * Builds a no-argument action that reloads the given fragment and returns Unit.
 */
package app.brivanor.v3

import com.torlanix.brivanor.v3.BrivaNorFragmentV3

internal inline fun FragmentActionLambda(fragment: BrivaNorFragmentV3) = {
    BrivaNorFragmentV3.reload(fragment)
    Unit
}
