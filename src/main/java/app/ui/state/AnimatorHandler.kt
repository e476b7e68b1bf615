/*
 * Animator listener whose integer mode picks both the target and the behaviour. Mode 0 settles a
 * FastScroller after a fade, mode 1 puts a View on a hardware layer for the length of the
 * animation, mode 2 shows a FormsFragment's animated view and then sets its final visibility, and
 * mode 3 drives an m_2 helper between 0 and 1. The mutable flag carries state from start or cancel
 * to end, so one instance should serve one animation at a time.
 */
package app.ui.state

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.view.View
import com.branelor.media.forms.ui.FormsFragment
import com.google.android.material.internal.ClippableRoundedCornerLayout
import l2.B_2
import ld.m_2
import o1.S_2

@SuppressLint("RestrictedApi")
class AnimatorHandler : AnimatorListenerAdapter {
    private val mode: Int
    private val target: Any

    /**
     * In mode 0 it marks a cancel, in mode 1 it records that a hardware layer was added, and in
     * modes 2 and 3 it fixes the direction given at construction.
     */
    private var flag: Boolean

    constructor(
        mode: Int,
        target: Any,
        flag: Boolean
    ) {
        this.mode = mode
        this.target = target
        this.flag = flag
    }

    @SuppressLint("RestrictedApi")
    constructor(fastScroller: FastScroller) : this(0, fastScroller, false)

    @SuppressLint("RestrictedApi")
    constructor(view: View) : this(1, view, false)

    /**
     * Animator calls onAnimationEnd after a cancel, so the flag set here makes that one end call
     * skip the state update.
     */
    override fun onAnimationCancel(animator: Animator) {
        if (mode == 0)
            flag = true
        else
            super.onAnimationCancel(animator)
    }

    override fun onAnimationEnd(animator: Animator) {
        when (mode) {
            0 -> {
                if (flag)
                    flag = false
                else {
                    val fastScroller = target as FastScroller
                    // A value of exactly 0f means the fade ended hidden, giving state 0; any other
                    // value gives state 2 and a redraw.
                    if ((fastScroller.valueAnimator.animatedValue as Float) == 0f) {
                        fastScroller.animationState = 0
                        fastScroller.setState(0)
                    } else {
                        fastScroller.animationState = 2
                        fastScroller.recyclerView.invalidate()
                    }
                }
            }
            1 -> {
                val view = target as View
                B_2.a.z(view, 1f)
                // Clears only a layer that this listener added at start.
                if (flag) {
                    view.setLayerType(View.LAYER_TYPE_NONE, null)
                }
            }
            2 -> {
                super.onAnimationEnd(animator)
                val fragment = target as FormsFragment
                fragment.binding.animatedView.visibility = if (flag) View.VISIBLE else View.INVISIBLE
            }
            else -> {
                val helper = target as m_2
                // Ends at the opposite of the start value: with flag true the helper goes from 0
                // to 1.
                m_2.a(
                    helper,
                    if (flag) 1f else 0f
                )
                val layout: ClippableRoundedCornerLayout = helper.c
                layout.y = null
                layout.z = 0f
                layout.invalidate()
            }
        }
    }

    override fun onAnimationStart(animator: Animator) {
        when (mode) {
            1 -> {
                val view = target as View
                if (S_2.h(view) && view.layerType == View.LAYER_TYPE_NONE) {
                    flag = true
                    view.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                }
            }
            2 -> {
                super.onAnimationStart(animator)
                val fragment = target as FormsFragment
                fragment.binding.animatedView.visibility = View.VISIBLE
            }
            3 -> {
                m_2.a(
                    target as m_2,
                    if (flag) 0f else 1f
                )
            }
            else -> super.onAnimationStart(animator)
        }
    }
}
