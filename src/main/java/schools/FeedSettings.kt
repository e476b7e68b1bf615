package schools

/** A school's mobile settings. */
data class FeedSettings(
    val showHomeScreen: Boolean,
    val showValsaLin: Boolean,
    val isFormsEnabled: Boolean,
    val appToggleName: String,
    val homeScreenButtonName: String,
)
