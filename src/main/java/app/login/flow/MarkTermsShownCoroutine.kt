/*
 * Sets the terms view model's checked flow by emitting true.
 */
package app.login.flow

import com.branelor.auth.login.ui.TermsOfUseViewModel

suspend fun TermsOfUseViewModel.markTermsShown() =
checked.emit(true)
