/*
 * Casts each argument to MotionEvent and hands it to the holder's onTouchEvent callback, then
 * returns Unit. Any other argument throws ClassCastException.
 */
package app.ui.interop

import android.view.MotionEvent

class TouchEventForwarder(private val holder: TouchInteropHolder, private val kind: Int):
    Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        val event = p1 as MotionEvent
        when (kind) {
            0 -> {
                holder.onTouchEvent.invoke(event)
            }
            else -> {
                holder.onTouchEvent.invoke(event)
            }
        }
        return Unit
    }
}
