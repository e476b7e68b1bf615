package com.branelor.pbis.behavior

import androidx.lifecycle.viewModelScope
import app.ui2.ScopedViewModel
import app.classwork.list.ClassesRepository
import app.flags.RoomsFeatureFlags
import app.flows.asUserFlow
import app.pbis.FetchStudentOverviewUseCase
import app.pbis.IncentivesRepository
import app.pbis.MessageUseCase
import app.pbis.NotesRepository
import app.wards.WardsUseCases
import app.wards.GetCurrentWardUseCase
import auth.AuthRepository
import behavior.BehaviorAction
import behavior.BehaviorStatus
import behavior.BehaviorViewState
import behavior.NoteAction
import behavior.ReplyToNote
import dagger.hilt.android.lifecycle.HiltViewModel
import flags.FlagManager
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds the behavior screen state; each fragment that asks for it through viewModels() gets its
 * own instance.
 */
@HiltViewModel
class BehaviorViewModel @Inject constructor(
    val authRepository: AuthRepository,
    private val classesRepository: ClassesRepository,
    private val fetchClassRewardsUseCase: IncentivesRepository,
    private val fetchStudentNotesUseCase: NotesRepository,
    private val fetchStudentOverviewUseCase: FetchStudentOverviewUseCase,
    private val sendNoteAsMessageUseCase: MessageUseCase,
    flagManager: RoomsFeatureFlags,
    private val getRoomsUser: WardsUseCases,
    private val getCurrentWardUseCase: GetCurrentWardUseCase
) : ScopedViewModel<BehaviorViewState, BehaviorAction>() {

    private val flagManager: FlagManager = flagManager

    // Emits whenever the user, the current ward or the selected class changes
    val uiState = combine(
        getRoomsUser.wardsFlow().asUserFlow(),
        getCurrentWardUseCase.getWardsList(),
        classesRepository.selectedClassFlow,
        ::Triple
    ).stateIn(viewModelScope, SharingStarted.Eagerly, "")

    override fun createInitialState() = BehaviorViewState()

    /**
     * Runs the three fetches one after another in one coroutine, in the order overview, notes,
     * rewards; if one throws, the fetches after it are skipped.
     */
    fun loadData() {
        viewModelScope.launch {
            fetchStudentOverviewUseCase()
            fetchStudentNotesUseCase()
            fetchClassRewardsUseCase()
        }
    }

    override fun handleAction(action: BehaviorAction) {
        when (action) {
            is NoteAction -> {
                // Only the toggled note keeps a selection
                state.update {
                    state.value.copy(
                        status = BehaviorStatus.NOTE_SELECTED,
                        rewardsList = it.rewardsList.map { note ->
                            if (note.name == action.note.name) note.copy(selected = action.note.selected)
                            else note.copy(selected = false)
                        }
                    )
                }
            }

            is ReplyToNote -> {
                // The send runs in viewModelScope and is cancelled if the view model is cleared
                // before it finishes.
                viewModelScope.launch {
                    sendNoteAsMessageUseCase.send(action.note, action.message)
                }
            }
        }
    }
}
