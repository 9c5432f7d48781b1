/*
 * Lets any FragmentActivity open a fragment, with its bundle, on a chosen navigation stack through
 * Navigator2.
 */
package core

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui.NavigationStack
import app.ui.Navigator2

fun FragmentActivity.navigateTo(destination: Fragment, bundle: Bundle?, stack: NavigationStack) =
    Navigator2.navigate(this, destination, bundle, stack)
