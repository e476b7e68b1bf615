package app.anim

/** Written from its call (app.forms2.AnimatorUpdateListener): a value between two ends. */
object Interpolation {

    /** The value [fraction] of the way from [start] to [end]. */
    @JvmStatic
    fun lerp(start: Int, fraction: Float, end: Int): Int = start + Math.round(fraction * (end - start))
}
