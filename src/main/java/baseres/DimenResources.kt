/*
 * Ids of the shared dimensions that the category screens read.
 */
package baseres

import app.R

object DimenResources {
    @JvmField val xsmall_space = R.dimen.xsmall_space
}
