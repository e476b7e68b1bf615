// Written from its callers (the onboarding dialog's content, DispatchLambda and DispatchContentLambda):
// the translations onboarding's screens.
package sb

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import app.login.flow.LanguageEvent
import app.login.flow.TranslationsOnboardingState
import app.styles.AddTranslationReference
import app.styles.OnboardingContentLambda
import com.branelor.app.R
import com.branelor.auth.login.ui.TranslationsOnboardingViewModel
import java.util.Locale

object TranslationsOnboarding {

    /** The onboarding with its view model's state: a row picks a language, Save hands it to [onSave]. */
    @Composable
    fun Screen(onSave: (Locale) -> Unit, viewModel: TranslationsOnboardingViewModel?, onDismiss: () -> Unit) {
        // Without one handed in, the view model of the screen that shows it (the dialog).
        val owner = LocalView.current.findViewTreeViewModelStoreOwner()!!
        val model = viewModel ?: remember(owner) { ViewModelProvider(owner)[TranslationsOnboardingViewModel::class.java] }
        val state by model.state.collectAsState()
        Content(state, AddTranslationReference(model), onDismiss, onSave)
    }

    /** The languages to choose from, "Not now" ([onDismiss]) and Save, which hands on the selected language. */
    @Composable
    fun Content(
        state: TranslationsOnboardingState,
        onSelect: (LanguageEvent) -> Unit,
        onDismiss: () -> Unit,
        onSave: (Locale) -> Unit,
    ) {
        Column(Modifier.padding(24.dp)) {
            OnboardingContentLambda(state, state.userLocale.displayName, state.appLocale.displayName, onSelect, onDismiss)
            Button(onClick = { onSave(state.selectedLocale) }) { Text(stringResource(R.string.save)) }
        }
    }
}
