package com.branelor.pbis.behavior

import androidx.lifecycle.viewModelScope
import app.ui2.ScopedViewModel
import classes.ClassesViewModel as ClassesRepository
import app.flags.RoomsFeatureFlags
import app.flows.asUserFlow
import app.pbis.FetchStudentOverviewUseCase
import app.pbis.IncentivesRepository
import app.pbis.MessageUseCase
import app.pbis.NotesRepository
import user.GetRoomsUserUseCase as WardsUseCases
import app.wards.roomsUserFlow
import app.wards.GetCurrentWardUseCase
import auth.AuthRepository
import behavior.BehaviorAction
import behavior.BehaviorStatus
import behavior.BehaviorViewState
import behavior.NoteAction
import behavior.ReplyToNote
import behavior.loadNotes
import behavior.openThread
import behavior.refreshNotes
import com.branelor.pbis.behavior.model.NoteUI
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
    val classesRepository: ClassesRepository,
    val fetchClassRewardsUseCase: IncentivesRepository,
    val fetchStudentNotesUseCase: NotesRepository,
    val fetchStudentOverviewUseCase: FetchStudentOverviewUseCase,
    val sendNoteAsMessageUseCase: MessageUseCase,
    flagManager: RoomsFeatureFlags,
    val getRoomsUser: WardsUseCases,
    val getCurrentWardUseCase: GetCurrentWardUseCase
) : ScopedViewModel<BehaviorViewState, BehaviorAction>() {

    val flagManager: FlagManager = flagManager

    // Emits whenever the user, the current ward or the selected class changes
    val uiState = combine(
        getRoomsUser.roomsUserFlow().asUserFlow(),
        getCurrentWardUseCase(),
        classesRepository.selectedClass,
        ::Triple
    ).stateIn(viewModelScope, SharingStarted.Eagerly, "")

    override fun createInitialState() = BehaviorViewState()

    // The screen's state and what reloads it, under the names the tabs' coroutines (package
    // behavior) read them by: the state, the user/ward/class it is loaded for, the notes' reload.
    val copyContainerFlow get() = state
    val queryParamsFlow get() = uiState
    fun uiFlow() = state
    suspend fun refreshNotesListCoroutine() = refreshNotes(this)

    /**
     * Runs the three fetches one after another in one coroutine, in the order rewards, overview,
     * notes; if one throws, the fetches after it are skipped.
     */
    fun loadData() {
        viewModelScope.launch {
            loadNotes(this@BehaviorViewModel)
            refreshNotes(this@BehaviorViewModel)
        }
    }

    override fun handleAction(action: BehaviorAction) {
        when (action) {
            is NoteAction -> {
                // Only the toggled note keeps a selection
                state.update {
                    state.value.copy(
                        viewStatus = BehaviorStatus.NOTE_SELECTED,
                        notes = it.notes.filterIsInstance<NoteUI>().map { note ->
                            if (note.id == action.note.id) note.copy(expanded = action.note.expanded)
                            else note.copy(expanded = false)
                        }
                    )
                }
            }

            is ReplyToNote -> {
                // The send runs in viewModelScope and is cancelled if the view model is cleared
                // before it finishes.
                viewModelScope.launch {
                    openThread(this@BehaviorViewModel, action.note, action.message)
                }
            }
        }
    }
}
