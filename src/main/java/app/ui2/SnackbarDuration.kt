package app.ui2

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * The message [messageResId] as a confirmation snackbar, shown for a long time when [longDuration]
 * is set, else for a short one.
 */
fun View.showSnackbarForResource(messageResId: Int, longDuration: Boolean) {
    UiSupport.makeSnackbar(
        snackbarView = this,
        snackbarMessage = resources.getString(messageResId),
        snackbarActionListener = null,
        snackbarActionIconRes = R.drawable.ic_info_24px,
        snackbarBackgroundColor = context.resolveThemeColor(R.attr.colorSuccess),
        snackbarTextColor = context.resolveThemeColor(R.attr.colorOnSuccess),
        isApiReq = false
    )?.apply { duration = if (longDuration) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT }?.show()
}
