/*
 * Shows the loading onboarding title as centered text in the theme's h4 style.
 */
package app.styles

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

@Composable
fun ContentLambda() {
    Text(
        text = stringResource(R.string.loadingOnboardingTitle),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.h4
    )
}
