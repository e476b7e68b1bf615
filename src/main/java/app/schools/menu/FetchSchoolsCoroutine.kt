package app.schools.menu

import app.collect.EmitDispatcher
import kotlinx.coroutines.flow.map
import provider.ResourceProvider
import com.branelor.media.organization.ui.SchoolsMenuViewModel

internal class FetchSchoolsCoroutine(
    private val viewModel: SchoolsMenuViewModel,
    private val repository: ResourceProvider,
) {
    // Collects the current school flow and hands each value to the view model
    suspend fun run() {
        val flow = viewModel.currentSchoolUseCase.getCurrentSchool()

        val source = flow.map { it.name }
        // The same view model and repository receive every value the flow emits.
        val emit = EmitDispatcher(12, viewModel, repository)
        // Suspends until the flow completes or the calling coroutine is cancelled.
        source.collect(emit)
    }
}
