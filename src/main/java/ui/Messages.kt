package ui

import android.view.View
import app.ui2.showSnackbarForResource

/** Shows a string resource in a snackbar on [view], in the error style when [isError]. */
fun showMessage(view: View, message: Int, isError: Boolean) {
    view.showSnackbarForResource(message, isError = isError)
}
