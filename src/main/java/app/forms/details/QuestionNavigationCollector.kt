/*
 * Turns each emitted question request into a navigation from the details fragment to the
 * single-question screen, reusing the fragment's own form argument.
 */
package app.forms.details

import androidx.navigation.fragment.findNavController
import com.branelor.forms.ui.details.RoomsFormsDetailsFragment
import kotlinx.coroutines.flow.FlowCollector

class QuestionNavigationCollector(
    private val fragment: RoomsFormsDetailsFragment,
) : FlowCollector<QuestionRequest> {

    override suspend fun emit(request: QuestionRequest) {
        val navController = fragment.findNavController()
        // The sequence is passed as text, so 3 becomes "3".
        val navArgs = ESignatureDisclosureAgreementAction(
            fragment.getArgs().form,
            request.questionId,
            request.sequence.toString(),
        )
        navController.navigate(navArgs)
    }
}
