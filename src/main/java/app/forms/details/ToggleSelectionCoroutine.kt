/*
 * Toggles a selection in its question's list in fieldErrors. The first entry with the same value
 * is removed; if there is none, the selection is appended.
 */
package app.forms.details

import app.models.groups.Selection
import com.branelor.forms.ui.details.RoomsFormsDetailsViewModel

suspend fun RoomsFormsDetailsViewModel.toggleSelection(selection: Selection) {
        val questionAnswer = fieldErrors[selection.questionId]
        val currentAnswer = questionAnswer?.indexOfFirst { it.value == selection.value } ?: -1
        if (currentAnswer >= 0) {
            questionAnswer?.removeAt(currentAnswer)
        } else {
            questionAnswer?.add(selection)
        }
        // When the question has no list yet, a new list holding only this selection is stored.
        fieldErrors[selection.questionId] = questionAnswer ?: mutableListOf(selection)
    }
