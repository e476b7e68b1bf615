/*
 * On a finger lift, the touch point is mapped into the text layout; if a clickable span covers the
 * character there, the handler runs first, and then the superclass handles the same event, so the
 * link still opens.
 */
package movement

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Link movement that also runs [handler] when a tap is released on a link, before the link's own
 * click.
 */
class ClickableMovementMethod : LinkMovementMethod() {

    var handler: () -> Unit = {}

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            // Touch coordinates are relative to the view, so padding is subtracted and scroll
            // added to get the point in the layout's own coordinates.
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            // Before the text is laid out there is no layout, and no handler runs.
            if (layout != null) {
                val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
                if (buffer.getSpans(offset, offset, ClickableSpan::class.java).isNotEmpty()) {
                    handler()
                }
            }
        }
        // The event is passed on in every case, so links still click as in LinkMovementMethod.
        return super.onTouchEvent(widget, buffer, event)
    }
}
