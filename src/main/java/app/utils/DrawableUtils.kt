package app.utils

/**
 * What the in-app browser shows (WebPageContent or WebFileContent): each kind has the address
 * of its preview.
 */
abstract class DrawableUtils {
    abstract val previewUrl: String
}
