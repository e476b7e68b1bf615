package app.progress

/** Written from its call (app.forms2.AnimatorUpdateListener): what shows an animated progress. */
interface ProgressHolder {
    fun setProgress(progress: Float)
}
