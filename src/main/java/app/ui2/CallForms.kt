package app.ui2

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar

// The snackbar, keyboard and dialog helpers in the forms the turn-in screens' handlers call them:
// the view as the first argument with the flag of the defaults taken last ([defaults], which says
// which later arguments were left to their defaults), a snackbar's length, and a dialog whose action
// answers a value.

fun showSnackbar(view: View, message: String, isError: Boolean, defaults: Int) = view.showSnackbar(message, isError)

fun showSnackbarForResource(view: View, message: Int, isError: Boolean = false, defaults: Int = 0) =
    view.showSnackbarForResource(message, isError = isError)

fun hideKeyboard(view: View) = view.hideKeyboard()

/** A snackbar that stays long ([isLong]) or short; an error's is the app's error snackbar. */
fun View.showSnackbar(message: String, isError: Boolean = false, isLong: Boolean) =
    if (isError) showSnackbar(message, true) else Snackbar.make(this, message, if (isLong) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT).show()

fun View.showSnackbarForResource(messageResId: Int, isError: Boolean = false, isLong: Boolean) =
    showSnackbar(resources.getString(messageResId), isError, isLong)

/** The confirm dialog whose accept runs [actionName] (a value it answers is not used). */
@JvmName("showConfirmDialogForValue")
fun Context.showConfirmDialog(titleRes: Int, messageRes: Int, actionName: () -> Any) =
    showConfirmDialog(titleRes, messageRes) { actionName() }
