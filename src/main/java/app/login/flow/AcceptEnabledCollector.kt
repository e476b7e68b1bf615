package app.login.flow

import com.branelor.auth.login.ui.TermsOfUseFragment
import com.google.android.material.button.MaterialButton

/** The accept button is enabled once the terms were scrolled to their end. */
class AcceptEnabledCollector(private val fragment: TermsOfUseFragment) {
    fun collect(enabled: Boolean) {
        (fragment._binding?.firstChild as MaterialButton?)?.isEnabled = enabled
    }
}
