/*
 * Shows a form's questions in a RecyclerView, with one footer row of action buttons after the last
 * question. getItemViewType picks a view-type code from the QuestionUI subtype at each position.
 * createHolder inflates the binding and holder for that code. bindHolder then fills the holder by
 * casting the item back to the matching subtype. Full binds go through bindHolder, while payload
 * binds only patch attachments, a radio group's visibility or a required error. The themeColor
 * string and the view model's error set style the footer and the text questions.
 */
package app.forms.details2

import android.graphics.Color
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.ItemDiffCallback
import app.ui.adapter.LifecycleListAdapter
import app.ui.adapter.LifecycleViewHolder
import app.ui.binding2.*
import app.ui.binding2.TextFieldBindingImpl as TextFieldBinding
import app.utils.StringUtils
import com.branelor.media.sytalix.details.FormV2DetailsViewModel
import com.branelor.media.sytalix.details.models.AttachmentsPayload
import com.branelor.media.sytalix.details.models.QuestionUI

/**
 * The constructor's viewModel is the screen's view model, read for the error set and retryLimit;
 * it is not the per-row binding variable of the same name.
 */
class FormDetailsAdapter(
    val viewModel: FormV2DetailsViewModel
) : LifecycleListAdapter<QuestionUI, LifecycleViewHolder>(DIFF_CALLBACK) {

    /**
     * A color string for Color.parseColor. When blank, the layout colors are kept; a non-blank
     * value that parseColor cannot read throws IllegalArgumentException while binding.
     */
    var themeColor = ""

    // One extra row at the end holds the form's footer buttons.
    override fun getItemCount(): Int {
        val count = super.getItemCount()
        // The footer row is added only when StringUtils.hasValue accepts the count; for 5
        // questions this gives 6 rows, with the footer at position 5. getItemViewType treats
        // position itemCount - 1 as the footer, so the two must change together.
        return if (StringUtils.hasValue(count)) count.inc() else count
    }

    var placeholder : String = ""


    /**
     * Maps each view-type code to one binding class and one holder. Each holder gets this adapter
     * as host so it can reach viewModel and themeColor. An unknown code falls back to the same
     * search-field radio holder that EDIT_TEXT uses.
     */
    override fun createHolder(parent: RecyclerView, viewType: Int): LifecycleViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            RICH_TEXT -> {
                val binding = SectionElementBinding.inflate(inflater, parent, false)
                QuestionHolder(this, binding)
            }
            TEXT_TYPE_FIELD -> {
                val binding = FormFieldBinding.inflate(inflater, parent, false)
                TextAnswerHolder(this, binding)
            }
            TEXT_SEARCH_SELECT -> {
                val binding = SingleOptionBinding.inflate(inflater, parent, false)
                TextQuestionHolder(this, binding)
            }
            MULTIPLE_CHOICE -> {
                val binding = DropdownBinding.inflate(inflater, parent, false)
                CheckboxQuestionViewHolder(this, binding)
            }
            EDIT_TEXT -> {
                val binding = SearchFieldBinding.inflate(inflater, parent, false)
                RadioQuestionHolder(this, binding)
            }
            LIST_SELECTION -> {
                val binding = ListBinding.inflate(inflater, parent, false)
                ListQuestionViewHolder(this, binding)
            }
            SCALE_SELECTION -> {
                val binding = SliderBinding.inflate(inflater, parent, false)
                SliderQuestionViewHolder(this, binding)
            }
            FORM_BUTTON -> {
                val binding = TextButtonBinding.inflate(inflater, parent, false)

                // This holder is the footer row; bindHolder sets up its click listeners and theme
                // color.
                TitleViewHolder(this, binding)

            }
            PHONE_NUMBER_TYPE -> {
                val binding = EditFieldBinding.inflate(inflater, parent, false)
                TextQuestionViewHolder(this, binding)
            }
            EMAIL_TYPE -> {
                val binding = TextFieldBinding.inflate(inflater, parent, false)
                TextAnswerViewHolder(this, binding)
            }
            DATE_TIME_TYPE -> {
                val binding = TextFieldFormBinding.inflate(inflater, parent, false)
                DateTimeHolder(this, binding)
            }
            DATE_TYPE -> {
                val binding = TextFieldBaseBinding.inflate(inflater, parent, false)
                DateHolder(this, binding)
            }
            TIME_TYPE -> {
                val binding = DetailBinding.inflate(inflater, parent, false)
                TimeQuestionViewHolder(this, binding)
            }
            E_SIGNATURE -> {
                val binding = ButtonCardBinding.inflate(inflater, parent, false)
                ESignatureHolder(this, binding)
            }
            FILE_SCREEN -> {
                val binding = RecyclerCardBinding.inflate(inflater, parent, false)

                ButtonAnswerViewHolder(this, binding)
            }
            else -> {
                val binding = SearchFieldBinding.inflate(inflater, parent, false)

                RadioQuestionHolder(this, binding)

            }
        }

    }

    override fun onHolderAttached(holder: LifecycleViewHolder) {
        super.onHolderAttached(holder)
    }

    override fun onHolderDetached(holder: LifecycleViewHolder) {
        super.onHolderDetached(holder)
    }

    /**
     * A payload bind patches only part of a row. The first payload decides the Boolean and
     * attachments cases, and the last decides the ChangedPayload case, so any payloads between
     * them are never looked at. A payload that matches none of these leaves the row as it was.
     */
    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            bindHolder(holder, position)
        } else {
            // A Boolean payload shows or hides the radio group of a TextQuestionHolder without
            // rebinding its question.
            if (payloads.first() is Boolean && holder is TextQuestionHolder) {
                val flag = payloads.first() as Boolean

                holder.binding.radioGroup.visibility = if(flag) View.VISIBLE else View.GONE
            }
            if (payloads.first() is AttachmentsPayload && holder is ButtonAnswerViewHolder){
                val payload = payloads.first() as AttachmentsPayload
                val attachments = payload.attachments
                with(holder.binding) {
                    // Every attachments payload builds a new attachments adapter, tied to this
                    // row's current adapter position, and it replaces the list's adapter.
                    val attachmentsAdapter = FormAnswerAdapter(holder.host.viewModel, holder.bindingAdapterPosition)
                    attachmentsAdapter.submitList(attachments)
                    attachmentsList.adapter = attachmentsAdapter
                    // Copies the payload list into the holder's state so both hold exactly the
                    // same attachments; if state or items is null, the copy is skipped.
                    state?.items?.clear()
                    state?.items?.addAll(attachments)
                    // The add button stays enabled while the attachment count is below retryLimit.
                    // With a limit of 3, two files keep it enabled and a third disables it.
                    if (attachments.size < this@FormDetailsAdapter.viewModel.retryLimit) {
                        addButton.isEnabled = true
                    }else {
                        addButton.isEnabled = false
                    }

                    val error =payload.errorMessage
                    val isError = StringUtils.isNotBlank(error)

                    // A non-blank error shows the divider with the message in its TextView and
                    // swaps the card background; otherwise the divider is hidden and the
                    // background is removed.
                    if (isError) {
                        dividerView.visibility = View.VISIBLE
                        cardLayout.background = ContextCompat.getDrawable(root.context, 2131231334)
                        dividerView.findViewById<TextView>(2131363189)?.text = error
                    } else {
                        dividerView.visibility = View.GONE
                        cardLayout.background = null
                    }
                }

            }

            // A ChangedPayload in last place only shows the required-field error again on the
            // email row's holder.
            if(payloads.last() is ChangedPayload && holder is TextAnswerViewHolder){
                holder.showRequiredError()
            }

        }
    }

    /**
     * RecyclerView's window attach and detach callbacks are routed into the base adapter's holder
     * hooks, so a holder's lifecycle follows whether its view is on screen.
     */
    override fun onViewAttachedToWindow(holder: LifecycleViewHolder) {
        super.onHolderAttached(holder)
    }

    override fun onViewDetachedFromWindow(holder: LifecycleViewHolder) {
        super.onHolderDetached(holder)
    }
    /**
     * A bind without payloads is handled the same way as an empty payload list.
     */
    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        bindHolder(holder, position)
    }


    override fun getItemViewType(position: Int): Int {
        // The footer check runs before getItem, so getItem is never asked for the footer's
        // position, which lies past the last question.
        if (position == itemCount - 1) {
            return FORM_BUTTON
        }

        // createHolder turns each code into a holder, and bindHolder casts the item back to a
        // subtype. All three must agree, or the casts in bindHolder throw ClassCastException. Any
        // subtype not listed here throws IllegalStateException.
        return when (val question = getItem(position)) {
            is QuestionUI.TextQuestion -> {
                TEXT_TYPE_FIELD
            }
            is QuestionUI.SectionElement -> {
                RICH_TEXT
            }
            is QuestionUI.SingleSelectionQuestion -> {
                EDIT_TEXT
            }
            is QuestionUI.MultipleSelectionQuestion -> {
                LIST_SELECTION
            }
            is QuestionUI.MultipleOptionQuestion -> {
               MULTIPLE_CHOICE
            }
            is QuestionUI.ScaleQuestion -> {
                SCALE_SELECTION
            }
            is QuestionUI.PhoneNumberQuestion -> {
                PHONE_NUMBER_TYPE
            }
            is QuestionUI.EmailQuestion -> {
                EMAIL_TYPE
            }
            is QuestionUI.ESignatureQuestion -> {
               E_SIGNATURE
            }
            is QuestionUI.FileUploadQuestion -> {
                FILE_SCREEN
            }

            is QuestionUI.DateTimeQuestion -> {
                // A date-time question is split by its type string. "date" gives DATE_TYPE; "time"
                // gives TIME_TYPE, which is DetailBinding with TimeQuestionViewHolder. Any other
                // value gives DATE_TIME_TYPE, including "Date", because the comparison is
                // case-sensitive.
                if (question.type == "date"){
                    DATE_TYPE
                }
                else if (question.type == "time"){
                    TIME_TYPE
                }
                else {
                    DATE_TIME_TYPE
                }

            }
            else -> throw IllegalStateException()
        }
    }

    /**
     * Dispatches on the holder's class rather than on the view type, and casts the item at
     * position to the subtype that getItemViewType paired with that holder.
     */
    private fun bindHolder(
        holder: LifecycleViewHolder,
        position: Int
    ) {
        when (holder) {
            is TitleViewHolder -> {
                holder.binding.apply {
                    val parentAdapter = holder.host

                    // The listeners are set on every bind, replacing earlier ones, and each gets
                    // the adapter as its host.
                    button.setOnClickListener(
                        FormActionClickListener(parentAdapter, ACTION_BUTTON_CLICK)
                    )
                    textView.setOnClickListener(
                        FormActionClickListener(parentAdapter, ACTION_TEXT_CLICK)
                    )

                    if (StringUtils.isNotBlank(parentAdapter.themeColor)) {
                        textView.setTextColor(Color.parseColor(parentAdapter.themeColor))
                        button.setBackgroundColor(Color.parseColor(parentAdapter.themeColor))

                    }

                }
            }
            is TextAnswerHolder -> {
                val getOwnQuestion = getItem(position) as QuestionUI.TextQuestion
                // Clears state left by this recycled holder's previous bind before the new
                // question is bound.
                holder.clearPendingState()
                holder.binding.apply {
                    val parentAdapter = holder.host
                    // Inside apply, the binding is the receiver, so this sets the binding's own
                    // viewModel variable to the question, not the adapter's view model.
                    viewModel = getOwnQuestion
                    if (StringUtils.hasValue(getOwnQuestion.maxLength)) {
                        val maxLength = getOwnQuestion.maxLength
                        // The length filter is set only when a max length is present; otherwise
                        // the filters are cleared so a recycled field keeps no earlier limit.
                        inputField.filters = (listOf<InputFilter>(InputFilter.LengthFilter(maxLength))).toTypedArray()

                    } else {
                        inputField.filters = emptyArray<InputFilter>()
                    }
                    // Error styling runs only when the error set has a value. While it is null,
                    // the field keeps whatever styling it was last given.
                    val errors = holder.host.viewModel.errors.value
                    if (errors != null) {
                        // The question counts as flagged when the set holds a QuestionAnswerKey
                        // built from it and holder.e(). A flagged field gets the theme color on
                        // its label and outline when themeColor is set, plus the divider and the
                        // swapped background.
                        if (errors.contains(QuestionAnswerKey(getOwnQuestion, holder.e()))) {
                            if (StringUtils.isNotBlank(parentAdapter.themeColor)) {
                                labelView.setTextColor(Color.parseColor(parentAdapter.themeColor))
                                inputLayout.setBoxStrokeColor(Color.parseColor(parentAdapter.themeColor))
                            }
                            dividerView.visibility = View.VISIBLE
                            container.background = ContextCompat.getDrawable(root.context, 2131231334)
                        } else {
                            // Both are reset here because holders are recycled; otherwise a field
                            // would keep another question's error look.
                            dividerView.visibility = View.GONE
                            container.background = null
                        }
                    }
                }
            }
            is QuestionHolder -> {
                holder.bindQuestion(getItem(position) as QuestionUI.SectionElement)
            }
            is TextQuestionViewHolder -> {
                holder.bindQuestion(getItem(position) as QuestionUI.PhoneNumberQuestion)
            }
            is TextAnswerViewHolder -> {
                holder.bind(getItem(position) as QuestionUI.EmailQuestion )
            }
            is DateTimeHolder -> {
               holder.bindDateTime(getItem(position) as QuestionUI.DateTimeQuestion)
            }
            is TimeQuestionViewHolder -> {
                holder.bindTimeQuestion(getItem(position) as QuestionUI.DateTimeQuestion)
            }
            is DateHolder -> {
                holder.bindDate(getItem(position) as QuestionUI.DateTimeQuestion)
            }
            is RadioQuestionHolder -> {
                holder.bindRadioQuestion(getItem(position) as QuestionUI.SingleSelectionQuestion)
            }
            is TextQuestionHolder -> {
                getItem(position) as QuestionUI.SingleOptionQuestion
                holder.setupViews()
            }
            is ListQuestionViewHolder -> {
                holder.bindQuestion(getItem(position) as QuestionUI.MultipleSelectionQuestion)
            }
            is CheckboxQuestionViewHolder -> {
                holder.bindQuestion(getItem(position) as QuestionUI.MultipleOptionQuestion)

            }
            is SliderQuestionViewHolder -> {
                holder.bindQuestion(getItem(position) as QuestionUI.ScaleQuestion)
            }
            is ESignatureHolder -> {
                holder.bindESignature(getItem(position) as QuestionUI.ESignatureQuestion)
            }
            is ButtonAnswerViewHolder -> {
                holder.bind(getItem(position) as QuestionUI.FileUploadQuestion)
            }

        }
    }

    companion object {
        /**
         * Shared by every instance of this adapter and passed to the base list adapter to diff
         * question lists.
         */
        val DIFF_CALLBACK = ItemDiffCallback(24)

        /**
         * Each view-type code is distinct; RecyclerView only compares them for equality, so a
         * negative value works.
         */
        private const val RICH_TEXT = -1
        private const val TEXT_TYPE_FIELD = 0
        private const val TEXT_SEARCH_SELECT = 1
        private const val MULTIPLE_CHOICE = 2
        private const val EDIT_TEXT = 3
        private const val LIST_SELECTION = 4
        private const val SCALE_SELECTION = 5
        private const val FORM_BUTTON = 6
        private const val PHONE_NUMBER_TYPE = 7
        private const val EMAIL_TYPE = 8
        private const val DATE_TIME_TYPE = 9
        private const val DATE_TYPE = 10
        private const val TIME_TYPE = 11
        private const val E_SIGNATURE = 12
        private const val FILE_SCREEN = 13

        /**
         * FormActionClickListener receives these codes to tell the footer's button click apart
         * from its text click.
         */
        private const val ACTION_BUTTON_CLICK = 0
        private const val ACTION_TEXT_CLICK = 1
    }
}
