/*
 * An ApiResponse built around a message, with no data and error code 99999 unless others are
 * given.
 */
package app.state

class ExceptionResult(
    override val message: String,
    override val data: Any? = null,
    override val errorCode: Int = 99999
) : ApiResponse() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because this compares javaClass instead of using an is-check, a subclass instance never
        // equals a plain ExceptionResult.
        if (other == null || javaClass != other.javaClass) return false

        other as ExceptionResult

        if (message != other.message) return false
        if (data != other.data) return false
        if (errorCode != other.errorCode) return false

        return true
    }

    /**
     * Starts the hash from errorCode but covers the same three fields that equals checks.
     */
    override fun hashCode(): Int {
        var result = errorCode
        result = 31 * result + message.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Exception(errorCode=$errorCode, message=$message, data=$data)"
    }
}
