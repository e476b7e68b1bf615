/*
 * Pairs element entries with a LanguageSelectionState, defaulting to an empty list and a new
 * state.
 */
package com.branelor.forms.ui.models

import androidx.annotation.Keep
import app.forms.LanguageSelectionState

@Keep
data class ElementChoicesUI(
    val data: List<ElementDataUI> = listOf(),
    val links: LanguageSelectionState = LanguageSelectionState()
)
