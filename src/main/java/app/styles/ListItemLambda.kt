/*
 * Renders one row of a lazy language list by looking up the language at the given index and
 * drawing it alongside the selected language.
 */
package app.styles

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model.common.Language

class ListItemLambda(
    private val languageList: List<Language>,
    private val selectedLanguage: Language,
    private val callBackLanguageClicked: (Language) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // index must lie within languageList, otherwise this lookup throws.
        val language = languageList[index]
        // The click lambda captures this row's language, so each row reports its own entry.
        LanguageListItem(
            language,
            selectedLanguage,
            getCallbackLanguageClicked = { callBackLanguageClicked(language) }
        )
    }
}
