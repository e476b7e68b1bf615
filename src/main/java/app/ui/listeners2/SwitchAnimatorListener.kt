/*
 * Locks a switch view while its animation runs, with the steps chosen by kind. Kind 1 only
 * disables the view at start. Kinds 0 and 2 re-enable it at end. Any other kind, at start, flips
 * roomsEnabled, disables the view and reports the new value.
 */
package app.ui.listeners2

import android.animation.Animator
import com.branelor.core.ui.customviews.BranelorSwitch

class SwitchAnimatorListener(
    private val view: BranelorSwitch,
    private val kind: Int
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            0, 2 -> {
            }
            1 -> {
                view.isEnabled = false
            }
            else -> {
                // The flip comes before the listener call, so the listener receives the new state.
                view.roomsEnabled = view.roomsEnabled.not()
                view.isEnabled = false
                view.switchChangedListener.invoke(view.roomsEnabled)
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                view.isEnabled = true
            }
            2 -> {
                view.isEnabled = true
            }
        }
    }

    /**
     * Cancel adds nothing, because Animator still calls onAnimationEnd after a cancel.
     */
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}

}
