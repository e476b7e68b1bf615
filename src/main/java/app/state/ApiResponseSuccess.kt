/*
 * A successful ApiResponse that holds untyped data, with an error code that defaults to 0 and a
 * message that defaults to empty. Equality compares all three fields.
 */
package app.state

class ApiResponseSuccess(
    override val data: Any?,
    override val errorCode: Int = 0,
    override val message: String = ""
) : ApiResponse() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ApiResponseSuccess) return false

        if (data != other.data) return false
        if (errorCode != other.errorCode) return false
        if (message != other.message) return false

        return true
    }

    /**
     * Null data counts as 0. For example, null data with code 0 hashes to exactly
     * message.hashCode().
     */
    override fun hashCode(): Int {
        var result = data?.hashCode() ?: 0
        result = 31 * result + errorCode
        result = 31 * result + message.hashCode()
        return result
    }

    override fun toString(): String {
        return "Success(data=$data, errorCode=$errorCode, message=$message)"
    }
}
