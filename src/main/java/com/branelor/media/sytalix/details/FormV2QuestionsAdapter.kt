package com.branelor.media.sytalix.details

import android.graphics.Typeface
import android.text.Editable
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachment.model.AttachmentUI
import app.forms.details2.FormAnswerAdapter
import app.ui2.formatDateWithLocation
import c7.ElementChoice
import c7.Question
import c7.SingleSelection
import c7.TextQuestion
import c7.UploadedFile
import com.branelor.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import model.DateTimeQuestion
import model.ESignatureQuestion
import model.EmailQuestion
import model.FileUploadQuestion
import model.MultipleChoice
import model.MultipleChoiceDropdown
import model.PhoneNumberQuestion
import model.ScaleQuestion
import model.SectionQuestion
import model.SingleChoiceDropdown
import java.io.File

/**
 * The form's rows: one a question, each with its answer field (labelled "answer<number>" for
 * accessibility and the host's actions), then the submit button. Answers go to the view model as
 * they are given.
 */
class FormV2QuestionsAdapter(private val fragment: FormV2DetailsFragment) :
    RecyclerView.Adapter<FormV2QuestionsAdapter.Row>() {

    class Row(view: View) : RecyclerView.ViewHolder(view)

    private var questions: List<Question> = emptyList()
    private var error: Question? = null
    private val viewModel get() = fragment.viewModel

    fun submit(list: List<Question>) {
        questions = list
        error = null
        notifyDataSetChanged()
    }

    fun positionOf(question: Question): Int = questions.indexOfFirst { it.id == question.id }.coerceAtLeast(0)

    fun showError(question: Question?) {
        val before = error
        error = question
        before?.let { notifyItemChanged(positionOf(it)) }
        question?.let { notifyItemChanged(positionOf(it)) }
    }

    override fun getItemCount(): Int = if (questions.isEmpty()) 0 else questions.size + 1

    // Each row has its own type: a form is short, and a row keeps its fields for its question.
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row {
        val row = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad / 2, pad, pad / 2)
        }
        return Row(row)
    }

    override fun onBindViewHolder(holder: Row, position: Int) {
        val row = holder.itemView as LinearLayout
        row.removeAllViews()
        if (position == questions.size) {
            row.addView(MaterialButton(row.context).apply {
                text = context.getString(R.string.action_submit)
                setOnClickListener { viewModel.submit() }
            })
            return
        }
        val question = questions[position]
        row.addView(TextView(row.context).apply {
            val number = if (question is SectionQuestion) "" else "${question.elementNumber}. "
            text = number + question.title + if (question.isRequired) " *" else ""
            if (question is SectionQuestion) setTypeface(typeface, Typeface.BOLD)
        })
        if (question.description.isNotBlank()) row.addView(TextView(row.context).apply { text = question.description })
        val label = "answer${question.elementNumber}"
        when (question) {
            is TextQuestion -> row.addView(field(row, question, label, InputType.TYPE_CLASS_TEXT, null))
            is EmailQuestion -> row.addView(field(row, question, label, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS or InputType.TYPE_CLASS_TEXT, null))
            is PhoneNumberQuestion -> row.addView(field(row, question, label, InputType.TYPE_CLASS_PHONE, null))
            is DateTimeQuestion -> row.addView(field(row, question, label, InputType.TYPE_CLASS_DATETIME, row.context.getString(
                when (question.dateTimeType) {
                    "date" -> R.string.forms_v2_date_hint
                    "time" -> R.string.forms_v2_time_hint
                    else -> R.string.forms_v2_date_time_hint
                }
            )))
            is SingleSelection -> single(row, question, question.options, label)
            is SingleChoiceDropdown -> single(row, question, question.options, label)
            is MultipleChoice -> multiple(row, question, question.options)
            is MultipleChoiceDropdown -> multiple(row, question, question.options)
            is ScaleQuestion -> scale(row, question, label)
            is FileUploadQuestion -> files(row, question, position)
            is ESignatureQuestion -> signature(row, question)
        }
        if (error?.id == question.id) {
            row.addView(TextView(row.context).apply {
                val value = viewModel.answerOf(question)
                text = context.getString(
                    when {
                        value == null -> R.string.forms_question_required_error
                        question is EmailQuestion -> R.string.enter_valid_email_address
                        else -> R.string.forms_v2_invalid_date
                    }
                )
                setTextColor(0xFFB00020.toInt())
            })
        }
    }

    private fun field(row: ViewGroup, question: Question, label: String, type: Int, hintText: String?): EditText =
        EditText(row.context).apply {
            inputType = type
            hint = hintText
            contentDescription = label
            setText(viewModel.answerOf(question) as String?)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    viewModel.answer(question, s?.toString()?.trim())
                }
            })
        }

    private fun single(row: ViewGroup, question: Question, options: List<ElementChoice>, label: String) {
        val chosen = viewModel.answerOf(question) as ElementChoice?
        row.addView(RadioGroup(row.context).apply {
            contentDescription = label
            options.forEach { option ->
                addView(RadioButton(context).apply {
                    text = option.title
                    isChecked = chosen?.id == option.id
                    setOnClickListener { viewModel.answer(question, option) }
                })
            }
        })
    }

    private fun multiple(row: ViewGroup, question: Question, options: List<ElementChoice>) {
        options.forEach { option ->
            row.addView(CheckBox(row.context).apply {
                text = option.title
                isChecked = selected(question).any { it.id == option.id }
                setOnCheckedChangeListener { _, checked ->
                    val others = selected(question).filter { it.id != option.id }
                    viewModel.answer(question, if (checked) others + option else others)
                }
            })
        }
    }

    private fun selected(question: Question): List<ElementChoice> =
        (viewModel.answerOf(question) as List<ElementChoice>?).orEmpty()

    private fun scale(row: ViewGroup, question: ScaleQuestion, label: String) {
        val size = question.scaleSize.coerceAtLeast(2)
        val shown = TextView(row.context)
        fun show(value: Any?) {
            shown.text = listOf(question.leftLabel, value?.toString() ?: "–", question.rightLabel).filter { it.isNotBlank() }.joinToString("  ")
        }
        row.addView(Slider(row.context).apply {
            contentDescription = label
            valueFrom = 1f
            valueTo = size.toFloat()
            stepSize = 1f
            value = (viewModel.answerOf(question) as Int?)?.toFloat() ?: 1f
            // Added after the kept answer is shown, so only a move of the slider answers.
            addOnChangeListener { _, value, _ ->
                viewModel.answer(question, value.toInt())
                show(value.toInt())
            }
        })
        show(viewModel.answerOf(question))
        row.addView(shown)
    }

    /** The picked files, a row each (its name, its size and a button that takes it out), then Attach. */
    private fun files(row: ViewGroup, question: FileUploadQuestion, position: Int) {
        val files = (viewModel.answerOf(question) as List<UploadedFile>?).orEmpty().map { file ->
            val path = File(file.directory, file.fileName)
            AttachmentUI(path.path, file.fileName, path.toURI().toString(), file.type, path.length().toString())
        }
        if (files.isNotEmpty()) {
            row.addView(RecyclerView(row.context).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = FormAnswerAdapter(viewModel, position).apply { submitList(files) }
            })
        }
        row.addView(MaterialButton(row.context).apply {
            text = context.getString(R.string.forms_v2_attach)
            setOnClickListener { fragment.pickFileFor(question) }
        })
    }

    private fun signature(row: ViewGroup, question: ESignatureQuestion) {
        val signature = viewModel.answerOf(question) as FormV2DetailsViewModel.Signature?
        if (signature != null) {
            row.addView(TextView(row.context).apply {
                text = context.getString(R.string.forms_v2_signed, signature.email, signature.acceptedAt.formatDateWithLocation())
            })
        } else {
            row.addView(MaterialButton(row.context).apply {
                text = context.getString(R.string.forms_label_sign)
                setOnClickListener { fragment.sign(question) }
            })
        }
    }
}
