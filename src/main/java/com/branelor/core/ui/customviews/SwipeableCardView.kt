/*
 * Card that slides 150 px left on a left swipe and slides back on a right swipe, while still
 * passing taps to its children or itself as clicks. onInterceptTouchEvent takes the gesture from
 * children once the finger has moved 75 px horizontally, and onTouchEvent then drives the slide
 * animation and click detection through the shared touchStartX.
 */
package com.branelor.core.ui.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.material.card.MaterialCardView
import kotlin.math.abs

class SwipeableCardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : MaterialCardView(context, attributeSet, R.attr.materialCardViewStyle) {

    /**
     * Always true, so both touch handlers always take the swipe path.
     */
    private val swipeEnabled = true
    private var touchStartX: Float = 0.toFloat()
    private var swipingLeft: Boolean = false

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (swipeEnabled) {
            // Actions other than down, move and up, such as cancel, are always intercepted.
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    touchStartX = event.x
                    return false
                }
                // Intercepting sends the rest of the gesture to onTouchEvent; under 75 px of
                // horizontal travel the child keeps it.
                MotionEvent.ACTION_MOVE -> return abs(touchStartX - event.x) >= MIN_DX_TO_SWIPE
                MotionEvent.ACTION_UP -> {
                    // A release within 75 px is left to the child as a click.
                    if (abs(event.x - touchStartX) < MIN_DX_TO_SWIPE) {
                        return false
                    }
                    return true
                }
                else -> return true
            }
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (swipeEnabled) {
            event?.let {
                when (it.action) {
                    MotionEvent.ACTION_DOWN -> {
                        touchStartX = it.x
                    }

                    MotionEvent.ACTION_UP -> {
                        // Only a release within 75 px of the start counts as a click.
                        if (abs(it.x - touchStartX) < MIN_DX_TO_SWIPE) {
                            performClick()
                        }
                    }

                    MotionEvent.ACTION_MOVE -> {
                        swipingLeft = touchStartX > it.x
                        // Slide open on a left swipe, slide back on a right swipe
                        if (swipingLeft && translationX == 0F || (swipingLeft.not() && translationX != 0F)) {

                            // The reference point moves 150 px past the finger in the swipe
                            // direction, so the gesture does not flip back at once and its release
                            // is not a click: start 400, a move to 390 opens the card and makes
                            // the start 550, and an up at 390 is 160 px away, so no click.
                            touchStartX = if (swipingLeft) {
                                touchStartX + abs(-MAX_X)
                            } else {
                                touchStartX - abs(-MAX_X)
                            }
                            animate()
                                .translationX(if (swipingLeft) -MAX_X else 0F)
                                .setDuration(ANIMATION_DURATION)
                                .start()
                        }
                    }
                }
                // Every event is consumed, so touches reaching the card never pass to views behind
                // it.
                return true
            }
        }
        return true
    }

    companion object {
        /**
         * MAX_X is the open offset in pixels; MIN_DX_TO_SWIPE is the horizontal travel that
         * separates a swipe from a tap.
         */
        private const val MAX_X = 150F
        private const val ANIMATION_DURATION = 300L
        private const val MIN_DX_TO_SWIPE = 75F
    }
}
