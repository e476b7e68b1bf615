/*
 * Holds a message flag's state and answers, for a given user id, whether that user should see the
 * flag or its resolution.
 */
package com.branelor.chat.ui.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import messageflag.MessageFlagStatus
import messageflag.MessageFlagStatus.MESSAGE_FLAG_STATUS_CLOSED
import messageflag.MessageFlagStatus.MESSAGE_FLAG_STATUS_OPEN
import messageflag.ResolutionType
import messageflag.ResolutionType.RESOLUTION_TYPE_RESOLVED
import messageflag.ResolutionType.RESOLUTION_TYPE_UNRESOLVED

@Keep
@Parcelize
data class FlagDetailsUI(
    val status: MessageFlagStatus = MESSAGE_FLAG_STATUS_OPEN,
    val messageFlagId: String = "",
    val reportedBy: ReporterUI = ReporterUI(),
    val resolvedAt: String = "",
    val resolutionType: ResolutionType = RESOLUTION_TYPE_UNRESOLVED
) : Parcelable {

    private val isClosed get() = status == MESSAGE_FLAG_STATUS_CLOSED

    val isOpen get() = status == MESSAGE_FLAG_STATUS_OPEN

    val isResolved get() = resolutionType == RESOLUTION_TYPE_RESOLVED

    val isUnresolved get() = !isResolved

    // A closed and resolved flag is checked but never makes the flag visible
    fun isFlagVisible(userId: String) = isOpen && isUnresolved && isFlaggedByMe(userId)
            || isClosed && isResolved && false

    fun isFlaggedByMe(userId: String) = userId == reportedBy.userId

    /**
     * Example: a flag that is closed, resolved and reported by u1 gives true here for u1, while
     * isFlagVisible gives false. Any other user gets false from both.
     */
    fun isResolutionVisible(userId: String) = isClosed && isResolved && isFlaggedByMe(userId)
}
