package app.sync3

/** A source that fetches an image by id and key, and may suspend (FetchContinuation holds its state). */
abstract class ImageSource {
    abstract suspend fun fetch(id: Long, key: Any?, flags: Int): Any?
}
