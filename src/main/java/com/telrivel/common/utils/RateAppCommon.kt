package com.telrivel.common.utils

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.telrivel.common.R

/**
 * "Rate the app" dialog. The app supplies the title and message; "rate" opens the store page,
 * "later" just closes, "never" also remembers not to ask again.
 */
abstract class RateAppCommon : DialogFragment() {

    abstract val title: Int
    abstract val message: Int

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        return AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.common_rate_now) { _, _ -> openMarket(context) }
                .setNeutralButton(R.string.common_rate_later, null)
                .setNegativeButton(R.string.common_rate_never) { _, _ ->
                    context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_NEVER, true).apply()
                }
                .create()
    }

    private fun openMarket(context: Context) {
        val packageName = context.packageName
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    companion object {
        private const val PREFS_NAME = "rate_app"
        private const val KEY_NEVER = "never"

        /** True once the user chose "never". */
        @JvmStatic
        fun isDeclined(context: Context): Boolean =
                context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_NEVER, false)
    }
}
