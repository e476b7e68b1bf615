package app.main.state

import androidx.core.view.isVisible
import com.branelor.app.main.activity.MainActivity
import main.MenuState

/** Shows or hides the shell's menu button and its label as the menus' state says. */
internal class SetVisibilityCoroutine(private val activity: MainActivity) : suspend (MenuState) -> Unit {
    override suspend fun invoke(state: MenuState) {
        activity.binding.menuButton.isVisible = state.isVisible
        activity.binding.tvMenu.isVisible = state.isVisible && !activity.isRoomsMenuOpen
    }
}
