package app.main.state

import com.branelor.app.main.activity.MainActivityViewModel
import kotlinx.coroutines.flow.update

/** Takes a section that the shell has opened off the screen state's list of sections still to open. */
internal class EmailSubmitCoroutine(viewModel: MainActivityViewModel, section: Any?) {
    init {
        viewModel.state.update { it.copy(sectionsToNavigate = it.sectionsToNavigate.filter { opened -> opened != section }) }
    }
}
