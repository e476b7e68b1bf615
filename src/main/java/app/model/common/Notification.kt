/*
 * A checkable notification for orgId, hashed from a name-based UUID of the id's text. The short
 * constructor uses id 0 and unchecked.
 */
package app.model.common

import java.util.UUID

data class Notification (
    val notificationId: Long?,
    val notificationName: String,
    var isChecked: Boolean,
    val orgId: Long,
) : LabeledHash(notificationName, UUID.nameUUIDFromBytes(notificationId.toString().toByteArray()).mostSignificantBits) {
    constructor(notificationName: String, orgId: Long) : this(
        notificationId = 0,
        notificationName = notificationName,
        isChecked = false,
        orgId = orgId)
}
