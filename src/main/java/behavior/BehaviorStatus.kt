package behavior

/** The behaviour screen after the user opened or closed a note. */
enum class BehaviorStatus : ContentState {
    NOTE_SELECTED,
}
