package app.chat

/** [ParticipantLoader]'s answer when the server refused the participant update. */
class ParticipantLoadError {
    override fun toString() = "Error"
}
