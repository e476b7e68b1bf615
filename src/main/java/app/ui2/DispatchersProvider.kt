package app.ui2

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers handed to repositories and view models, so that a test can tell which
 * work runs where. The type is the number the components build it with.
 */
class DispatchersProvider(val type: Int) {
    val main: CoroutineDispatcher get() = Dispatchers.Main
    val io: CoroutineDispatcher get() = Dispatchers.IO
    val default: CoroutineDispatcher get() = Dispatchers.Default

    companion object {
        /** The settings of an initials drawable (view.compat.ViewCompat.loadInitialsImage). */
        fun toastBuilder(): app.ui.listeners2.ToastBuilder = UiSupport.textDrawableBuilder()

        /**
         * A snackbar over [view]: its [title] over [message], with [icon] beside them, in the given
         * colors; shown for long when [long]. With an [actionText], that action runs [onAction].
         */
        fun createSnackbar(
            view: View,
            message: String,
            actionText: String?,
            @DrawableRes icon: Int,
            @ColorInt backgroundColor: Int,
            @ColorInt textColor: Int,
            long: Boolean,
            title: String,
            onAction: () -> Any,
        ): Snackbar? {
            val snackbar = Snackbar.make(view, "$title\n$message", if (long) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT)
            snackbar.setBackgroundTint(backgroundColor)
            snackbar.setTextColor(textColor)
            snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.apply {
                maxLines = 4
                setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
            }
            if (actionText != null) snackbar.setAction(actionText) { onAction() }
            return snackbar
        }
    }
}
