/*
 * One update-listener class serves eight different animations, chosen by index, and casts target
 * to the type that branch needs, so the index and target must be paired correctly or the cast
 * throws ClassCastException. On every frame the chosen branch reads the animator's current value:
 * an Int color for index 0, the raw animatedFraction for index 4, and a Float for all the other
 * branches.
 */
package app.forms2

import android.animation.ValueAnimator
import androidx.drawerlayout.widget.DrawerLayout
import app.anim.Interpolation
import app.colors.ColorHelper
import app.drawer.DrawerScrim
import app.effects.ValueAnimationTarget
import app.fade.BackgroundFadeHelper
import app.forms.ui.FormsFragmentBinding
import app.progress.ProgressHolder
import app.transitions.FadeViewTransition
import app.transitions.ViewTransition
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import com.google.android.material.internal.ClippableRoundedCornerLayout

class AnimatorUpdateListener(val index: Int, val target: Any) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        // Any index above 6 falls into the last branch, which sets a view's alpha.
        when (index) {
            0 -> {
                val fragment = target as FormsFragment
                val view = (fragment.binding as FormsFragmentBinding).backgroundView
                view.setBackgroundColor(animator.animatedValue as Int)
            }
            1 -> {
                val dialog = target as SchoolsMenuBottomSheetDialog
                val button = dialog.bottomSheetBinding.addButton
                // Both axes get the same value, so the button scales evenly.
                button.scaleX = animator.animatedValue as Float
                button.scaleY = animator.animatedValue as Float
            }
            2 -> {
                val fadeHelper = target as BackgroundFadeHelper
                val value = animator.animatedValue as Float
                // A value v becomes alpha (255 * v) truncated toward zero, so 0.5 gives 127, while
                // alphaFraction keeps the unscaled 0.5.
                fadeHelper.backgroundDrawable.setAlpha((255.0f * value).toInt())
                fadeHelper.alphaFraction = value
            }
            3 -> {
                val layout = target as ClippableRoundedCornerLayout
                val value = animator.animatedValue as Float
                // The bounds passed are the layout's own current edges, so per frame only the
                // fifth argument changes.
                layout.updateClipBoundsAndCornerRadius(
                    layout.left.toFloat(),
                    layout.top.toFloat(),
                    layout.right.toFloat(),
                    layout.bottom.toFloat(),
                    value
                )
            }
            4 -> {
                val drawer = target as DrawerLayout
                val fraction = animator.animatedFraction
                // Fades the default drawer scrim (0x99000000) by the animated fraction
                drawer.setScrimColor(
                    ColorHelper.withAlpha(-1728053248, Interpolation.lerp(DrawerScrim.maxAlpha, fraction, 0))
                )
            }
            5 -> (target as ProgressHolder).setProgress(animator.animatedValue as Float)
            6 -> (target as ValueAnimationTarget).applyValue(animator.animatedValue as Float)
            else -> {
                val transition: ViewTransition = target as FadeViewTransition
                val value = animator.animatedValue as Float
                transition.targetView.setAlpha(value)
            }
        }
    }
}
