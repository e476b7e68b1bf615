package app.login.flow

import androidx.navigation.fragment.findNavController
import com.branelor.app.main.activity.MainActivity
import com.branelor.auth.login.ui.TermsOfUseFragment
import schedule.model.RoomsSectionType

/**
 * Once the terms are accepted the terms screen closes and the sign-in goes on as it does without
 * pending terms: the last section (never the sign-in itself), else the stream, is opened.
 */
class TermsAcceptedCollector(private val fragment: TermsOfUseFragment) {
    fun collect(accepted: Boolean) {
        if (accepted) {
            fragment.findNavController().popBackStack()
            val main = (fragment.requireActivity() as MainActivity).mainViewModel
            val classes = main.classesRepository
            val last = classes.selectedSection.takeUnless { it == RoomsSectionType.LOGIN }
            classes.selectSection(last ?: RoomsSectionType.STREAMS)
            // A notification tapped while signed out opens now.
            main.resumeSignIn()
        }
    }
}
