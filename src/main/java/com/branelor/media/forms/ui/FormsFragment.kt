/*
 * Shows the Media forms section. While the view is started it follows the current section, and for
 * a forms section it puts the section's name in the title and passes its forms link to the view
 * model. Each form the view model delivers is rebuilt in the container with FormBuilder, which
 * records one input view per field name. The submit button turns those views' answers into a JSON
 * object for the view model's submit. Loading and submit results from the view model switch the
 * button on and off and colour and label the status row.
 */
package com.branelor.media.forms.ui

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.forms.Form
import app.forms.FormField
import app.forms.ui.FormsFragmentBinding
import app.forms2.FieldView
import app.forms2.FormBuilder
import app.forms2.PickerClickListener
import app.state.ApiResultLoading
import app.state.ApiResultSuccess
import app.state.Resource
import app.ui2.ViewModelEventBase
import com.branelor.app.R
import com.branelor.media.forms.provider.repository.api.models.FormFieldTypes
import com.branelor.media.forms.provider.repository.api.models.SubmitFormResponse
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import schools.FeedType

/**
 * The Media "Forms" section: the open section's form, built field by field under its title, and
 * a submit button that sends the answers to the section's forms link.
 */
@AndroidEntryPoint
class FormsFragment : Hilt_FormsFragment<FormsFragmentBinding>() {

    companion object {
        @JvmField
        val initialIndex: Int = 0
    }

    val viewModel: FormsViewModel by viewModels()

    /** The submit button under the form's fields; made with each built form. */
    lateinit var bSubmit: MaterialButton

    /** The input views of the built form, by field name. */
    private var fieldViews: List<FieldView> = emptyList()

    override fun getLayoutId(): Int = R.layout.forms_fragment

    override fun getBaseViewModel(): ViewModelEventBase = viewModel

    override fun setupViews() {
        // The status row stays hidden until a submit status arrives.
        binding.statusButton.visibility = View.GONE
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, reading the current section
            // again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.currentSectionHolder.currentSection.collect { section ->
                    if (section != null && section.type == FeedType.FORMS) {
                        // Only a changed name re-expands the app bar, so the same section arriving
                        // again after a restart leaves the app bar as it is.
                        if (binding.titleText.text.toString() != section.name) {
                            binding.appBarLayout.setExpanded(true)
                            binding.titleText.text = section.name
                        }
                        // Assigns the link only when it differs, so the same section arriving
                        // again leaves formUrl untouched.
                        if (section.formsServiceUrl != viewModel.formUrl.value) {
                            viewModel.formUrl.value = section.formsServiceUrl
                        }
                    }
                }
            }
        }
        // Only a Form value rebuilds the view; other values of mutableSearch are ignored.
        viewModel.mutableSearch.observe(viewLifecycleOwner) { form -> if (form is Form) showForm(form) }
        viewModel.mutableLoading.observe(viewLifecycleOwner) { showLoading(it == true) }
        viewModel.mutableResult.observe(viewLifecycleOwner) { showStatus(it) }
    }

    /** While a submit runs the submit button can't be pressed again. */
    fun showLoading(loading: Boolean) {
        // Before any form has been built there is no button to toggle.
        if (::bSubmit.isInitialized) {
            bSubmit.isEnabled = !loading
        }
    }

    private fun showStatus(status: Resource<*>) {
        val button = binding.statusButton
        button.visibility = View.VISIBLE
        // Any state other than loading or success, such as an error, gets the failure colour and
        // text.
        val color = when (status) {
            is ApiResultLoading -> R.color.brand_primary
            is ApiResultSuccess -> R.color.status_success
            else -> R.color.status_failure
        }
        button.backgroundTintList = ContextCompat.getColorStateList(requireContext(), color)
        // A success with a non-empty server message shows that message; an empty or missing
        // message falls back to the generic success text.
        button.text = when (status) {
            is ApiResultLoading -> getString(R.string.status_sending)
            is ApiResultSuccess -> (status.data as? SubmitFormResponse)?.message?.takeIf { it.isNotEmpty() }
                ?: getString(R.string.success_submit_text)
            else -> getString(R.string.error_submit_text)
        }
    }

    /** Rebuilds the form below the description and the status row. */
    private fun showForm(form: Form) {
        val container = binding.clFormsFragmentContainer
        // Keeps the container's first two children and drops everything after them, so a new form
        // replaces the old fields; with exactly two children nothing is removed.
        container.removeViews(2, container.childCount - 2)
        binding.subtitleText.text = form.introTitle
        binding.descriptionText.text = form.introDescription
        val builder = FormBuilder(requireContext(), container, form.fontColor)
        for (field in form.fields) {
            when (field.fieldType) {
                FormFieldTypes.TEXT_SEPARATOR -> builder.addLabel(field, true, true)
                FormFieldTypes.YES_NO_FIELD -> {
                    builder.addLabel(field, true, true)
                    addChoices(builder, field, listOf(getString(R.string.option_yes), getString(R.string.option_no)))
                }
                FormFieldTypes.DROPDOWN_FIELD -> {
                    builder.addLabel(field, true, true)
                    addChoices(builder, field, field.items.map { it.name })
                }
                FormFieldTypes.CHECKBOX_FIELD -> {
                    builder.addLabel(field, true, true)
                    val boxes = LinearLayout(requireContext())
                    // The id is the container's child count before the add, that is, the new
                    // view's index, which addViewBelow then uses to place it.
                    boxes.id = container.childCount
                    boxes.orientation = LinearLayout.VERTICAL
                    boxes.layoutParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    for (item in field.items) {
                        boxes.addView(MaterialCheckBox(requireContext()).apply { text = item.name })
                    }
                    container.addView(boxes)
                    FormBuilder.addViewBelow(builder, boxes.id, builder.spacingSmall)
                    // The whole column of boxes is recorded as the field's view; answers() reads
                    // it as a LinearLayout.
                    builder.fieldViews.add(FieldView(field.name, boxes))
                }
                FormFieldTypes.DATE_FIELD -> {
                    builder.addLabel(field, true, true)
                    val input = builder.addTextField(field, true)
                    // Picked, not typed.
                    input.isFocusable = false
                    input.setOnClickListener(PickerClickListener(input, builder, 0))
                }
                else -> {
                    // Any other type, such as INPUT_FIELD, which the repository substitutes for a
                    // missing type, becomes a label and a text field.
                    builder.addLabel(field, true, true)
                    builder.addTextField(field, true)
                }
            }
        }
        // A new button is made on each build; the lateinit field now points at it, so showLoading
        // toggles the current form's button.
        bSubmit = MaterialButton(requireContext())
        bSubmit.id = container.childCount
        bSubmit.text = getString(R.string.action_submit)
        bSubmit.layoutParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        container.addView(bSubmit)
        FormBuilder.addViewBelow(builder, bSubmit.id, builder.spacingXLarge)
        // answers() reads fieldViews at click time, and fieldViews is assigned just below.
        bSubmit.setOnClickListener { viewModel.submit(answers()) }
        fieldViews = builder.fieldViews.toList()
        // Applies a submit that is already running to the freshly made button.
        showLoading(viewModel.mutableLoading.value == true)
    }

    private fun addChoices(builder: FormBuilder, field: FormField, options: List<String>) {
        val container = binding.clFormsFragmentContainer
        val group = RadioGroup(requireContext())
        // As with the checkbox column, the id is the group's index in the container.
        group.id = container.childCount
        group.orientation = LinearLayout.VERTICAL
        group.layoutParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        for (option in options) {
            group.addView(builder.addRadioButton(option))
        }
        container.addView(group)
        FormBuilder.addViewBelow(builder, group.id, builder.spacingSmall)
        builder.fieldViews.add(FieldView(field.name, group))
    }

    /** The answers keyed by field name; an unanswered field is left out. */
    private fun answers(): JsonObject {
        val answers = JsonObject()
        for ((name, view) in fieldViews) {
            // RadioGroup is a LinearLayout subclass, so it has to match before the LinearLayout
            // branch; views of other types add nothing.
            when (view) {
                is EditText -> view.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }?.let { answers.addProperty(name, it) }
                is RadioGroup -> (0 until view.childCount).map { view.getChildAt(it) as RadioButton }
                    .firstOrNull { it.isChecked }?.let { answers.addProperty(name, it.text.toString()) }
                is LinearLayout -> {
                    // The labels of checked boxes go into an array, and with none checked the
                    // field is left out; boxes A, B and C with A and C ticked give name: [A, C].
                    val checked = JsonArray()
                    for (i in 0 until view.childCount) {
                        val box = view.getChildAt(i) as CheckBox
                        if (box.isChecked) checked.add(box.text.toString())
                    }
                    if (checked.size() > 0) answers.add(name, checked)
                }
            }
        }
        return answers
    }
}
