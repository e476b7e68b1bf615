/*
 * Feature flags and limits for the mobile client; nothing has a default, and only
 * flaggedMessagesRole may be null.
 */
package app.auth.model

import com.branelor.auth.provider.repository.models.FlaggedMessagesRolesDTO

data class MobileSettingsDomainModel(
    val roomsEnabled: Boolean,
    val mediaEnabled: Boolean,
    val flaggedMessages: Boolean,
    val flaggedMessagesRole: FlaggedMessagesRolesDTO?,
    val chatMaxParticipants: Int,
    val enabledBehavior: Boolean,
    val formsEnabled: Boolean,
)
