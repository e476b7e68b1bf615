package app.forms.repository2

/**
 * Written from its continuation's call (LoadItemContinuation): a source that loads an image,
 * which the continuation re-enters on resume.
 */
interface ImageSource {
    suspend fun loadImage(item: Any?): Any?
}
