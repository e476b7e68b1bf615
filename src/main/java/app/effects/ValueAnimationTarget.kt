package app.effects

/** Written from its call (app.forms2.AnimatorUpdateListener): what an animated value is applied to. */
interface ValueAnimationTarget {
    fun applyValue(value: Float)
}
