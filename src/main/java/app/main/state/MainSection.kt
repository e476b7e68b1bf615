package app.main.state

import android.os.Bundle
import app.main.state.Screen
import app.main.state.Section

/**
 * Groups a section's id, display name, optional bundle and its screen and section types.
 */
data class MainSection(
    val id: String,
    val name: String,
    val appBundle: Bundle?,
    val type: Screen,
    val sectionType: Section
)
