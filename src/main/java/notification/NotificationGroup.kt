/*
 * Immutable notification group value holding id, name, subscription flag and orgId.
 */
package notification

data class NotificationGroup(
    val id: Long,
    val name: String,
    val isSubscribed: Boolean,
    val orgId: Long
)
