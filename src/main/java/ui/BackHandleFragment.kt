package ui

/** A fragment that handles back presses itself; onBackPressed returns whether it took the press. */
interface BackHandleFragment {
    fun onBackPressed(): Boolean
}
