/*
 * Bridges a Compose host and an AndroidViewHolder, with the behaviour chosen by kind. Kind 0
 * expects a MotionEvent. Pointer actions go to the holder's touch dispatch, and all other actions,
 * such as hover or scroll, go to generic-motion dispatch. The dispatch result is returned. Any
 * other kind registers a callback bound to the given AndroidComposeView and the holder, then
 * clears the holder's child views and returns Unit.
 */
package app.ui.interop

import android.view.MotionEvent
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.ComposeViewCallback
import androidx.compose.ui.viewinterop.AndroidViewHolder
import androidx.compose.ui.viewinterop.ViewFactoryHolder

class InteropViewAction(holder: ViewFactoryHolder, private val kind: Int):
    Function1<Any?, Any> {
    private val holder: AndroidViewHolder = holder

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // A null or non-MotionEvent argument throws ClassCastException here.
                return when ((p1 as MotionEvent).actionMasked) {
                    MotionEvent.ACTION_DOWN,
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_MOVE,
                    MotionEvent.ACTION_CANCEL,
                    MotionEvent.ACTION_POINTER_UP,
                    MotionEvent.ACTION_POINTER_DOWN,
                    MotionEvent.ACTION_OUTSIDE -> {
                        holder.dispatchTouchEvent(p1)
                    }
                    else -> {
                        holder.dispatchGenericMotionEvent(p1)
                    }
                }
            }
            else -> {
                // A null or non-AndroidComposeView argument skips registration, but the holder's
                // views are still removed.
                val composeView = p1 as? AndroidComposeView
                if (composeView != null) {
                    val callback = ComposeViewCallback(0, composeView, holder)
                    val callbacks = composeView.callbacks
                    // Registers the callback only if it is not already present.
                    if (!callbacks.contains(callback)) {
                        callbacks.add(callback)
                    }
                }
                holder.removeAllViewsInLayout()
                return Unit
            }
        }
    }
}
