/*
 * Lays out the language choice screen: a heading, a checkbox for the user's locale, a second
 * checkbox for the app locale only when it differs, and a clickable "not now" text. Each checkbox
 * is checked when its locale equals state.selectedLocale, and on change it sends
 * OnLanguageSelected through onSelect by way of LocaleSelectLambda. The display names come from
 * the caller; this function only places them beside their labels.
 */
package app.styles

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.login.flow.LanguageEvent
import app.login.flow.TranslationsOnboardingState
import com.branelor.app.R

@Composable
internal fun OnboardingContentLambda(
    state: TranslationsOnboardingState,
    systemLocaleDisplayName: String,
    appLocaleDisplayName: String,
    onSelect: (LanguageEvent) -> Unit,
    onNotNow: () -> Unit
) {
    Column {
        Text(
            text = stringResource(R.string.languageSelection),
            modifier = Modifier.padding(bottom = 32.dp)
        )
        // Index 0 makes the handler send state.userLocale.
        CheckboxWithLabel(
            checked = state.selectedLocale == state.userLocale,
            label = stringResource(R.string.radioButtonTxtEn),
            text = systemLocaleDisplayName,
            onCheckedChange = LocaleSelectLambda(
                onSelect,
                state,
                0
            )
        )
        // The app locale is offered separately only when it differs from the user's locale
        if (state.appLocale != state.userLocale) {
            // Index 1 makes the handler send state.appLocale; since this box only appears when the
            // two locales differ, at most one of the two boxes is checked.
            CheckboxWithLabel(
                checked = state.appLocale == state.selectedLocale,
                label = stringResource(R.string.engBackup),
                text = appLocaleDisplayName,
                onCheckedChange = LocaleSelectLambda(
                    onSelect,
                    state,
                    1
                )
            )
        }
        Row {
            // Padding comes before clickable, so the 24 dp above and below lie outside the tap
            // area and only the text itself responds to clicks.
            Text(
                text = stringResource(R.string.notNow),
                modifier = Modifier.padding(vertical = 24.dp).clickable { onNotNow() },
                color = MaterialTheme.colors.primary,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
