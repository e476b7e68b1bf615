/*
 * Forwards isChecked unchanged into the terms view model's accepted flow.
 */
package app.login.flow

import com.branelor.auth.login.ui.TermsOfUseViewModel

suspend fun TermsOfUseViewModel.setTermsAccepted(isChecked: Boolean) {
   accepted.emit(isChecked)
}
