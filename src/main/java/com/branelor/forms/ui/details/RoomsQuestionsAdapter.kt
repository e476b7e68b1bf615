package com.branelor.forms.ui.details

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.forms.details.loadQuestion
import app.ui2.formatDateWithLocation
import com.branelor.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import kotlinx.coroutines.launch

/**
 * The class form's questions, one row each: "Question n/total", the question (with "*" when it
 * must be answered, else "Optional"), its description, its answer field by kind (text, e-mail,
 * phone, date, choices, scale, e-signature; labelled "answer<n>" for accessibility and the host's
 * actions) and, after a refused submit, its error. Answers go to the view model as they are given.
 */
internal class RoomsQuestionsAdapter(
    val viewModel: RoomsFormsDetailsViewModel,
    val parentFragmentManager: FragmentManager,
) : ListAdapter<QuestionItem, RoomsQuestionsAdapter.Row>(DIFF) {

    class Row(view: View) : RecyclerView.ViewHolder(view)

    /** The list a row's action asks the screen to show (a question answered on its own screen). */
    class QuestionsEvent(val list: List<QuestionItem>) : Event

    // Each row has its own type: a form is short, and a row keeps its fields for its question.
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
        Row(LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad / 2, pad, pad / 2)
        })

    override fun onBindViewHolder(holder: Row, position: Int) {
        val row = holder.itemView as LinearLayout
        row.removeAllViews()
        val item = getItem(position)
        val context = row.context
        row.setBackgroundResource(if (item.showError) R.drawable.card_red else 0)
        row.addView(TextView(context).apply {
            text = "${context.getString(R.string.question_count_display)} ${item.position}/${item.total}"
        })
        row.addView(TextView(context).apply { text = item.title + if (item.required) " *" else "" })
        if (!item.required) row.addView(TextView(context).apply { text = context.getString(R.string.forms_optional) })
        if (item.description.isNotBlank()) row.addView(TextView(context).apply { text = item.description })
        val label = "answer${item.position}"
        when (item.elementType) {
            "SINGLE_CHOICE" -> single(row, item, label)
            "MULTIPLE_CHOICE" -> multiple(row, item)
            "SCALE" -> scale(row, item, label)
            "E_SIGNATURE" -> signature(row, item, position)
            "EMAIL" -> row.addView(field(row, item, label, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS))
            "PHONE_NUMBER" -> row.addView(field(row, item, label, InputType.TYPE_CLASS_PHONE))
            "DATE_TIME" -> row.addView(field(row, item, label, InputType.TYPE_CLASS_DATETIME))
            "LONG_ANSWER" -> row.addView(field(row, item, label, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE))
            else -> row.addView(field(row, item, label, InputType.TYPE_CLASS_TEXT))
        }
        if (item.elementType == "SHORT_ANSWER" || item.elementType == "LONG_ANSWER") row.addView(MaterialButton(context).apply {
            text = context.getString(R.string.forms_answer_full_screen)
            contentDescription = "fullScreen${item.position}"
            setOnClickListener { viewModel.openInputScreen(item) }
        })
        if (item.showError) row.addView(TextView(context).apply {
            text = context.getString(item.errorText)
            setTextColor(0xFFB00020.toInt())
        })
    }

    private fun text(item: QuestionItem): String? = viewModel.answerOf(item.questionId)?.answer?.firstOrNull()

    private fun field(row: ViewGroup, item: QuestionItem, label: String, type: Int): EditText =
        EditText(row.context).apply {
            inputType = type
            contentDescription = label
            if (item.maxLength > 0) filters = arrayOf(InputFilter.LengthFilter(item.maxLength))
            setText(text(item))
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    viewModel.setAnswer(item.questionId, AnswerState(listOf(s?.toString()?.trim())))
                }
            })
        }

    private fun chosen(item: QuestionItem): List<String> = viewModel.answerOf(item.questionId)?.answer.orEmpty().filterNotNull()

    private fun single(row: ViewGroup, item: QuestionItem, label: String) {
        val chosen = chosen(item)
        row.addView(RadioGroup(row.context).apply {
            contentDescription = label
            item.choices.forEach { choice ->
                addView(RadioButton(context).apply {
                    text = choice.title
                    isChecked = choice.id in chosen
                    setOnClickListener { viewModel.setAnswer(item.questionId, AnswerState(listOf(choice.id))) }
                })
            }
        })
    }

    private fun multiple(row: ViewGroup, item: QuestionItem) {
        item.choices.forEach { choice ->
            row.addView(CheckBox(row.context).apply {
                text = choice.title
                isChecked = choice.id in chosen(item)
                setOnCheckedChangeListener { _, checked ->
                    val others = chosen(item).filter { it != choice.id }
                    viewModel.setAnswer(item.questionId, AnswerState(if (checked) others + choice.id else others))
                }
            })
        }
    }

    private fun scale(row: ViewGroup, item: QuestionItem, label: String) {
        val shown = TextView(row.context)
        fun show(value: String?) {
            shown.text = listOf(item.leftLabel, value ?: "–", item.rightLabel).filter { it.isNotBlank() }.joinToString("  ")
        }
        row.addView(Slider(row.context).apply {
            contentDescription = label
            valueFrom = 0f
            valueTo = item.upperBound.coerceAtLeast(1).toFloat()
            stepSize = 1f
            value = text(item)?.toFloatOrNull() ?: 0f
            // Added after the kept answer is shown, so only a move of the slider answers.
            addOnChangeListener { _, value, _ ->
                viewModel.setAnswer(item.questionId, AnswerState(listOf(value.toInt().toString())))
                show(value.toInt().toString())
            }
        })
        show(text(item))
        row.addView(shown)
    }

    /** Signing opens the disclosure; once accepted the row shows when it was signed. */
    private fun signature(row: ViewGroup, item: QuestionItem, position: Int) {
        val signedAt = text(item)
        if (signedAt != null) {
            row.addView(TextView(row.context).apply { text = context.getString(R.string.forms_signed_at, signedAt.formatDateWithLocation()) })
        } else {
            row.addView(MaterialButton(row.context).apply {
                text = context.getString(R.string.forms_label_sign)
                setOnClickListener { viewModel.viewModelScope.launch { viewModel.loadQuestion(item.questionId, position) } }
            })
        }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<QuestionItem>() {
            override fun areItemsTheSame(oldItem: QuestionItem, newItem: QuestionItem) = oldItem.questionId == newItem.questionId
            override fun areContentsTheSame(oldItem: QuestionItem, newItem: QuestionItem) = oldItem == newItem
        }
    }
}
