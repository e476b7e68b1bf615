/*
 * Tracks whether the rooms-chat e-mail subscription is on, and sends preference changes to the
 * server. messagesEnabled starts from the auth repository's services at construction.
 * updateNotificationSetting collects the update flow in the view-model scope. On success it
 * records the returned service in the repository; on error it recomputes messagesEnabled from the
 * repository's list.
 */
package com.branelor.media.settings.ui

import androidx.lifecycle.viewModelScope
import app.extensions.isTrue
import app.state.ApiResultError
import app.state.ApiResultSuccess
import auth.AuthRepository
import auth.UpdateNotificationPreferenceFlow
import com.branelor.auth.provider.repository.models.NotificationPreferenceResponseDTO
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import services.ServiceItem
import app.ui2.ViewModelEventBase
import kotlinx.coroutines.flow.MutableStateFlow

class MessagesNotificationsViewModel(val authRepository: AuthRepository) :
    ViewModelEventBase() {
    val messagesEnabled =
        MutableStateFlow(false)

    init {
        // Only the snapshot at construction is read; an empty list leaves the switch off.
        val subscriptions = authRepository.servicesState.value
        val enabled = subscriptions.any {
            it.key == "rooms-chat" && it.channel == "email" && it.enabled
        }
        messagesEnabled.value = enabled
    }

    /**
     * Sends one preference change (the service's channel on or off) to the server. A success stores
     * the service state the server returns; an error puts the switch back to the locally known state.
     */
    fun updateNotificationSetting(service: String, channel: String, enabled: Boolean) {
        viewModelScope.launch {
            flow { UpdateNotificationPreferenceFlow(authRepository, channel, service, enabled).collect(this) }
                .collect { result ->
                    when (result) {
                        is ApiResultSuccess<*> -> {
                            // A null response or missing fields fall back to empty strings and a
                            // false enabled flag.
                            val data = result.data as NotificationPreferenceResponseDTO?
                            authRepository.updateService(
                                ServiceItem(data?.service ?: "", data?.channel ?: "", data?.enabled.isTrue())
                            )
                        }
                        is ApiResultError<*> -> messagesEnabled.value =
                            authRepository.servicesState.value.any {
                                it.key == service && it.channel == channel && it.enabled
                            }
                    }
                }
        }
    }
}
