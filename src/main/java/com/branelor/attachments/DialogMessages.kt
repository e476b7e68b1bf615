package com.branelor.attachments

import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import app.ui2.showSnackbarForResource

/**
 * Shows [message] over the sheet in the app's error or success colours. The sheet's own window
 * is used while it shows, so the message is not hidden behind it; otherwise the activity's.
 */
fun DialogFragment.showToast(@StringRes message: Int, style: ToastStyle) {
    val view = dialog?.window?.decorView ?: activity?.window?.decorView ?: return
    view.showSnackbarForResource(message, isError = style == ToastStyle.ERROR)
}
