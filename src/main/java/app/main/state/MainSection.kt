/*
 * Immutable record of one main section: identifiers, optional bundle, screen and section type.
 */
package app.main.state

import android.os.Bundle

data class MainSection(
    val id: String,
    val name: String,
    val appBundle: Bundle?,
    val screen: Screen,
    val sectionType: Section
)
