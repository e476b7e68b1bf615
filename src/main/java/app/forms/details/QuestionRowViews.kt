// Written from their callers (QuestionsAdapter, its listeners and the answer options): the class
// form's question rows' views under the names the adapter reads them by, and the adapter's and
// view model's members that these files call and that have no body elsewhere.
package app.forms.details

import android.content.Context
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailsBindingBase
import app.databinding.EditFormBindingBase
import app.databinding.FormFieldBindingBase
import app.databinding.LoginFormBinding
import app.databinding.PersonDetailBinding
import app.databinding.RadioListBinding
import app.databinding.SearchFormBinding
import app.databinding.SliderPanelBinding
import app.models.groups.QuestionAnswer
import com.branelor.forms.ui.details.RoomsFormsDetailsViewModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import events.MessageSentEvent

// The short and long answer's row.
val FormFieldBindingBase.tvTextAnswerQuestion: AppCompatTextView get() = thirdLabel
val FormFieldBindingBase.tvTextAnswerOptionalIndicator: AppCompatTextView get() = secondLabel
val FormFieldBindingBase.tvTextAnswerQuestionDescription: AppCompatTextView get() = fourthLabel
val FormFieldBindingBase.etTextAnswer: TextInputEditText get() = editText
val FormFieldBindingBase.tvTextAnswerError: AppCompatTextView get() = firstLabel

// The e-mail's row.
val EditFormBindingBase.tvEmailQuestionNumber: AppCompatTextView get() = fourthLabel
val EditFormBindingBase.tvEmailQuestion: AppCompatTextView get() = secondLabel
val EditFormBindingBase.tvEmailOptionalIndicator: AppCompatTextView get() = firstLabel
val EditFormBindingBase.tvEmailQuestionDescription: AppCompatTextView get() = thirdLabel
val EditFormBindingBase.etEmail: AppCompatEditText get() = editText
val EditFormBindingBase.tvTextAnswerError: AppCompatTextView get() = fifthLabel

// The phone number's row.
val SearchFormBinding.tvPhoneNumberQuestion: AppCompatTextView get() = labelSecond
val SearchFormBinding.tvPhoneNumberOptionalIndicator: AppCompatTextView get() = labelFirst
val SearchFormBinding.tvPhoneNumberQuestionDescription: AppCompatTextView get() = labelThird
val SearchFormBinding.etPhoneNumber: AppCompatEditText get() = text
val SearchFormBinding.tvTextAnswerError: AppCompatTextView get() = labelFifth

// The single choice's row: its radio buttons, or its drop-down (the toggle and its list).
val RadioListBinding.tvSingleChoiceQuestion: AppCompatTextView get() = labelSecond
val RadioListBinding.tvSingleChoiceOptionalIndicator: AppCompatTextView get() = labelFirst
val RadioListBinding.tvSingleChoiceQuestionDescription: AppCompatTextView get() = labelThird
val RadioListBinding.cbDropdownSingleChoiceOptions: AppCompatCheckedTextView get() = selectAll
val RadioListBinding.radioGroupSingleChoiceOptions: RadioGroup get() = radioGroup
val RadioListBinding.rvDropdownSingleChoiceOptions: RecyclerView get() = recycler
val RadioListBinding.tvTextAnswerError: AppCompatTextView get() = labelFifth

// The multiple choice's row: its check boxes, or its drop-down.
val PersonDetailBinding.tvMultipleChoiceQuestion: AppCompatTextView get() = subtitleText
val PersonDetailBinding.tvMultipleChoiceOptionalIndicator: AppCompatTextView get() = emailText
val PersonDetailBinding.tvMultipleChoiceQuestionDescription: AppCompatTextView get() = phoneText
val PersonDetailBinding.cbDropdownMultipleChoiceOptions: AppCompatCheckedTextView get() = selectionCheck
val PersonDetailBinding.llMultipleChoiceOptionsContainer: LinearLayout get() = layout
val PersonDetailBinding.rvDropdownMultipleChoiceOptions: RecyclerView get() = recycler
val PersonDetailBinding.tvSelectedOptionsCount: AppCompatTextView get() = addressText
val PersonDetailBinding.tvTextAnswerError: AppCompatTextView get() = statusText

// The date and time's row.
val DetailsBindingBase.tvDate: AppCompatTextView get() = firstLabel
val DetailsBindingBase.dateText: AppCompatTextView get() = firstLabel
val DetailsBindingBase.tvDateTimeQuestion: AppCompatTextView get() = secondLabel
val DetailsBindingBase.tvDateTimeQuestionDescription: AppCompatTextView get() = thirdLabel
val DetailsBindingBase.tvDateTimeQuestionOptionalIndicator: AppCompatTextView get() = fifthLabel
val DetailsBindingBase.tvDateTitle: AppCompatCheckedTextView get() = checkedLabel
val DetailsBindingBase.tvTextAnswerError: AppCompatTextView get() = sixthLabel
val DetailsBindingBase.tvTime: AppCompatTextView get() = seventhLabel
val DetailsBindingBase.tvTimeTitle: AppCompatTextView get() = eighthLabel

// The scale's row.
val SliderPanelBinding.tvScaleQuestion: AppCompatTextView get() = labelSecond
val SliderPanelBinding.tvScaleOptionalIndicator: AppCompatTextView get() = labelFirst
val SliderPanelBinding.tvScaleQuestionDescription: AppCompatTextView get() = labelThird
val SliderPanelBinding.tvTextAnswerError: AppCompatTextView get() = labelSeventh

// The e-signature's row: Sign, then (once the disclosure is accepted) the name's field.
val LoginFormBinding.tvSignatureQuestion: AppCompatTextView get() = labelSecond
val LoginFormBinding.tvSignatureQuestionOptionalIndicator: AppCompatTextView get() = labelFifth
val LoginFormBinding.tvSignatureQuestionDescription: AppCompatTextView get() = labelThird
val LoginFormBinding.btnAddSignature: MaterialButton get() = loginButton
val LoginFormBinding.tiAddSignature: TextInputLayout get() = inputLayout
val LoginFormBinding.tvTextAnswerError: AppCompatTextView get() = labelSixth

/** The name typed under an accepted e-signature. */
fun AttachmentViewHolder.getSignature(): CharSequence? = binding.passwordInput.text

val QuestionsAdapter.fragmentManager: FragmentManager get() = parentFragmentManager

fun QuestionsAdapter.applySliderColors(context: Context, slider: Slider, isDark: Boolean) =
    QuestionsAdapter.applySliderColors(this, context, slider, isDark)

/** The answers checked: they are sent. */
suspend fun refreshFormAnswers(viewModel: RoomsFormsDetailsViewModel) = viewModel.sendAnswers()

/** Whether the submit the event tells of was sent (once: a handled event tells nothing). */
fun MessageSentEvent<*>.isSent(): Any? = getContentIfNotHandled()
