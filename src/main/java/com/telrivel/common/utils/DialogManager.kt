package com.telrivel.common.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.telrivel.common.R
import org.joda.time.DateTime

/**
 * Simple alert dialogs shown over the given activity.
 */
class DialogManager(private val activity: Activity) {

    /**
     * Explains why a permission is needed and offers to open the app's system settings.
     */
    fun showPermissionsDialog(messageRes: Int) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
                .setTitle(R.string.common_permissions_title)
                .setMessage(messageRes)
                .setPositiveButton(R.string.common_settings) { _, _ ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.packageName, null))
                    activity.startActivity(intent)
                }
                .setNegativeButton(R.string.common_cancel, null)
                .show()
    }

    /** A message with an OK button. */
    fun showMessageDialog(messageRes: Int) {
        showMessageDialog(activity.getString(messageRes))
    }

    /** A message with an OK button; nothing is shown for empty text. */
    fun showMessageDialog(message: String?) {
        if (message.isNullOrEmpty() || activity.isFinishing) return
        AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.common_ok, null)
                .show()
    }

    /** A date picker opened on [date] that offers no day after today; [onPicked] gets the chosen day. */
    fun showDatePickerDialog(date: DateTime, onPicked: (DateTime) -> Unit) {
        if (activity.isFinishing) return
        val dialog = DatePickerDialog(activity, { _, year, month, day -> onPicked(date.withDate(year, month + 1, day)) },
                date.year, date.monthOfYear - 1, date.dayOfMonth)
        dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.show()
    }
}
