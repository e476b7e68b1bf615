package fenranex

import com.branelor.media.menu.ui.FenraNexViewModel
import kotlinx.coroutines.CoroutineScope
import schools.DiningHeaderInfo

/**
 * Suspend block given to runBlocking. It ignores its scope and returns the current section from
 * the use case, or null while none is open (the menu opened from Home).
 */
class SelectedSectionCollector(val model: FenraNexViewModel) : suspend (CoroutineScope) -> DiningHeaderInfo? {
    override suspend fun invoke(scope: CoroutineScope): DiningHeaderInfo? {
        return model.currentSectionUseCase.currentSection.value
    }
}
