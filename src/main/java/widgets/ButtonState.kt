package widgets

/**
 * The states a DownloadButtonProgress cycles through.
 */
enum class ButtonState {
    INITIAL,
    LOADING,
    SUCCESS
}
