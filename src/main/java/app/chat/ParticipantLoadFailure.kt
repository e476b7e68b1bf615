package app.chat

/** [ParticipantRemoteLoader]'s answer when the server refused the participant search. */
class ParticipantLoadFailure {
    override fun toString() = "Failure"
}
