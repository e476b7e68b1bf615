package com.branelor.chat.ui

import app.rooms.model.RoomsUser
import kotlinx.coroutines.flow.StateFlow

/** What the thread's rows read of the screen's state: the signed-in user. */
class ThreadUiState(private val user: () -> StateFlow<RoomsUser>) {
    val currentUser: StateFlow<RoomsUser> get() = user()
}
