package app.main.state

import app.ui.UiSupport

data class State(
    val hasMediaFeature: Boolean,
    val hasRoomsFeature: Boolean,
    val featuresLoaded: Boolean,
    val currentProduct: UiSupport,
    val showTranslationsPicker: Boolean,
    val sectionsToNavigate: List<Any?>
) {
    /**
     * True when either the media or the rooms feature is off.
     */
    val hasMissingFeature: Boolean
        get() = !hasMediaFeature || !hasRoomsFeature
}
