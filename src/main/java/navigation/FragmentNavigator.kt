package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Puts fragment into the container containerId of an activity, replacing what was there. */
class FragmentNavigator {
    var fragment: Fragment? = null
    var containerId: Int = 0

    fun commit(activity: FragmentActivity) {
        activity.supportFragmentManager.beginTransaction()
            .replace(containerId, checkNotNull(fragment) { "no fragment to show" })
            .commit()
    }
}
