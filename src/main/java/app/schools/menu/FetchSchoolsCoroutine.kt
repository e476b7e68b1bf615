package app.schools.menu

import app.collect.EmitDispatcher
import app.dispatch.FlowConfig
import school.CurrentSchoolUseCase
import app.schools.repository.SchoolsRepository
import com.branelor.media.organization.ui.SchoolsMenuViewModel

internal class FetchSchoolsCoroutine(
    private val viewModel: SchoolsMenuViewModel,
    private val repository: SchoolsRepository,
) {
    // Collects the current school flow and hands each value to the view model
    suspend fun run() {
        // Throws ClassCastException if currentSchool is not a CurrentSchoolUseCase.
        val flow = (viewModel.currentSchool as CurrentSchoolUseCase).invoke()

        val source = FlowConfig(flow, 27)
        // The same view model and repository receive every value the flow emits.
        val emit = EmitDispatcher(12, viewModel, repository)
        // Suspends until the flow completes or the calling coroutine is cancelled.
        source.collect(emit)
    }
}
