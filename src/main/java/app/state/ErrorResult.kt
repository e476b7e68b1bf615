/*
 * An ApiResponse for an error reply, where data, error code and message are all required.
 */
package app.state

class ErrorResult(
    override val data: Any?,
    override val errorCode: Int,
    override val message: String
) : ApiResponse() {
    /**
     * Equal only to another ErrorResult with equal data, message and code. An ApiResponseSuccess
     * with the same fields is never equal to it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ErrorResult) return false

        if (data != other.data) return false
        if (message != other.message) return false
        if (errorCode != other.errorCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = data?.hashCode() ?: 0
        result = 31 * result + message.hashCode()
        result = 31 * result + errorCode
        return result
    }

    override fun toString(): String {
        return "Error(data=$data, message=$message, errorCode=$errorCode)"
    }
}
