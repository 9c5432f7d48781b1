/*
 * Adds one fragment to a container of an activity.
 */
package transaction

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class FragmentTransactionBuilder {
    var fragment: Fragment? = null
    var containerId: Int = 0

    fun commit(activity: FragmentActivity) {
        activity.supportFragmentManager.beginTransaction().add(containerId, fragment!!).commit()
    }
}
