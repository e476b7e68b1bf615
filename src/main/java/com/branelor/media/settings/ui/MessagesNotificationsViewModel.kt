package com.branelor.media.settings.ui

import auth.AuthRepository
import app.ui2.ViewModelEventBase
import kotlinx.coroutines.flow.MutableStateFlow

class MessagesNotificationsViewModel(val authRepository: AuthRepository) :
    ViewModelEventBase() {
    val messagesEnabled =
        MutableStateFlow(false)

    init {
        // Read once at construction; an empty list leaves messages disabled.
        val subscriptions = authRepository.servicesState.value
        val enabled = subscriptions.any {
            // Only an enabled email subscription with the chat key turns this on.
            it.key == "rooms-chat" && it.channel == "email" && it.enabled
        }
        messagesEnabled.value = enabled
    }
}
