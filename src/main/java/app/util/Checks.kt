package app.util

object Checks {
    /**
     * Returns [reference], or throws NullPointerException when it is null.
     */
    @JvmStatic
    fun <T> checkNotNull(reference: T?): T {
        if (reference == null) {
            throw NullPointerException()
        }
        return reference
    }
}
