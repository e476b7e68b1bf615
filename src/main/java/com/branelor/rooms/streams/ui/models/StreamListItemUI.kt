package com.branelor.rooms.streams.ui.models

import streams.fetch.StreamType

/** A row of a class's stream list. */
sealed class StreamListItemUI {
    /** An announcement: its post's id and the stream type the post is fetched under. */
    data class AnnouncementUI(val id: String, val type: StreamType) : StreamListItemUI()
}
