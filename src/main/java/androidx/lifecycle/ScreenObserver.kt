package androidx.lifecycle

import com.branelor.chat.R
import com.branelor.chat.ui.MessagesThreadFragment
import com.google.android.material.snackbar.Snackbar
import events.MessageSentEvent

/**
 * The app's merged LiveData observers, under the name the screens call them by; the kind picks the
 * screen. Kind 2 (the chat thread's translate banner, which messageTranslator asks for when the
 * server sets the thread's showTranslateBanner): once for each request, a bar offers to translate
 * the thread's messages automatically, which its action turns on (as the thread info's switch).
 */
class ScreenObserver(private val kind: Int, private val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            2 -> {
                val fragment = target as MessagesThreadFragment
                if ((value as MessageSentEvent<*>).getContentIfNotHandled() == null) return
                val viewModel = fragment.threadViewModel
                Snackbar.make(fragment.requireView(), R.string.thread_info_translate_messages, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.text_translate) {
                        viewModel.selectedThreadState.value?.id?.let { viewModel.setChatTranslation(it, true) }
                    }
                    .show()
            }
        }
    }
}
