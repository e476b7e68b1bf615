package app.utils

/** Joining helpers in the static form some callers use. */
object HashUtils {

    /** [first] and [second] with [separator] between; a null one is left out. */
    @JvmStatic
    fun join(first: String?, separator: String, second: String?): String = listOfNotNull(first, second).joinToString(separator)
}
