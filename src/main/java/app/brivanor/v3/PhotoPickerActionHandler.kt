/*
 * Builds the handler for member photo actions. Camera checks the camera permission and either
 * shows a rationale dialog, requests the permission, or opens the camera. Album launches an image
 * picker, and Delete asks for confirmation before deleting.
 */
package app.brivanor.v3

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import callback.ClickCallback
import com.torlanix.base.config.AppConfig
import com.torlanix.base.views.dialog.AlertDialogFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import dialog.DialogHelper
import handler.ButtonHandler
import app.cms.DismissListener
import resources.R

// 會員相片事件轉發 (行為參數存放於PhotoPickerState)
internal inline fun PhotoPickerActionHandler(fragment: BrivaNorFragmentV3) = fun(
    type: PhotoSourceOption
) {
    // The state is read on every call, so the current context and launchers are always the ones
    // used.
    val state = fragment.photoPickerState.value
    // This shadows the parameter, so the state's fragment supplies the activity for permission
    // checks and dialogs.
    val fragment = state.fragment
    val context = state.context

    when (type) {
        PhotoSourceOption.Camera -> {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // When a rationale should be shown, an explanatory dialog appears instead of the
                // permission request.
                if (ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), Manifest.permission.CAMERA)) {
                    DialogHelper.show(
                        context,
                        context.getString(R.string.camera_permission_allow_dialog_title),
                        context.getString(R.string.member_zone_request_camera_permission_message, AppConfig.appName.value),
                        ClickCallback(state, 2),
                        context.getString(R.string.camera_permission_allow_dialog_btn),
                        DismissListener(1)
                    )
                } else {
                    // If the launcher is null, the safe call means nothing happens.
                    state.cameraPermissionLauncher?.launch(Manifest.permission.CAMERA)
                }
            } else {
                // If the permission is already granted, the camera opens directly without any
                // dialog.
                state.openCamera()
            }
        }
        PhotoSourceOption.Gallery -> {
            try {
                // Android 13 and newer use the system photo picker action, and older versions use
                // ACTION_PICK limited to images.
                val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    Intent(MediaStore.ACTION_PICK_IMAGES)
                } else {
                    Intent(Intent.ACTION_PICK).apply { this.type = "image/*" }
                }
                // Any exception from launching, such as no app able to handle the intent, shows a
                // no-gallery message instead.
                state.pickImagesLauncher?.launch(intent)
            } catch (e: Exception) {
                state.showMessage(context.getString(R.string.member_zone_no_gallery_message))
            }
        }
        PhotoSourceOption.Delete -> {
            // Deletion happens only through PhotoDeleteAction on the positive button. The cancel
            // button just gets a ButtonHandler.
            AlertDialogFragment.Builder(fragment.requireActivity()).apply {
                title = context.getString(R.string.member_zone_delete_photo_confirm_title)
                setPositiveButton(R.string.ok, PhotoDeleteAction(state))
                negativeButtonText = context.getString(R.string.cancel)
                negativeButtonListener = ButtonHandler()
                cancelable = false
            }
                .show()
        }
        else -> Unit
    }
}
