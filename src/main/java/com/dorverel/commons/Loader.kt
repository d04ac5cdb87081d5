package com.dorverel.commons

import android.app.ProgressDialog
import android.content.Context

/**
 * At most one loader shows at a time: showing another dismisses the one before.
 */
object Loader {
    private var dialog: ProgressDialog? = null

    fun showLoader(context: Context) {
        hideLoader()
        dialog = ProgressDialog(context).apply {
            setCancelable(false)
            show()
        }
    }

    fun hideLoader() {
        dialog?.dismiss()
        dialog = null
    }
}
