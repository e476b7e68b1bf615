// Written from its caller (OnboardingContentLambda): a language row of the translations onboarding.
package app.styles

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A check box with its [label] above the language's name ([text]); a tap on either picks it. */
@Composable
internal fun CheckboxWithLabel(checked: Boolean, label: String, text: String, onCheckedChange: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked, onCheckedChange = { onCheckedChange() })
        Column {
            Text(label)
            Text(text, Modifier.clickable { onCheckedChange() })
        }
    }
}
