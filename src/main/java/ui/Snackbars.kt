package ui

import android.view.View
import app.ui2.showSnackbarForResource
import app.ui2.showSnackbar as showAppSnackbar

/** Shows [message] in a snackbar on this view, in the error style when [isError]. */
fun View.showSnackbar(message: String, isError: Boolean) = showAppSnackbar(message, isError)

/** Shows the string resource [message] in a snackbar on this view, in the error style when [isError]. */
fun View.showSnackbar(message: Int, isError: Boolean) = showSnackbarForResource(message, isError)
