package app.ui2

import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionSet

/**
 * A view's bounds change animated with a fade of its content: [mode] is the fade's mode
 * ([Fade.IN] or [Fade.OUT]), so a changed text fades as its view resizes.
 */
class BoundsTransition : TransitionSet() {
    private val fade = Fade()

    var mode: Int
        get() = fade.mode
        set(value) {
            fade.mode = value
        }

    init {
        ordering = ORDERING_TOGETHER
        addTransition(ChangeBounds())
        addTransition(fade)
    }
}
