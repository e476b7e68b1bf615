/*
 * Renders the language picker from a LanguageState and reports each tap as a LanguageAction
 * through onAction, keeping no state of its own. Tapping a row or its radio button sends
 * UpdateLanguageAction with that language, and the button sends SetLoadingAction(true).
 */
package app.login.flow

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.branelor.auth.R

/**
 * The languages the app offers, the current one marked; picking one selects it, and the button
 * applies it (saved on the device and on the user's profile).
 */
@Composable
fun LanguageSelectionScreen(state: LanguageState, onAction: (LanguageAction) -> Unit) {
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        // The spinner shows only while loading with an empty list, so a reload after languages
        // arrived keeps the list visible without it.
        if (state.isLoading && state.languages.items.isEmpty()) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
        }
        // weight(1f) gives the list the height left over, so the button stays on screen however
        // long the list is.
        LazyColumn(modifier = Modifier.weight(1f)) {
            items(state.languages.items) { language ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onAction(UpdateLanguageAction(language)) }
                        .padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Codes are compared ignoring case, so "EN" and "en" both mark the row; with
                    // no current language, no row is selected.
                    RadioButton(
                        selected = language.code.equals(state.currentLanguage?.code, ignoreCase = true),
                        onClick = { onAction(UpdateLanguageAction(language)) },
                    )
                    Text(language.languageName)
                }
            }
        }
        // The button stays disabled until a current language exists, so SetLoadingAction is never
        // sent with nothing chosen.
        Button(
            onClick = { onAction(SetLoadingAction(true)) },
            enabled = state.currentLanguage != null,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(R.string.login_continue))
        }
    }
}
