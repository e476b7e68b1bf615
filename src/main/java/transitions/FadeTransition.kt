package transitions

import androidx.transition.Fade

/** A fade in ([Fade.IN], 1) or out ([Fade.OUT], 2). */
class FadeTransition(fadingMode: Int) : Fade(fadingMode)
