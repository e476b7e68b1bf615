/*
 * A card in which the user writes a question and sends it to a registered listener. The toggle
 * button and the close icon both flip the card between collapsed and expanded. Each flip changes
 * the binding flag, the button background and the accessibility text together. A text watcher puts
 * the submit drawable into isTeacherValid while the text isn't blank and 0 otherwise.
 * setOnSendMessageClickListener must be called before the send button is pressed.
 */
package com.branelor.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.widget.addTextChangedListener
import androidx.databinding.DataBindingUtil
import com.google.android.material.card.MaterialCardView
import core.OnSendMessageClickListener
import corebinding.HaveQuestionViewBinding

class HaveQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialCardView(context, attrs, R.attr.haveQuestionViewStyle) {

    /**
     * Inflated with attachToRoot set to true, so the layout is added directly to this card.
     */
    val binding: HaveQuestionViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.have_question_view, this, true)

    /**
     * Kept in step with binding.isExpanded by toggleExpanded; the card starts collapsed.
     */
    private var isExpanded: Boolean = false
    /**
     * Sending before a listener is set throws UninitializedPropertyAccessException.
     */
    private lateinit var onSendMessageOnClickListener: OnSendMessageClickListener

    private val questionText: String
        get() = binding.etQuestionText.text.toString()

    init {
        binding.isExpanded = isExpanded
        // isTeacherValid holds a drawable resource id, and 0 stands for none.
        binding.isTeacherValid = DEFAULT_VALUE
        // A question takes up to 500 characters (the counter's limit); until it is set, the card's
        // binding keeps the send button disabled whatever is typed.
        binding.applyMaxLength()
        // Applies the initial flags at once instead of waiting for the next frame.
        binding.executePendingBindings()

        binding.btnToggleExpanded.setOnClickListener {
            toggleExpanded()
        }

        binding.ivClose.setOnClickListener {
            toggleExpanded()
        }

        binding.btnSendQuestion.setOnClickListener {
            sendQuestion()
        }

        // For example, "   " gives 0 and "Hi" gives submit_enable.
        binding.etQuestionText.addTextChangedListener(
            onTextChanged = { newText, _, _, _ ->
                binding.isTeacherValid = when {
                    newText.isNullOrBlank() -> DEFAULT_VALUE
                    else -> R.drawable.submit_enable
                }
            }
        )
    }

    /**
     * The listener gets the text before the field is cleared. Clearing fires the watcher, which
     * resets isTeacherValid to 0, and then the card flips.
     */
    private fun sendQuestion() {
        onSendMessageOnClickListener.onClick(questionText)

        binding.etQuestionText.text?.clear()
        toggleExpanded()
    }

    /**
     * Collapsed uses head_circle_background and the have-question description, and expanded uses
     * the selected background and the send-a-question description.
     */
    private fun toggleExpanded() {
        if (isExpanded) {
            binding.isExpanded = false
            isExpanded = false
            binding.btnToggleExpanded.setBackgroundResource(R.drawable.head_circle_background)
            binding.btnToggleExpanded.contentDescription = context.getString(R.string.accessibility_have_question)
        } else {
            binding.isExpanded = true
            isExpanded = true
            binding.btnToggleExpanded.setBackgroundResource(R.drawable.head_circle_background_selected)
            binding.btnToggleExpanded.contentDescription = context.getString(R.string.accessibility_send_a_question)
        }
    }

    fun setOnSendMessageClickListener(onSendMessageClickListener: OnSendMessageClickListener) {
        this.onSendMessageOnClickListener = onSendMessageClickListener
    }

    /**
     * An empty name gives the generic hint; otherwise the name is formatted into the hint.
     */
    fun setTeacherHint(teacherFullName: String) {
        if (teacherFullName.isNotEmpty()) {
            binding.etQuestionText.hint = resources.getString(R.string.ask_a_question_mrs_mr, teacherFullName)
        } else {
            binding.etQuestionText.hint = resources.getString(R.string.ask_a_question)
        }
    }

    /** Closes the card and drops the question being written. */
    fun cancelReply() {
        binding.etQuestionText.text?.clear()
        // Only collapses; unlike sendQuestion, it never expands a collapsed card.
        if (isExpanded) toggleExpanded()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
