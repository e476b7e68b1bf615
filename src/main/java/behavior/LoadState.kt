package behavior

/** What the behaviour screen shows. */
interface ContentState

/** Loading, or which part of the screen has loaded (the notes or the overview). */
enum class LoadState : ContentState {
    Loading,
    NOTES_LOADED,
    OVERVIEW_LOADED,
}
