package app.dispatch

/** The data store's initializer: runs [transform] on the stored data and keeps what it returns. */
interface A_2<T> {
    suspend fun a(transform: f_2<T>): T
}
