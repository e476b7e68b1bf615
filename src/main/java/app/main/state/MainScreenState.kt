/*
 * Immutable main-screen state; hasMissingFeature is true when either the media feature or the
 * rooms feature is off.
 */
package app.main.state

data class MainScreenState(
    val hasMediaFeature: Boolean,
    val hasRoomsFeature: Boolean,
    val featuresLoaded: Boolean,
    val currentProduct: ProductTab,
    val showTranslationsPicker: Boolean,
    val sectionsToNavigate: List<MainSection>
) {
    val hasMissingFeature: Boolean
        get() = !hasMediaFeature || !hasRoomsFeature
}
