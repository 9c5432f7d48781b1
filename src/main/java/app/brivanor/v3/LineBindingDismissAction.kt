/*
 * Zero-argument callback that dismisses the held line-binding entry dialog fragment.
 */
package app.brivanor.v3

import com.torlanix.brivanor.linebind.LineBindingEntryDialogFragment

class LineBindingDismissAction(
    private val fragment: LineBindingEntryDialogFragment,
) : () -> Unit
 {
     override fun invoke() {
         fragment.dismiss()
     }
 }
