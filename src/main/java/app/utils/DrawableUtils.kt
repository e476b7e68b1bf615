package app.utils

/**
 * What the in-app browser shows (WebPageContent or WebFileContent): each kind has the address
 * of its preview.
 */
abstract class DrawableUtils {
    abstract val previewUrl: String

    companion object {
        /** Whether a call's result is its failure. */
        @JvmStatic
        fun isFailure(result: Any?): Boolean = result is app.result.Failure
    }
}
