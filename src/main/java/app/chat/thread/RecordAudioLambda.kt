package app.chat.thread

import com.branelor.chat.ui.RecordAudioMessageFragment

// Type 0 unchecks the play toggle; any other type supplies the view model factory.
class RecordAudioLambda(
    private val fragment: RecordAudioMessageFragment,
    private val type: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                fragment.apply {
                    binding.audioPlayHead.isChecked = false
                }
                // Returns Unit so both branches share the Any result type.
                Unit
            }
            else -> fragment.run { defaultViewModelProviderFactory }
        }

    }
}
