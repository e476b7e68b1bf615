package app.chat

/** The message thread's loader of its participants from the server. */
typealias ChatThreadLoader = ParticipantRemoteLoader
