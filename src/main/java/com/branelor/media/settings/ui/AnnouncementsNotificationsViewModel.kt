/*
 * Tracks whether the rooms-announcements e-mail subscription is on, and sends notification
 * preference changes to the server. The starting value is read once, at construction, from the
 * services the auth repository already holds. Later changes run as a coroutine in the view-model
 * scope. Each result of that coroutine is passed, together with this view model, to
 * updateAnnouncementsPreference.
 */
package com.branelor.media.settings.ui

import androidx.lifecycle.viewModelScope
import app.media.settings.updateAnnouncementsPreference
import app.state.Resource
import auth.AuthRepository
import auth.UpdateNotificationPreferenceFlow
import com.branelor.auth.provider.repository.models.NotificationPreferenceResponseDTO
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.ui2.ViewModelEventBase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AnnouncementsNotificationsViewModel(val authRepository: AuthRepository) :
    ViewModelEventBase() {
    /**
     * Writable backing state; announcementsEnabled exposes the same flow as read-only.
     */
    val announcementsEnabledState = MutableStateFlow(false)
    val announcementsEnabled: StateFlow<Boolean> = announcementsEnabledState

    init {
        // Only the snapshot at construction is read, so services loaded later do not change the
        // starting value.
        val subscriptions = authRepository.servicesState.value
        // True only when an entry matches this key, the email channel and is enabled; an empty
        // list gives false.
        val enabled = subscriptions.any {
            it.key == "rooms-announcements" &&
                    it.channel == "email" &&
                    it.enabled
        }
        announcementsEnabledState.value = enabled
    }

    /**
     * Sends one preference change (the service's channel on or off) to the server; the result is
     * applied by updateAnnouncementsPreference.
     */
    fun updateNotificationSetting(service: String, channel: String, enabled: Boolean) {
        viewModelScope.launch {
            // The inner flow emits straight into the outer collector, and the whole collection is
            // cancelled when the view model is cleared.
            flow { UpdateNotificationPreferenceFlow(authRepository, channel, service, enabled).collect(this) }
                .collect { result ->
                    updateAnnouncementsPreference(
                        result as Resource<NotificationPreferenceResponseDTO>,
                        this@AnnouncementsNotificationsViewModel
                    )
                }
        }
    }
}
