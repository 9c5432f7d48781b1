/*
 * What the member photo actions need from the member zone screen: its fragment and context, the camera permission
 * and image picker launchers, opening the camera and showing a message.
 */
package app.brivanor.v3

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

class PhotoPickerState(val fragment: BrivaNorFragmentV3) {
    val context: Context get() = fragment.requireContext()
    var cameraPermissionLauncher: ActivityResultLauncher<String>? = null
    var pickImagesLauncher: ActivityResultLauncher<Intent>? = null
    var cameraLauncher: ActivityResultLauncher<Void?>? = null

    fun openCamera() {
        cameraLauncher?.launch(null)
    }

    fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

/** The delete confirmation's positive button: deletes the member photo. */
class PhotoDeleteAction(private val state: PhotoPickerState) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        state.fragment.viewModel.deletePhoto()
    }
}
