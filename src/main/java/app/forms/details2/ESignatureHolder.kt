/*
 * Binds an e-signature question shown as a card. The question's pending answer state is looked up
 * in the view model, or a blank one is used. That state decides whether the stamp and input field
 * are shown, and its acceptance timestamp is copied onto the question's label. A text watcher and
 * the icon's click handler are attached on each bind, and the error set controls the card
 * highlight.
 */
package app.forms.details2

import android.graphics.Color
import android.text.SpannableString
import android.text.style.ImageSpan
import androidx.core.view.isVisible
import app.attachments.ViewTextWatcher
import app.chat.thread.ClickHandler
import app.models.sections.QuestionState
import app.models.sections.RequiredTextField
import app.ui.binding2.ListItemFormButtonCardBinding
import extensions.isNotNullOrBlank

class ESignatureHolder(private val host4: FormDetailsAdapter, val binding: ListItemFormButtonCardBinding) :
    QuestionViewHolder(host4, binding) {

    private var boundWatcher: ViewTextWatcher? = null

    init {
        if (isNotNullOrBlank(host4.themeColor)) {
            binding.subtitleView.setTextColor(Color.parseColor(host4.themeColor))
            binding.inputLayout.boxStrokeColor = Color.parseColor(host4.themeColor)
            binding.iconView.setBackgroundColor(Color.parseColor(host4.themeColor))
        }
    }

    fun bind(question: RequiredTextField) {
        bindCounter()
        // A fresh QuestionState is not stored back into pendingAnswers, so changes to it last only
        // for this bind.
        val state = host4.viewModel.pendingAnswers.find { a ->
            a.id == question.id
        } ?: QuestionState()
        state.answer = currentAnswer()
        binding.item = question
        binding.viewModel = host4.viewModel
        if (state.showStamp) {
            binding.iconView.isVisible = false
            binding.inputLayout.isVisible = true
            val stampSpan = ImageSpan(
                binding.root.context,
                R.drawable.ic_stamp
            )
            // The two leading spaces give the span a character to replace: index 0 to 1 becomes
            // the stamp icon, and the second space separates it from the title.
            val stampedTitle = SpannableString("  ${binding.titleView.text}")
            stampedTitle.setSpan(stampSpan, 0, 1, 0)
            binding.titleView.text = stampedTitle
        }
        // The submit step sends this label as the ESignature label.
        question.label = state.acceptedAtTimestamp
        // Removing the previous watcher stops a recycled row from stacking watchers that would
        // each react to edits.
        boundWatcher?.let { binding.etAnswerResponse.removeTextChangedListener(it) }
        val textWatcher = ViewTextWatcher(7, this)
        boundWatcher = textWatcher
        binding.etAnswerResponse.addTextChangedListener(textWatcher)
        binding.iconView.setOnClickListener(ClickHandler(7, host4, question, this))
        host4.viewModel.errors.value?.let { errors ->
            if (QuestionAnswerKey(question, adapterPosition) in errors) {
                binding.dividerView.isVisible = true
                binding.cardLayout.background = binding.root.context.getDrawable(
                    R.drawable.drawable_answer_highlight
                )
            } else {
                binding.dividerView.isVisible = false
                binding.cardLayout.background = null
            }
        }
    }
}
