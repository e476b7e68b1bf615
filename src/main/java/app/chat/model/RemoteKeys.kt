/*
 * Pairs a thread id with its nullable next and previous page keys.
 */
package app.chat.model

data class RemoteKeys(
    val threadId: String,
    val nextKey: String?,
    val previousKey: String?
)
