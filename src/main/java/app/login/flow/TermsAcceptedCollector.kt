package app.login.flow

import androidx.navigation.fragment.findNavController
import com.branelor.auth.login.ui.TermsOfUseFragment

/** Once the terms are accepted the terms screen closes and the app continues where it was going. */
class TermsAcceptedCollector(private val fragment: TermsOfUseFragment) {
    fun collect(accepted: Boolean) {
        if (accepted) fragment.findNavController().popBackStack()
    }
}
