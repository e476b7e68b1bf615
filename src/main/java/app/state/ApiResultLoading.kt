/*
 * The loading state of Resource, which may carry data already at hand. Two loading states are
 * equal when their data is equal, null included.
 */
package app.state

class ApiResultLoading<out T>(override val data: T?) : Resource<T>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ApiResultLoading<*>) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Loading(data=$data)"
    }
}
