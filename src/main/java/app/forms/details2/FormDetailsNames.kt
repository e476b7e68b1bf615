// Written from their callers (the forms V2 FormDetailsAdapter, its holders, listeners and the
// screen's collectors): the events and keys they pass, the rows' base holder, and the rows' views
// under the names the holders give them.
package app.forms.details2

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.NavDirections
import app.models.sections.AttachmentEntity
import app.models.sections.CheckboxQuestion
import app.models.sections.DateTimeQuestion
import app.models.sections.EmailQuestion
import app.models.sections.FormQuestion
import app.models.sections.ListQuestion
import app.models.sections.OptionalField
import app.models.sections.RequiredListField
import app.models.sections.RequiredTextField
import app.models.sections.SingleSelectionQuestion
import app.ui.adapter.LifecycleViewHolder
import app.ui.binding2.ButtonCardBinding
import app.ui.binding2.CheckBoxCardBase
import app.ui.binding2.CheckBoxItemBase
import app.ui.binding2.DetailBindingBase
import app.ui.binding2.DropdownBinding
import app.ui.binding2.EditFieldBinding
import app.ui.binding2.ExpandableTextBindingBase
import app.ui.binding2.FormDetailsBinding
import app.ui.binding2.FormFieldBindingBase
import app.ui.binding2.ListBinding
import app.ui.binding2.RecyclerCardBinding
import app.ui.binding2.SearchFieldBindingBase
import app.ui.binding2.SliderBinding
import app.ui.binding2.TextButtonBase
import app.ui.binding2.TextFieldBase
import app.ui.binding2.TextFieldBinding2
import app.ui.binding2.TextFieldFormBase
import com.branelor.core.ui.webview.WebViewFragment
import com.branelor.media.sytalix.details.models.FormV2UI
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** A question of the list in error, at its row's position. */
data class QuestionAnswerKey(val question: FormQuestion, val position: Int)

/** A row to show again with its own changes only (an e-mail refused by a submit). */
data class ChangedPayload(val position: Int)

/** The file question at [index] asks for files (the attachments sheet). */
data class PageIndexEvent(val index: Int)

/** The file question at [index] has new files to show. */
data class PageCountEvent(val index: Int)

/** An e-signature question ([id], at row [position]) asks for its disclosure to be accepted. */
data class SelectedQuestion(val id: Int, val position: Int)

/** The form's privacy policy, in the app's web page. */
class PrivacyPolicyEvent(val url: String, val title: String) : NavDirections {
    override val actionId: Int get() = R.id.webview
    override val arguments: Bundle get() = WebViewFragment.createArguments(url, title)
}

/** The signer's e-mail check before an e-signed form is sent. */
class FormIdDirections(val formUniqueId: String) : NavDirections {
    override val actionId: Int get() = R.id.eSignatureEmailValidationFragment
    override val arguments: Bundle get() = bundleOf("formUniqueId" to formUniqueId)
}

/** An e-signature question's disclosure agreement. */
class QuestionDirections(val form: FormV2UI, val questionId: String, val questionPosition: String) : NavDirections {
    override val actionId: Int get() = R.id.formV2DisclosureAgreementFragment
    override val arguments: Bundle
        get() = bundleOf("form" to form, "questionId" to questionId, "questionPosition" to questionPosition)
}

/**
 * The rows whose question is set on their binding as it is bound (text, single choice, section,
 * time): [host] is the list's adapter.
 */
abstract class PhoneNumberTransform(val host: FormDetailsAdapter, val rowBinding: ViewDataBinding) :
    LifecycleViewHolder(rowBinding) {

    /** The row's place in the list. */
    fun e(): Int = bindingAdapterPosition

    /**
     * Before a (recycled) row takes its question: a field focused for the question it showed
     * before lets go of its focus, so the keyboard does not type into the new question.
     */
    fun prepareBind() {
        itemView.findFocus()?.clearFocus()
    }

    fun clearPendingState() = prepareBind()
}

/** The row's question shows its counter (and its optional mark) before the rest is bound. */
fun QuestionViewHolder.clearState() = bindCounter()

fun QuestionViewHolder.clearError() = bindCounter()

fun DateHolder.bindDate(question: DateTimeQuestion) = bind(question)

fun DateTimeHolder.bindDateTime(question: DateTimeQuestion) = bind(question)

fun ESignatureHolder.bindESignature(question: RequiredTextField) = bind(question)

/** The typed signature the row shows. */
fun ESignatureHolder.currentAnswer(): String? = binding.editText.text?.toString()

/** A colour the rows can be tinted with ("#RRGGBB" or "#AARRGGBB"). */
fun String.isValidColor(): Boolean = Regex("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})").matches(this)

fun Int.isPositive(): Boolean = this > 0

/** An option of a choice question with its tick set to [isSelected]. */
fun AttachmentEntity.copy(isSelected: Boolean = this.isSelected): AttachmentEntity =
    AttachmentEntity(questionId, id, label).also { it.checked = isSelected }

fun CheckboxQuestion.copy(options: List<AttachmentEntity> = this.options, touched: Boolean = this.touched): CheckboxQuestion =
    CheckboxQuestion(id, title, hint, required, order, enabled, type).also {
        copyState(it, touched)
        it.options = options
    }

fun ListQuestion.copy(options: List<AttachmentEntity> = this.items, touched: Boolean = this.touched): ListQuestion =
    ListQuestion(id, title, hint, required, order, enabled, type).also {
        copyState(it, touched)
        it.items = options
    }

private fun FormQuestion.copyState(to: FormQuestion, touched: Boolean) {
    to.label = label
    to.hidden = hidden
    to.maxCount = maxCount
    to.limit = limit
    to.hideCounter = hideCounter
    to.touched = touched
}

/** The row's single choice: [item] becomes its question's answer. */
fun RadioQuestionHolder.onClickRadioOption(question: SingleSelectionQuestion, item: AttachmentEntity) {
    question.selectedOptionId = item.id.toString()
    question.touched = true
    binding.errorMessage.visibility = View.GONE
    binding.questionContainer.background = null
}

// The screen's views, as the collectors name them.
val FormDetailsBinding.brandingTopSection: View get() = constraintLayout
val FormDetailsBinding.progressIndicatorContainer: View get() = lottieAnimation
val FormDetailsBinding.headerImage get() = formIcon
val FormDetailsBinding.titleView: TextView get() = formTitle
val FormDetailsBinding.descriptionView: TextView get() = formDescription
val FormDetailsBinding.divider: View get() = formDivider
val FormDetailsBinding.nameView: View get() = txtSchoolName
val FormDetailsBinding.statusView: TextView get() = txtStatus
val FormDetailsBinding.submitButton: View get() = buttonContainer

// The rows' views, as their holders name them.
val TitleViewHolder.binding: TextButtonBase get() = DataBindingUtil.getBinding(itemView)!!
val TitleViewHolder.host: FormDetailsAdapter get() = bindingAdapter as FormDetailsAdapter

val ButtonAnswerViewHolder.binding: RecyclerCardBinding get() = DataBindingUtil.getBinding(itemView)!!
val CheckboxQuestionViewHolder.itemBinding: DropdownBinding get() = DataBindingUtil.getBinding(itemView)!!
val ListQuestionViewHolder.itemBinding: ListBinding get() = DataBindingUtil.getBinding(itemView)!!
val DateHolder.itemBinding: TextFieldBase get() = binding
val DateTimeHolder.itemBinding: TextFieldFormBase get() = binding

val FormFieldBindingBase.questionTitle: TextView get() = stepTitle
val FormFieldBindingBase.labelView: TextView get() = stepTitle
val FormFieldBindingBase.answerInputLayout: TextInputLayout get() = inputTl
val FormFieldBindingBase.inputLayout: TextInputLayout get() = inputTl
val FormFieldBindingBase.etAnswerResponse: TextInputEditText get() = inputField
val FormFieldBindingBase.dividerView: View get() = divider
val FormFieldBindingBase.container: View get() = rootLayout

var TextFieldBinding2.question: EmailQuestion?
    get() = state
    set(value) {
        state = value
        invalidateAll()
    }
val TextFieldBinding2.etAnswerResponse: TextInputEditText get() = editText
val TextFieldBinding2.rootView: View get() = cardLayout

val EditFieldBinding.etAnswerResponse: TextInputEditText get() = editText
val EditFieldBinding.container: View get() = cardLayout

val DropdownBinding.container: View get() = containerLayout
val DropdownBinding.options: View get() = recyclerView

val ListBinding.container: View get() = cardLayout

val SliderBinding.container: View get() = cardLayout
val SliderBinding.valueFrom: TextView get() = startView
val SliderBinding.valueTo: TextView get() = endView

val RecyclerCardBinding.answerButton get() = actionButton
val RecyclerCardBinding.addButton get() = actionButton
val RecyclerCardBinding.attachmentsList get() = recyclerView
var RecyclerCardBinding.question: RequiredListField?
    get() = state
    set(value) {
        state = value
        invalidateAll()
    }

val TextFieldBase.dividerView: View get() = divider
val TextFieldBase.container: View get() = rootLayout
val TextFieldBase.inputDateLayout: TextInputLayout get() = inputLayout
val TextFieldBase.inputDate: TextView get() = inputField
val TextFieldFormBase.inputDateLayout: TextInputLayout get() = inputLayout
val TextFieldFormBase.inputDateTime: TextView get() = inputField

val DetailBindingBase.titleView: TextView get() = stepTitle
val DetailBindingBase.inputLayout: TextInputLayout get() = inputTl
val DetailBindingBase.container: View get() = rootLayout

val ButtonCardBinding.iconView get() = actionButton
val ButtonCardBinding.etAnswerResponse: TextInputEditText get() = editText
var ButtonCardBinding.item: RequiredTextField?
    get() = state
    set(value) {
        state = value
        titleView.text = value?.title
        invalidateAll()
    }

var ExpandableTextBindingBase.question: OptionalField?
    get() = viewModel
    set(value) {
        viewModel = value
        invalidateAll()
    }

val SearchFieldBindingBase.questionTitle: TextView get() = inputField
val SearchFieldBindingBase.radioGroup get() = otvStepGroup
val SearchFieldBindingBase.errorMessage: View get() = divider
val SearchFieldBindingBase.alertBar: View get() = divider
val SearchFieldBindingBase.questionContainer: View get() = rootLayout
var SearchFieldBindingBase.question: SingleSelectionQuestion?
    get() = viewModel
    set(value) {
        viewModel = value
        inputField.text = value?.title
        invalidateAll()
    }

val CheckBoxItemBase.radioButton get() = checkBox
val CheckBoxCardBase.radioButton get() = checkBox

/** A tap on an option of a choice question's list. */
typealias OptionClick = (AttachmentEntity) -> Unit

/** The options of a choice question, as its row lists them (1: the drop-down's, 3: the list's). */
typealias QuestionOptionsAdapter = FormQuestionAdapter

object Commands {
    object Click {
        object FormQuestion {
            /** The option tapped in a choice question's list. */
            fun OnItemClickedCommand(item: AttachmentEntity): AttachmentEntity = item
        }
    }
}

/** Compares a list's items by equality. */
fun <T : Any> ItemDiffCallback(): androidx.recyclerview.widget.DiffUtil.ItemCallback<T> =
    object : androidx.recyclerview.widget.DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

        @android.annotation.SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
    }

/** The date picker's positive button: hands the picked day to [callback]. */
fun DatePickerListener(type: Int, callback: Function1<Any?, Any?>) = app.forms.details.DatePickerListener(type, callback)

/** The outcome of a send, for the screen: sent ([shouldDisplayError] false) or not. */
fun MessageSentEvent(shouldDisplayError: Boolean): events.MessageSentEvent<Boolean> =
    events.MessageSentEvent(!shouldDisplayError)

/** Sends a form's answers ([formId] the form, [organizationId] its organization). */
suspend fun forms.v2.visibility.FormsV2RepositoryAdapter.submit(formId: String, organizationId: String, body: c7.SubmitFormV2Body) =
    updateForm(formId, organizationId, body)

/** A file question's button: the screen shows the attachments sheet for the question at [position]. */
class ShowPageCoroutine(
    private val viewModel: com.branelor.media.sytalix.details.FormV2DetailsViewModel,
    private val position: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.pageEvents.emit(PageIndexEvent(position))
    }
}

/** The loading flag: the screen's progress shows while it is set. */
suspend fun com.branelor.media.sytalix.details.FormV2DetailsFragment.ProgressVisibilityCollector(loading: Boolean) {
    @Suppress("UNCHECKED_CAST")
    (ProgressVisibilityCollector(this, null) as suspend (Boolean) -> Unit).invoke(loading)
}

/**
 * The attachments sheet for a form's file question: [attachments] are its files so far; the
 * sheet's files come back to [shouldAllowDeleting], its status message to [isFlaggedCallback];
 * it takes at most [maxSelectionCount] files (kept on the device until the form is sent, as the
 * sheet does for [screen] "forms_attachments").
 */
fun app.attachments.util.AttachmentUtils.Companion.showAttachmentsDialog(
    fragmentManager: androidx.fragment.app.FragmentManager,
    attachments: ArrayList<com.branelor.attachments.provider.domain.Attachment>,
    screen: String,
    shouldAllowDeleting: (Any?) -> Unit,
    isFlaggedCallback: (Any?) -> Unit,
    maxSelectionCount: Int,
) = showAttachmentsDialog(
    fragmentManager,
    attachments,
    sectionName = screen,
    attachmentListener = shouldAllowDeleting,
    statusListener = isFlaggedCallback,
    formsAttachmentLimit = maxSelectionCount,
)

/** The phone row (its question's text watcher's name for it). */
typealias PhoneNumberQuestionViewHolder = TextQuestionViewHolder

val FormFieldBindingBase.containerView: View get() = rootLayout
val TextFieldBinding2.containerView: View get() = cardLayout
val EditFieldBinding.containerView: View get() = cardLayout
