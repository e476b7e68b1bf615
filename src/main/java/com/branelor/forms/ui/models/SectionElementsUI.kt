/*
 * Wraps one links value, defaulting to a freshly constructed LanguageSelectionState.
 */
package com.branelor.forms.ui.models

import androidx.annotation.Keep
import app.forms.LanguageSelectionState

@Keep
data class SectionElementsUI(
    val links: LanguageSelectionState = LanguageSelectionState()
)
