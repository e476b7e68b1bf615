/*
 * Shows each question of a form as a RecyclerView row and sends the user's answers back to the
 * view model. getItemViewType takes the row type from the question's type, and createViewHolder
 * maps that number to a holder and an inflated layout. onBindViewHolder fills the holder from the
 * QuestionUi and from the answer already stored in the view model: viewModel.fieldAnswers for most
 * rows, viewModel.positionCache for signatures. Each bind attaches new listeners or watchers that
 * carry the current item, so edits are reported under that item's questionId. Row views are
 * recycled, so every bind resets what an earlier item may have left behind: the error background,
 * the text watcher, the slider listener and the option rows.
 */
package app.forms.details

import app.ui.base.ActivityLogAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.content.Context
import android.text.InputFilter
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.core.text.scale
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.DispatchClickListener
import app.adapters.diff.ItemDiffCallback
import app.bridge.OptionClickLambda
import app.chat.thread.ClickHandler
import app.databinding.DetailsBinding
import app.databinding.FormFieldBinding as EditFormBinding
import app.databinding.LoginFormBinding as LoginScreenBinding
import app.databinding.SliderPanelBinding as LoginScreenFilterBinding
import app.databinding.PersonDetailBinding
import app.databinding.RadioListBinding
import app.databinding.EditFormBinding as SearchFormBinding
import app.databinding.SearchFormBinding as SliderPanelBinding
import app.bridge.OptionClickLambda as SwitchLambda
import app.models.groups.AnswerUi
import app.models.groups.QuestionType
import app.models.groups.QuestionUi
import app.models.groups.SignatureEntry
import app.ui2.appendRequiredMarker
import app.ui2.dpToPx
import app.ui2.formatDateTimeWithDefaults
import com.branelor.forms.R
import com.branelor.forms.ui.details.RoomsFormsDetailsViewModel
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.slider.Slider
import com.google.android.material.timepicker.MaterialTimePicker
import androidx.core.content.res.ResourcesCompat as FontResources
import kotlin.jvm.internal.Ref
import sb.LocaleClock
import app.utils.StringUtils
import answeroptions.MultiChoiceAdapter
import answeroptions.SingleChoiceAdapter

/**
 * Holds the view model, which bind reads saved answers from and hands to the option adapters.
 * Every holder created here receives this adapter as its first argument.
 */
class QuestionsAdapter(
    @JvmField
    val viewModel: RoomsFormsDetailsViewModel,
    val parentFragmentManager: FragmentManager
) : ActivityLogAdapter<QuestionUi, ViewHolder>(DIFF_CALLBACK) {

    /** The list the screen is asked to show instead (see [RoomsFormsDetailsFragment]). */
    class QuestionsEvent(val list: List<QuestionUi>) : com.branelor.forms.ui.details.Event

    /**
     * createViewHolder switches on the number returned here. A question type whose viewType
     * matches no branch gets the signature layout from the else branch.
     */
    override fun getItemViewType(position: Int): Int =
        getItem(position).questionType.viewType

    /**
     * Several bindings are imported under aliases. EditFormBinding is FormFieldBinding,
     * SearchFormBinding is EditFormBinding, SliderPanelBinding is SearchFormBinding,
     * LoginScreenFilterBinding is SliderPanelBinding and LoginScreenBinding is LoginFormBinding.
     * The layout behind each branch is therefore the import's real class, not the alias.
     */
    override fun createViewHolder(
        parent: RecyclerView,
        viewType: Int
    ): ViewHolder = when (viewType) {
        // Types 1 and 2 share one holder and one layout. onBindViewHolder tells them apart only by
        // QuestionType.LONG_ANSWER, which changes the height and gravity of the edit text.
        1, 2 -> {
            val binding = EditFormBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            ButtonViewHolder(this@QuestionsAdapter, binding)
        }

        3 -> {
            val binding =
                RadioListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            FileUploadViewHolder(this@QuestionsAdapter, binding)
        }

        // Each branch inflates its binding against the parent without attaching it, which leaves
        // the RecyclerView to add the row itself.
        4 -> DateQuestionViewHolder(
            this@QuestionsAdapter,
            PersonDetailBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        5 -> SectionHeaderViewHolder(
            this@QuestionsAdapter,
            DetailsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        6 -> SliderQuestionViewHolder(
            this@QuestionsAdapter,
            SearchFormBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        7 -> TextQuestionViewHolder(
            this@QuestionsAdapter,
            SliderPanelBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        8 -> ChoiceQuestionViewHolder(
            this@QuestionsAdapter,
            LoginScreenFilterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        // Type 12 and every unmatched type build the same holder with the same layout, so no view
        // type makes this method fail.
        12 -> AttachmentViewHolder(
            this@QuestionsAdapter,
            LoginScreenBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        else -> AttachmentViewHolder(
            this@QuestionsAdapter,
            LoginScreenBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Each branch follows the same order: error background, numbered title, question with required
     * marker, optional indicator and description. Then comes the answer widget, loaded from the
     * view model and wired to a listener, and last the error line. Views are recycled, so each of
     * these is set for both states rather than only when it applies.
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        when (holder) {
            is TextQuestionViewHolder -> {
                val item = getItem(position) as QuestionUi
                val binding = holder.binding
                // A recycled row may still carry the red card from an item that had an error.
                // Resource 0 removes the background, so a valid item shows none.
                if (item.showError) {
                    binding.root.setBackgroundResource(R.drawable.card_red)
                } else {
                    binding.root.setBackgroundResource(0)
                }

                binding.labelFourth.text = buildQuestionTitle(
                    this@QuestionsAdapter,
                    binding.root.context,
                    item
                )
                binding.tvPhoneNumberQuestion.apply {
                    text = item.question
                    if (item.config.isRequired) appendRequiredMarker(this)
                }
                // Required and optional are shown one at a time. Required items get the marker
                // appended to the question, and the separate optional indicator appears only for
                // the others.
                binding.tvPhoneNumberOptionalIndicator.visibility = if (item.config.isRequired) View.GONE else View.VISIBLE

                binding.tvPhoneNumberQuestionDescription.apply {
                    visibility = if (item.description.isNotEmpty()) View.VISIBLE else View.GONE
                    text = item.description
                }

                // A question with no stored answer passes null, which clears any text the recycled
                // field held for an earlier question.
                val answer = viewModel.fieldAnswers[item.questionId]?.text
                swapTextWatcher(
                    binding.etPhoneNumber, answer,
                    FormTextWatcher(this@QuestionsAdapter, item, 1)
                )

                binding.tvTextAnswerError.apply {
                    visibility = if (item.showError) View.VISIBLE else View.GONE
                    // errorMessage is used as a string resource id and resolved on every bind,
                    // even while the error line is hidden.
                    text = binding.root.context.getString(item.errorMessage)
                }
            }

            is ChoiceQuestionViewHolder -> {
                val item = getItem(position) as QuestionUi
                val binding = holder.binding
                if (item.showError) {
                    binding.root.setBackgroundResource(R.drawable.card_red)
                } else {
                    binding.root.setBackgroundResource(0)
                }

                binding.labelFifth.text = buildQuestionTitle(
                    this@QuestionsAdapter,
                    binding.root.context,
                    item
                )
                binding.tvScaleQuestion.apply {
                    text = item.question
                    if (item.config.isRequired) appendRequiredMarker(this)
                }
                binding.tvScaleOptionalIndicator.visibility = if (item.config.isRequired) View.GONE else View.VISIBLE

                binding.tvScaleQuestionDescription.apply {
                    visibility = if (item.description.isNotEmpty()) View.VISIBLE else View.GONE
                    text = item.description
                }

                // The slider position comes from the stored answer text parsed as a float. With no
                // stored answer the slider starts at 0.
                val answerText = viewModel.fieldAnswers[item.questionId]?.text
                val sliderValue = answerText?.toFloat() ?: 0f
                binding.slider.value = sliderValue
                binding.slider.valueTo = item.config.sliderMax
                // The colour set depends on item.answer, not on fieldAnswers. A question whose
                // item carries an answer gets the brand colours, and any other gets the neutral
                // ones.
                applySliderColors(
                    this@QuestionsAdapter,
                    binding.root.context,
                    binding.slider,
                    item.answer != null
                )

                // Clearing first drops the listener added for whichever question this slider
                // showed before, so a drag reports only to the current item.
                binding.slider.clearOnSliderTouchListeners()
                binding.slider.addOnSliderTouchListener(
                    SliderValueListener(this@QuestionsAdapter, binding, binding.slider, item)
                )
                // The labels under the two ends of the slider come from the question's
                // configuration.
                binding.labelFourth.text = item.config.sliderMinLabel
                binding.labelSixth.text = item.config.sliderMaxLabel
                // Only visibility is set here. This layout's error text is not filled from
                // item.errorMessage.
                binding.tvTextAnswerError.apply {
                    visibility = if (item.showError) View.VISIBLE else View.GONE
                }
            }

            is ButtonViewHolder -> {
                val item = getItem(position) as QuestionUi
                val binding = holder.binding
                if (item.showError) {
                    binding.root.setBackgroundResource(R.drawable.card_red)
                } else {
                    binding.root.setBackgroundResource(0)
                }

                binding.fifthLabel.text = buildQuestionTitle(
                    this@QuestionsAdapter,
                    binding.root.context,
                    item
                )

                binding.tvTextAnswerQuestion.apply {
                    text = item.question
                    if (item.config.isRequired) appendRequiredMarker(this)
                }

                binding.tvTextAnswerOptionalIndicator.visibility = if (item.config.isRequired) View.GONE else View.VISIBLE
                // This layout shows config.hint in the description slot instead of
                // item.description, and hides the slot when the hint is empty.
                binding.tvTextAnswerQuestionDescription.apply {
                    visibility =
                        if (item.config.hint.isNotEmpty()) View.VISIBLE else View.GONE
                    text = item.config.hint
                }

                // The counter and the filter use the same maxLength, so the counter's limit
                // matches what the field accepts. For example, maxLength 50 lets in at most 50
                // characters and shows 50 as the limit. Assigning a new array replaces any filters
                // set earlier on this view.
                binding.inputLayout.counterMaxLength = item.config.maxLength
                binding.etTextAnswer.filters =
                    arrayOf(InputFilter.LengthFilter(item.config.maxLength))

                // Only long answers change the field's shape: at least 200 dp tall, with text
                // starting at the top.
                if (item.questionType == QuestionType.LONG_ANSWER) {
                    val editText = binding.etTextAnswer
                    editText.minHeight = longAnswerMinHeight
                    editText.gravity = Gravity.TOP
                    editText.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY)
                }

                val answer = viewModel.fieldAnswers[item.questionId]?.text
                swapTextWatcher(
                    binding.etTextAnswer, answer,
                    FormTextWatcher(this@QuestionsAdapter, item, 3)
                )
                binding.etTextAnswer.setOnEditorActionListener(
                    EditorDoneListener(0, binding)
                )
                // The field's end icon answers the question on a screen of its own.
                binding.inputLayout.setEndIconOnClickListener { viewModel.openInputScreen(item) }
                binding.tvTextAnswerError.visibility = if (item.showError) View.VISIBLE else View.GONE
            }

            is FileUploadViewHolder -> {
                val item = getItem(position) as QuestionUi
                val binding = holder.binding
                if (item.showError) {
                    binding.root.setBackgroundResource(R.drawable.card_red)
                } else {
                    binding.root.setBackgroundResource(0)
                }

                binding.labelFourth.text = buildQuestionTitle(
                    this@QuestionsAdapter,
                    binding.root.context,
                    item
                )
                binding.tvSingleChoiceQuestion.apply {
                    text = item.question
                    if (item.config.isRequired) appendRequiredMarker(this)
                }
                binding.tvSingleChoiceOptionalIndicator.visibility = if (item.config.isRequired) View.GONE else View.VISIBLE
                binding.tvSingleChoiceQuestionDescription.apply {
                    visibility = if (item.description.isNotEmpty()) View.VISIBLE else View.GONE
                    text = item.description
                }

                // Exactly one of the two option views is visible: the dropdown when
                // config.isDropdown is true, and the radio group otherwise.
                binding.cbDropdownSingleChoiceOptions.visibility =
                    if (item.config.isDropdown) View.VISIBLE else View.GONE
                binding.radioGroupSingleChoiceOptions.visibility =
                    if (item.config.isDropdown) View.GONE else View.VISIBLE

                val options = item.options
                val questionId = item.questionId
                val viewModel = viewModel

                // In dropdown mode the options go to a SingleChoiceAdapter in binding.recycler.
                // That adapter is given the view model, the question id and an OptionClickLambda
                // holding this item and adapter. The dropdown view gets a click listener that
                // receives the view and the binding.
                if (item.config.isDropdown) {
                    binding.cbDropdownSingleChoiceOptions.setOnClickListener(
                        DispatchClickListener(13, binding.cbDropdownSingleChoiceOptions, binding)
                    )

                    val adapter = SingleChoiceAdapter(
                        viewModel,
                        questionId,
                        OptionClickLambda(18, binding, this@QuestionsAdapter, item)
                    )
                    adapter.submitList(options)
                    binding.recycler.adapter = adapter
                } else {
                    // The group still holds the buttons of the question this row showed before, so
                    // they are removed before this question's buttons are added.
                    binding.radioGroupSingleChoiceOptions.removeAllViews()
                    // Buttons are ordered by label, not by their order in item.options. For
                    // example, options No, Maybe and Yes appear as Maybe, No, Yes.
                    options.sortedBy { it.label }.forEach { option ->
                        val radioButton = app.databinding.RadioButtonBinding.inflate(
                            LayoutInflater.from(
                                binding.radioGroupSingleChoiceOptions.context
                            ),
                            binding.radioGroupSingleChoiceOptions,
                            false
                        )

                        // A button starts checked when its optionId equals the optionId of the
                        // answer stored for this question.
                        val saved = viewModel.fieldAnswers[questionId]
                        if (saved?.optionId == option.optionId) radioButton.radioButton.isChecked =
                            true

                        radioButton.radioButton.text = option.label
                        // Each button's listener holds this item and its own option, so a tap
                        // carries both the question and the picked option.
                        radioButton.radioButton.setOnClickListener(
                            AnswerOptionClickListener(this@QuestionsAdapter, item, option, 1)
                        )
                        // Every inflated row gets a newly generated id before it joins the group,
                        // so rows inflated from the same layout do not share one.
                        radioButton.root.id = View.generateViewId()
                        binding.radioGroupSingleChoiceOptions.addView(radioButton.root)
                    }
                }

                binding.tvTextAnswerError.visibility = if (item.showError) View.VISIBLE else View.GONE
            }

            is SectionHeaderViewHolder -> {
                val item = getItem(position) as QuestionUi
                // Shared with the date and time picker listeners, which update it
                val answerRef = Ref.ObjectRef<AnswerUi>()
                // The reference starts from the item's own answer, or from a new AnswerUi when the
                // item has none, so the picker listeners always get an object.
                answerRef.element = item.answer ?: AnswerUi()
                val binding = holder.binding

                if (item.showError) {
                    binding.root.setBackgroundResource(R.drawable.card_red)
                } else {
                    binding.root.setBackgroundResource(0)
                }

                binding.fourthLabel.text = buildQuestionTitle(
                    this@QuestionsAdapter,
                    binding.root.context,
                    item
                )
                binding.tvDateTimeQuestion.apply {
                    text = item.question
                    if (item.config.isRequired) appendRequiredMarker(this)
                }

                binding.tvDateTimeQuestionOptionalIndicator.visibility = if (item.config.isRequired) View.GONE else View.VISIBLE
                binding.tvDateTimeQuestionDescription.apply {
                    visibility = if (item.description.isNotEmpty()) View.VISIBLE else View.GONE
                    text = item.description
                }
                binding.tvDateTimeQuestion.text = item.question
                if (item.config.isRequired) appendRequiredMarker(binding.tvDateTimeQuestion)
                // The date and time parts are switched independently by the configuration, so a
                // question may show the date, the time or both.
                binding.tvDateTitle.visibility = if (item.config.isDateEnabled) View.VISIBLE else View.GONE
                binding.tvDate.visibility = if (item.config.isDateEnabled) View.VISIBLE else View.GONE

                // The stored answer's file value decides the labels. When it has a value, tvDate
                // shows it formatted by formatDateTimeWithDefaults and tvTime shows the file's
                // label, or an empty string if that label is null. Otherwise tvDate shows the
                // today badge and tvTime the select-time prompt.
                val saveDate = viewModel.fieldAnswers[item.questionId]?.file?.value
                val targetDate: String
                val chosenDate: String
                if (StringUtils.hasValue(saveDate)) {
                    targetDate = viewModel.fieldAnswers[item.questionId]?.file?.value
                        ?.let { formatDateTimeWithDefaults(it, true, 2) }
                        ?: ""
                    chosenDate = viewModel.fieldAnswers[item.questionId]?.file?.label
                        ?: ""
                } else {
                    targetDate = binding.root.context.getString(R.string.date_badge_today)
                    chosenDate = binding.root.context.getString(R.string.prompt_select_time)
                }
                binding.tvDate.text = targetDate
                binding.tvTime.text = chosenDate

                // Both pickers are built again on every bind, so their listeners hold this holder,
                // this item and this bind's answerRef. A click only passes the prebuilt picker,
                // together with this adapter, to DispatchClickListener.
                val datePicker = MaterialDatePicker.Builder
                    .datePicker()
                    .setTitleText(binding.root.context.getString(R.string.prompt_select_date))
                    .build()
                    .apply {
                        // The positive-button listener wraps an AnswerDateFormatter, which
                        // receives the holder, the shared answerRef and the item.
                        addOnPositiveButtonClickListener(
                            PositiveSelectionListener(
                                0,
                                AnswerDateFormatter(holder, answerRef, item, this@QuestionsAdapter)
                            )
                        )
                    }
                binding.tvDate.setOnClickListener(
                    DispatchClickListener(10, datePicker, this@QuestionsAdapter)
                )

                binding.tvTimeTitle.visibility = if (item.config.isTimeEnabled) View.VISIBLE else View.GONE
                binding.tvTime.visibility = if (item.config.isTimeEnabled) View.VISIBLE else View.GONE

                // MaterialTimePicker takes 1 for a 24-hour clock and 0 for a 12-hour clock. The
                // choice follows the format LocaleClock reports.
                val clockFormat =
                    if (LocaleClock.getTimeFormat().is24Hours) 1 else 0

                // On every bind the picker is set to 00:00, not to the stored time, and it uses
                // the clock format chosen above.
                val timePicker = MaterialTimePicker.Builder()
                    .setTimeFormat(clockFormat)
                    .setHour(0)
                    .setMinute(0)
                    .setTitleText(binding.root.context.getString(R.string.label_time))
                    .build()
                // TimePickedListener is handed the picker itself, along with the binding, the
                // shared answerRef and the item.
                timePicker.addOnPositiveButtonClickListener(
                    TimePickedListener(this@QuestionsAdapter, timePicker, binding, answerRef, item, 0)
                )
                binding.tvTime.setOnClickListener(
                    DispatchClickListener(11, timePicker, this@QuestionsAdapter)
                )

                binding.tvTextAnswerError.visibility = if (item.showError) View.VISIBLE else View.GONE
            }

            is SliderQuestionViewHolder -> {
                val item = getItem(position) as QuestionUi
                val binding = holder.binding
                if (item.showError) {
                    binding.root.setBackgroundResource(R.drawable.card_red)
                } else {
                    binding.root.setBackgroundResource(0)
                }

                // This layout binds an email-named field. The field is loaded and watched like the
                // other single-line text rows; only the watcher's last argument differs.
                binding.tvEmailQuestionNumber.text = buildQuestionTitle(
                    this@QuestionsAdapter,
                    binding.root.context,
                    item
                )
                binding.tvEmailQuestion.apply {
                    text = item.question
                    if (item.config.isRequired) appendRequiredMarker(this)
                }
                binding.tvEmailOptionalIndicator.visibility = if (item.config.isRequired) View.GONE else View.VISIBLE

                binding.tvEmailQuestionDescription.apply {
                    visibility = if (item.description.isNotEmpty()) View.VISIBLE else View.GONE
                    text = item.description
                }

                val answer = viewModel.fieldAnswers[item.questionId]?.text
                swapTextWatcher(
                    binding.etEmail, answer,
                    FormTextWatcher(this@QuestionsAdapter, item, 0)
                )

                binding.tvTextAnswerError.apply {
                    visibility = if (item.showError) View.VISIBLE else View.GONE
                    text = binding.root.context.getString(item.errorMessage)
                }
            }

            is DateQuestionViewHolder -> {
                val item = getItem(position) as QuestionUi
                val binding = holder.binding
                if (item.showError) {
                    binding.root.setBackgroundResource(R.drawable.card_red)
                } else {
                    binding.root.setBackgroundResource(0)
                }

                binding.titleText.text = buildQuestionTitle(
                    this@QuestionsAdapter,
                    binding.root.context,
                    item
                )

                binding.tvMultipleChoiceQuestion.apply {
                    text = item.question
                    if (item.config.isRequired) appendRequiredMarker(this)
                }
                binding.tvMultipleChoiceOptionalIndicator.visibility = if (item.config.isRequired) View.GONE else View.VISIBLE
                binding.tvMultipleChoiceQuestionDescription.apply {
                    visibility = if (item.description.isNotEmpty()) View.VISIBLE else View.GONE
                    text = item.description
                }

                // In dropdown mode the options go to a MultiChoiceAdapter in binding.recycler.
                // Otherwise one checkbox per option is built into
                // llMultipleChoiceOptionsContainer.
                binding.cbDropdownMultipleChoiceOptions.visibility =
                    if (item.config.isDropdown) View.VISIBLE else View.GONE
                binding.llMultipleChoiceOptionsContainer.visibility =
                    if (item.config.isDropdown) View.GONE else View.VISIBLE

                val options = item.options
                val questionId = item.questionId
                val viewModel = viewModel

                if (item.config.isDropdown) {
                    binding.cbDropdownMultipleChoiceOptions.setOnClickListener(
                        DispatchClickListener(12, binding.cbDropdownMultipleChoiceOptions, binding)
                    )

                    val adapter = MultiChoiceAdapter(
                        viewModel,
                        questionId,
                        SwitchLambda(5, binding, this@QuestionsAdapter, item)
                    )
                    adapter.submitList(options)
                    binding.recycler.adapter = adapter
                } else {
                    // As with the radio group, the container is emptied first because a recycled
                    // row still holds the previous question's checkboxes.
                    binding.llMultipleChoiceOptionsContainer.removeAllViews()
                    // Checkboxes are ordered by label, like the radio buttons.
                    options.sortedBy { it.label }.forEach { option ->
                        val checkbox = app.databinding.CheckboxBinding.inflate(
                            LayoutInflater.from(binding.llMultipleChoiceOptionsContainer.context),
                            binding.llMultipleChoiceOptionsContainer,
                            false
                        )

                        // Checked state here is read from viewModel.fieldErrors for this question.
                        // A box is checked when any entry in that list has the box's optionId. A
                        // missing or empty list leaves the box as inflated.
                        val answers = viewModel.fieldErrors[questionId]
                        if (answers != null && answers.isNotEmpty())
                            if (answers.any { it.optionId == option.optionId })
                                checkbox.checkBox.isChecked = true


                        checkbox.checkBox.text = option.label
                        // The listener carries this item and this option, with 0 as its last
                        // argument where the radio buttons pass 1.
                        checkbox.checkBox.setOnClickListener(
                            AnswerOptionClickListener(this@QuestionsAdapter, item, option, 0)
                        )
                        checkbox.root.id = View.generateViewId()
                        binding.llMultipleChoiceOptionsContainer.addView(checkbox.root)
                    }
                }

                binding.tvTextAnswerError.visibility = if (item.showError) View.VISIBLE else View.GONE
            }

            is AttachmentViewHolder -> {
                val item = getItem(position) as QuestionUi

                // The signature state is looked up in viewModel.positionCache by questionId. When
                // no entry matches, a new SignatureEntry is used for this bind only and is not
                // added to the cache.
                val entry = viewModel.positionCache
                    .firstOrNull { it.questionId == item.questionId }
                    ?: SignatureEntry()
                // The holder's current signature is written into the entry just before
                // hasSignature is read below.
                entry.signature = holder.getSignature()

                val binding = holder.binding
                // With a signature, the add button gives way to tiAddSignature and the label gets
                // a leading signature icon. Without one, the button returns and tiAddSignature is
                // hidden.
                if (entry.hasSignature) {
                    binding.btnAddSignature.visibility = View.GONE
                    binding.tiAddSignature.visibility = View.VISIBLE
                    val span = ImageSpan(binding.root.context, R.drawable.ic_signature)
                    // Leading spaces are trimmed before two are prepended, so rebinding does not
                    // pile them up. The image span covers only index 0, which leaves index 1 as a
                    // gap. For example, "Signed" becomes "  Signed" with the icon on the first
                    // space. A later bind reads "  Signed", trims it back to "Signed" and yields
                    // the same text.
                    val spannable = SpannableString("  ${binding.labelFirst.text.toString().trimStart()}")
                    spannable.setSpan(span, 0, 1, 0)
                    binding.labelFirst.text = spannable
                } else {
                    binding.btnAddSignature.visibility = View.VISIBLE
                    binding.tiAddSignature.visibility = View.GONE
                }

                if (item.showError) {
                    binding.root.setBackgroundResource(R.drawable.card_red)
                } else {
                    binding.root.setBackgroundResource(0)
                }

                binding.labelFourth.text = buildQuestionTitle(
                    this@QuestionsAdapter,
                    binding.root.context,
                    item
                )
                binding.tvSignatureQuestion.apply {
                    text = item.question
                    if (item.config.isRequired) appendRequiredMarker(this)
                }

                binding.tvSignatureQuestionOptionalIndicator.visibility = if (item.config.isRequired) View.GONE else View.VISIBLE

                binding.tvSignatureQuestionDescription.apply {
                    visibility = if (item.description.isNotEmpty()) View.VISIBLE else View.GONE
                    text = item.description
                }

                // A tap on the add-signature button passes this adapter, the item and the holder
                // to ClickHandler.
                binding.btnAddSignature.setOnClickListener(
                    ClickHandler(2, this, item, holder)
                )

                binding.tvTextAnswerError.visibility = if (item.showError) View.VISIBLE else View.GONE

                // The font is looked up on every bind and set on passwordInput before its watcher
                // is swapped and its saved text loaded.
                val publicSans = FontResources.getFont(binding.root.context, R.font.public_sans)
                binding.passwordInput.apply {
                    typeface = publicSans
                    val answer = viewModel.fieldAnswers[item.questionId]?.text
                    swapTextWatcher(
                        binding.passwordInput, answer,
                        FormTextWatcher(this@QuestionsAdapter, item, 2)
                    )
                }
            }
        }
    }

    /**
     * Keeps the field's current watcher in its tag, so the next bind can find and remove it. The
     * old watcher is removed before setText and the new one is added after it, so neither sees the
     * loaded text. Otherwise loading the saved answer would be reported as an edit, and the
     * watcher of the row's earlier question would receive it. For example, a row recycled from
     * question A to question B drops A's watcher, shows B's answer, then starts listening for B.
     */
    private fun swapTextWatcher(editText: EditText, answer: CharSequence?, watcher: TextWatcher) {
        (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        editText.setText(answer)
        editText.addTextChangedListener(watcher)
        // The tag is overwritten, so these fields' tags must hold nothing else.
        editText.tag = watcher
    }

    companion object {
        /**
         * Computed once from dpToPx(200) when the companion is initialised, and shared by every
         * long-answer field.
         */
        @JvmField
        val longAnswerMinHeight = dpToPx(200)

        @JvmField
        val DIFF_CALLBACK = ItemDiffCallback(17)

        /**
         * Builds the numbered title from the count label resource, a space, the question number
         * and "/" followed by the total. For example, question 3 of 10 gives the label, a space,
         * then "3/10". The adapter argument is not read.
         */
        @JvmStatic
        fun buildQuestionTitle(
            adapter: QuestionsAdapter,
            context: Context,
            questionUI: QuestionUi
        ): String =
            SpannableStringBuilder().apply {
                append(context.getString(R.string.question_count_display))
                append(" ")
                append(questionUI.questionNumber)
                scale(0.9f) {
                    append("/${questionUI.totalQuestions}")
                }
            }.toString()

        /**
         * isDark is true when the bound item already has an answer. In that case the thumb stroke
         * and the active track use the brand colour. Otherwise the thumb stroke and the ticks use
         * the input border colour, and both track parts share slider_track_primary. All four tints
         * are set in both branches, so a recycled slider never keeps the other state's colours.
         */
        @JvmStatic
        fun applySliderColors(
            adapter: QuestionsAdapter,
            context: Context,
            slider: Slider,
            isDark: Boolean
        ) {
            if (isDark) {
                slider.setThumbStrokeColor(context.getColorStateList(R.color.primary_brand))
                slider.setTrackActiveTintList(context.getColorStateList(R.color.primary_brand))
                slider.setTrackInactiveTintList(context.getColorStateList(R.color.surface_heading))
                slider.setTickInactiveTintList(context.getColorStateList(R.color.surface_secondary))
            } else {
                slider.setThumbStrokeColor(context.getColorStateList(R.color.border_input))
                slider.setTrackActiveTintList(context.getColorStateList(R.color.slider_track_primary))
                slider.setTrackInactiveTintList(context.getColorStateList(R.color.slider_track_primary))
                slider.setTickInactiveTintList(context.getColorStateList(R.color.border_input))
            }
        }
    }
}
