package app.roomsmenu

import com.branelor.pririlor.RoomsMenuViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A tapped ward (ClickHandler 1): the selected ward becomes the current one, and its classes the class list. */
class WardDetailsLoader(
    private val viewModel: RoomsMenuViewModel,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val wardId = viewModel.selectedWardId.value ?: return
        if (viewModel.setCurrentWardUseCase.setCurrentWard(wardId)) {
            viewModel.classesRepository.setClassesForWard(wardId)
        }
    }
}
