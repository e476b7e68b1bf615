package com.branelor.media.settings.ui

import auth.AuthRepository
import app.ui2.ViewModelEventBase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AnnouncementsNotificationsViewModel(val authRepository: AuthRepository) :
    ViewModelEventBase() {
    val announcementsEnabledState = MutableStateFlow(false)
    val announcementsEnabled: StateFlow<Boolean> = announcementsEnabledState

    init {
        // The value is read once at construction, so later changes to the subscriptions are not
        // reflected here.
        val subscriptions = authRepository.servicesState.value
        // Only an enabled email subscription with the announcements key counts; an empty list
        // gives false.
        val enabled = subscriptions.any {
            it.key == "rooms-announcements" &&
                    it.channel == "email" &&
                    it.enabled
        }
        announcementsEnabledState.value = enabled
    }
}
