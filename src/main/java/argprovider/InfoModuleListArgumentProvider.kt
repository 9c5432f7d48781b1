/*
 * The args of the info module list screen, built into a Bundle.
 */
package argprovider

import android.os.Bundle

class InfoModuleListArgumentProvider {
    class Builder {
        val bundle: Bundle = Bundle()
    }
}
