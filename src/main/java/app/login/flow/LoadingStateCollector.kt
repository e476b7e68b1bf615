package app.login.flow

import com.branelor.auth.login.ui.TermsOfUseFragment
import com.google.android.material.button.MaterialButton

/** While the terms load or the acceptance is sent, neither button can be pressed. */
class LoadingStateCollector(private val fragment: TermsOfUseFragment) {
    fun collect(loading: Boolean) {
        (fragment._binding?.secondChild as MaterialButton?)?.isEnabled = !loading
        if (loading) (fragment._binding?.firstChild as MaterialButton?)?.isEnabled = false
        else (fragment._binding?.firstChild as MaterialButton?)?.isEnabled = fragment.termsViewModel.checked.value
    }
}
