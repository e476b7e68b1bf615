package animation

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec

/** Compose's tween as the compiled call passes it: the last value is the mask of defaulted arguments (the delay). */
fun TweenAnimation(durationMillis: Int, easing: Easing, defaults: Int): TweenSpec<Float> =
    TweenSpec(durationMillis, 0, easing)

object Easings {
    val linear: Easing = LinearEasing
}
