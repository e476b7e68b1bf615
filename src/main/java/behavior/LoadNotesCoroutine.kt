/*
 * Loads the selected class's incentives and the student overview, then publishes the student
 * profile, reward list and sorted note entries into the view model's state. It first replaces the
 * state with a fresh Loading one and resolves the student id from the current user. Only a
 * NoteSuccess overview leads to the final update, while a failed incentives fetch just yields an
 * empty reward list.
 */
package behavior

import com.branelor.pbis.behavior.BehaviorViewModel
import comparators.NoteComparator
import util.getOrNull
import app.pbis.IncentivesSuccess
import app.pbis.NoteSuccess
import kotlinx.coroutines.flow.update
import com.branelor.pbis.behavior.model.NoteEntryUI
import uimodels.RewardUI
import com.branelor.pbis.behavior.model.StudentProfile

suspend fun loadNotes(model: BehaviorViewModel) {
    // A new BehaviorUiState resets every other field to its constructor default, not just the
    // status.
    model.state.emit(BehaviorUiState(viewStatus = LoadState.Loading))

    val incentivesResult =
        model.fetchClassRewardsUseCase.fetchIncentives(model.classesRepository.selectedClass.value.data.id)

    // Guardians use the current ward's id; anyone else uses their own id
    val user = model.getRoomsUser.execute().getOrNull()
    val studentId = if (user == null) {
        null
    } else {
        val id = if (!user.isGuardian()) {
            user.userId
        } else {
            model.getCurrentWardUseCase.getWards().getOrNull()?.userId
        }
        // A guardian with no current ward falls back to their own id; with no user at all the id
        // becomes empty.
        id ?: user.userId
    } ?: ""

    val notesResult = model.fetchStudentOverviewUseCase.fetchOverview(
        model.classesRepository.selectedClass.value.data.id,
        studentId
    )

    // Any other result returns here, so the state stays at Loading.
    if (notesResult !is NoteSuccess) return

    val overview = notesResult.data
    val studentUi = StudentProfile(
        overview.picture,
        overview.points,
        overview.id,
        "${overview.firstName} ${overview.lastName}"
    )
    val rewardsUi = if (incentivesResult is IncentivesSuccess) {
        incentivesResult.data.map {
            // A reward is affordable when the student's points reach its cost: 40 points against a
            // 30-point reward gives true, against a 50-point reward gives false.
            RewardUI(it.id, it.name, it.points, "${it.image}.png", overview.points >= it.points)
        }
    } else {
        emptyList()
    }

    model.state.update {
        val notesUi = notesResult.data.incentives.map { incentive ->
            NoteEntryUI(
                incentive.id,
                incentive.name,
                incentive.points,
                incentive.description,
                incentive.image,
                incentive.type
            )
        }

        it.copy(
            viewStatus = LoadState.OVERVIEW_LOADED,
            student = studentUi,
            rewardsList = rewardsUi,
            incentiveList = notesUi.sortedWith(NoteComparator())
        )
    }
}
