package main

import androidx.lifecycle.ViewModel

/** State of MainActivity that outlives its views: whether back was pressed once on a top-level screen. */
class AppLevelViewModel : ViewModel() {
    var backPressedOnce: Boolean = false
}
