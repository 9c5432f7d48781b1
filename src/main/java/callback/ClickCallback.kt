package callback

import android.Manifest
import android.content.DialogInterface
import app.brivanor.v3.PhotoPickerState

/** A dialog button of the member photo actions; kind 2 asks for the camera permission. */
class ClickCallback(private val state: PhotoPickerState, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (kind == 2) state.cameraPermissionLauncher?.launch(Manifest.permission.CAMERA)
    }
}
