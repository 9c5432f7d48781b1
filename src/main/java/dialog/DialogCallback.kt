/*
 * The cancel button's callback of a confirm dialog: the dialog closes and nothing else happens.
 */
package dialog

import android.content.DialogInterface

open class DialogCallback : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = Unit
}
