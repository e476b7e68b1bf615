/*
 * Lets the user drag a notification card's parent view sideways to dismiss it. ACTION_DOWN records
 * the start position. MOVE shifts and fades the parent as the finger moves. UP uses drag distance
 * or fling speed to animate it off-screen or back into place, and CANCEL snaps it back at once.
 * downX, upX and the velocity tracker carry state from one event to the next, so a gesture is read
 * as DOWN, MOVEs, then UP or CANCEL.
 */
package app.ui.listeners2

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import androidx.core.view.ViewCompat
import com.branelor.core.ui.customviews.NotificationCardView
import K1.SwipeInterpolator
import kotlin.math.abs

class SwipeDismissTouchListener(
    private val card: NotificationCardView
) : View.OnTouchListener {

    /**
     * Raw screen X at ACTION_DOWN. Using rawX keeps the reference fixed while the view itself is
     * being translated.
     */
    private var downX = 0f
    private var upX = 0f
    private var velocityTracker: VelocityTracker? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // While the card is not clickable, every event is consumed and nothing moves.
        if (!card.clickable) return true
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                // The tracker is created lazily and released on ACTION_UP or ACTION_CANCEL, so each gesture gets a
                // fresh one even if DOWN was missed.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                }
                velocityTracker?.addMovement(event)
            }

            MotionEvent.ACTION_MOVE -> {
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                }
                velocityTracker?.addMovement(event)
                val deltaX = event.rawX - downX
                (v.parent as View).apply {
                    translationX = deltaX
                    // Fraction of the parent's width dragged so far, either direction. Example:
                    // startAlpha 0.2, endAlpha 0.6 and a 40% drag give alpha 1 - (0.4 - 0.2) / 0.4
                    // = 0.5.
                    val factor = abs(
                        deltaX / measuredWidth
                    )
                    alpha = if (factor < card.startAlpha) {
                        1f
                    } else if (factor > card.endAlpha) {
                        0f
                    } else {
                        1f - ((factor - card.startAlpha) / (card.endAlpha - card.startAlpha))
                    }
                }
            }

            MotionEvent.ACTION_UP -> {
                upX = event.rawX
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                }
                // Units of 1000 give velocity in pixels per second, which is the unit
                // swipeThreshold is compared in.
                velocityTracker?.computeCurrentVelocity(1000)
                val velocityX = abs(
                    velocityTracker?.getXVelocity(
                        event.getPointerId(
                            event.actionIndex
                        )
                    ) ?: 0f
                )
                // The tracker is recycled after the velocity is read and then cleared, so the next
                // gesture obtains a new one.
                velocityTracker?.recycle()
                velocityTracker = null
                val view = v.parent as View
                // Dismisses when the drag exceeds half the width or the fling exceeds
                // swipeThreshold. Example: width 1000 with a 600 px drag gives 0.6, which
                // dismisses.
                if (abs(upX - downX) / view.width > 0.5f || abs(
                        velocityX
                    ) > card.swipeThreshold
                ) {
                    // Swiped far or fast enough: slide the card out and fade it
                    card.parent.run {
                        val deltaX = upX - downX
                        // The sign of the drag picks the exit side. A zero net drag with a fast
                        // fling exits to the left.
                        val dir = if (deltaX > 0) 1f else -1f
                        (this as View).apply {
                            // Moving by the full width takes the view completely off-screen, while
                            // a separate animation fades it out over the same 250 ms.
                            ViewCompat.animate(this)
                                .translationX(dir * width)
                                .setInterpolator(SwipeInterpolator())
                                .setDuration(250)
                                .setListener(null)
                                .start()
                            ViewCompat.animate(this)
                                .alpha(0f)
                                .setDuration(250)
                                .start()
                        }
                    }
                } else {
                    // Otherwise bring the card back into place
                    card.parent.run {
                        val deltaX = upX - downX
                        (this as View).apply {
                            if (abs(deltaX) >= 0.0f) {
                                ViewCompat.animate(this)
                                    .translationX(0f)
                                    .setInterpolator(SwipeInterpolator())
                                    .setDuration(250)
                                    .setListener(null)
                                    .start()
                                ViewCompat.animate(this)
                                    .alpha(1f)
                                    .setDuration(250)
                                    .start()
                            } else {
                                this.translationX = 0f
                                this.alpha = 1f
                            }
                        }
                    }
                }
                // onTouch consumes every event, so a tap is reported here as a click to keep click and
                // accessibility behaviour.
                if (abs(upX - downX) < ViewConfiguration.get(v.context).scaledTouchSlop) {
                    v.performClick()
                }
            }

            // A cancelled gesture resets position and alpha immediately, without animating.
            MotionEvent.ACTION_CANCEL -> {
                velocityTracker?.recycle()
                velocityTracker = null
                (v.parent as View).apply {
                    translationX = 0f
                    alpha = 1f
                }
            }
        }
        // Returning true for every event keeps MOVE and UP coming to this listener for the whole
        // gesture.
        return true
    }
}
