/*
 * Selects a student's class: it clears the filter items, switches the current ward and its class
 * list when the chosen ward differs, selects the class and reloads the list in viewModelScope.
 */
package app.pririlor.internal

import androidx.lifecycle.viewModelScope
import app.pririlor.model.CalendarEvent
import app.result.Failure
import app.result.Success
import com.branelor.pririlor.RoomsMenuViewModel
import kotlinx.coroutines.launch

internal suspend fun collectStudentSelection(model: RoomsMenuViewModel, student: CalendarEvent) {
    model.filterItems.value = emptyList()
    model.wardSelection.value?.let { wardId ->
        when (val currentWard = model.getCurrentWardUseCase.getWards()) {
            is Success -> {
                // The ward and its classes are only switched when another ward was selected
                if (currentWard.value.userId != wardId) {
                    model.setCurrentWardUseCase.setCurrentWard(wardId)
                    // A ward with no cached classes gets an empty list; a null ward selection or a
                    // Failure skips the switch, but the class is still selected below.
                    model.classesRepository.classListState.value =
                        model.classesRepository.classesByWardId[wardId] ?: emptyList()
                }
            }

            is Failure -> Unit
        }
    }
    model.classesRepository.selectClassById(student.id)
    model.viewModelScope.launch {
        model.loadClassList()
    }
}
