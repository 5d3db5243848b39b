package com.telrivel.common.utils

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.tbruyelle.rxpermissions2.RxPermissions
import com.telrivel.common.R
import timber.log.Timber
import java.io.File
import java.io.IOException

/**
 * Asks for runtime permissions before photo, location and screenshot actions. A refusal of
 * camera or storage access shows the permissions dialog.
 */
class PermissionRequestUtils(
        private val activity: Activity,
        private val rxPermissions: RxPermissions,
        private val prefs: SharedPrefersUtils,
        private val dialogManager: DialogManager
) {

    interface OnPermissionsGranted {
        fun onGranted()
        fun onDenied()
    }

    interface OnTakeScreenshotClickListener {
        fun onTakeScreenshot()
    }

    /**
     * Lets the user take a photo with the camera (result code [REQUEST_CAMERA]; the file's uri and
     * path are kept in prefs photoUri/photoPath) or pick one from the gallery ([REQUEST_GALLERY]).
     * The results arrive in the activity's onActivityResult.
     */
    fun showPhotoDialog(fileProviderPath: String) {
        val items = arrayOf(activity.getString(R.string.common_photo_camera), activity.getString(R.string.common_photo_gallery))
        AlertDialog.Builder(activity)
                .setTitle(R.string.common_photo_dialog_title)
                .setItems(items) { _, which -> if (which == 0) openCamera(fileProviderPath) else openGallery() }
                .setNegativeButton(R.string.common_cancel, null)
                .show()
    }

    private fun openCamera(fileProviderPath: String) {
        rxPermissions.request(Manifest.permission.CAMERA).subscribe({ granted ->
            if (!granted) {
                dialogManager.showPermissionsDialog(R.string.common_permissions_camera_message)
                return@subscribe
            }
            val file = try {
                File.createTempFile("IMG_${System.currentTimeMillis()}_", ".jpg",
                        activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES))
            } catch (e: IOException) {
                Timber.e(e)
                return@subscribe
            }
            val uri = FileProvider.getUriForFile(activity, fileProviderPath, file)
            prefs.photoUri = uri.toString()
            prefs.photoPath = file.absolutePath
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            activity.startActivityForResult(intent, REQUEST_CAMERA)
        }, { Timber.e(it) })
    }

    private fun openGallery() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        activity.startActivityForResult(intent, REQUEST_GALLERY)
    }

    /** Asks for fine and coarse location, then calls onGranted or onDenied. */
    fun locationPermissionsGranted(callback: OnPermissionsGranted) {
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe({ granted -> if (granted) callback.onGranted() else callback.onDenied() },
                        { Timber.e(it); callback.onDenied() })
    }

    /** Asks for storage access; the listener runs only when it is granted. */
    fun takeScreenshot(listener: OnTakeScreenshotClickListener) {
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe({ granted ->
                    if (granted) listener.onTakeScreenshot()
                    else dialogManager.showPermissionsDialog(R.string.common_permissions_storage_message)
                }, { Timber.e(it) })
    }

    companion object {
        const val REQUEST_CAMERA = 10001
        const val REQUEST_GALLERY = 10002
    }
}
