package settings

import androidx.navigation.fragment.findNavController
import com.branelor.media.settings.ui.ConsultTermsOfUseFragment
import events.MessageSentEvent
import kotlin.coroutines.Continuation
import u5.ClearEvent
import u5.NavigateEvent

/**
 * Handles each event of the terms screen's view model once: a navigate event follows its
 * direction, a dismiss event closes the screen. The continuation argument is the caller's
 * completion slot and is not used.
 */
class ConsultTermsCollector(
    private val fragment: ConsultTermsOfUseFragment,
    completion: Continuation<Unit>?
) : suspend (Any) -> Unit {

    override suspend fun invoke(event: Any) {
        when (val content = (event as? MessageSentEvent<*>)?.getContentIfNotHandled()) {
            is NavigateEvent -> fragment.findNavController().navigate(content.direction)
            ClearEvent -> fragment.findNavController().popBackStack()
        }
    }
}
