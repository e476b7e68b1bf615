package transitions

import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionManager

/** Starts a transition for the next change of a layout's views. */
object TransitionStarter {
    fun beginDelayed(root: ViewGroup, transition: Transition) = TransitionManager.beginDelayedTransition(root, transition)
}
