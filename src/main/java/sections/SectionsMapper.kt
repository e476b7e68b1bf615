package sections

import app.main.state.MainSection
import app.main.state.Screen
import app.main.state.Section
import schools.DiningHeaderInfo

/**
 * Maps a school section to the shell's section: the screen named like the section's type opens it.
 */
class SectionsMapper {

    fun toUiModel(section: DiningHeaderInfo?): MainSection? = section?.let {
        val screen = Screen.values().firstOrNull { screen -> screen.name == it.type.name } ?: Screen.UNKNOWN
        MainSection(it.id.toString(), it.name, null, screen, Section.MEDIA)
    }
}
