/*
 * Holds the arguments that a screen was opened with.
 */
package arguments

import android.os.Bundle

class ArgumentsHolder {
    var bundle: Bundle = Bundle()
}
