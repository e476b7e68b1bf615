/*
 * A single function object serves four FormsFragment callbacks, chosen by index: hiding the submit
 * button while loading, restarting the status button's animated icon on a loading result,
 * switching the form URL when a forms section is picked, and rebuilding the form's views from a
 * Form. The rebuild walks form.fields in order and, for each field type ordinal, adds labels and
 * inputs through one FormLayoutBuilder that places each new view relative to earlier ones. Each
 * input is recorded in builder.inputs with its field id. A submit button is added last and stored
 * in fragment.bSubmit, the same reference branch 0 hides.
 */
package app.forms2

import android.graphics.drawable.AnimatedVectorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import app.chat.thread.ClickHandler
import app.constraint.ConstraintParams
import app.content.ColorLoader
import app.forms.Form
import app.forms.FormItem
import app.forms.details.ViewClickListener
import app.forms.input.FormInput
import app.forms.ui.FormsFragmentBinding
import app.menu.SectionItem
import app.menu.SectionType
import app.res.DrawableLoader
import app.state.ApiResultLoading
import app.state.Resource
import com.branelor.media.forms.ui.FormsFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox

class FormsFieldBuilder(val fragment: FormsFragment, val index: Int) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (index) {
            0 -> {
                // The Boolean is cast but never read, so any Boolean starts the loading state,
                // while null or another type throws.
                p1 as Boolean
                // INVISIBLE keeps the button's layout space, unlike GONE, so the views around it
                // do not shift.
                fragment.bSubmit.visibility = View.INVISIBLE
                fragment.showLoading(true)
                // Every branch returns Unit; the Any result type only satisfies the (Any?) -> Any
                // signature.
                return Unit
            }
            1 -> {
                // Only a loading result restyles the button, and other Resource states leave it
                // untouched here.
                if ((p1 as Resource<*>) is ApiResultLoading<*>) {
                    (fragment.binding as FormsFragmentBinding).statusButton.text =
                        fragment.resources.getString(2132017995)
                    (fragment.binding as FormsFragmentBinding).statusButton.backgroundTintList =
                        ColorLoader.getColorStateList(fragment.requireContext(), 2131099709)
                    (fragment.binding as FormsFragmentBinding).statusButton.icon =
                        DrawableLoader.getDrawable(fragment.resources, 2131230872, null)
                    val icon = (fragment.binding as FormsFragmentBinding).statusButton.icon
                    val drawable = icon as AnimatedVectorDrawable
                    // The callback is registered before start(), so the drawable already has it
                    // when the animation runs.
                    drawable.registerAnimationCallback(AnimationEndCallback(fragment, drawable))
                    drawable.start()
                }
                return Unit
            }
            2 -> {
                val item = p1 as SectionItem
                // Other section types are ignored, and the title and URL stay as they were.
                if (item.type == SectionType.FORMS) {
                    (fragment.binding as FormsFragmentBinding).appBarLayout.setExpanded(true)
                    (fragment.binding as FormsFragmentBinding).titleText.text = item.title
                    // The app bar is expanded and the title set before the section's URL reaches
                    // the view model.
                    val model = fragment.viewModel
                    val url = item.url
                    model.formUrl.k(url)
                }
                return Unit
            }
            else -> {
                val form = p1 as Form
                // Keeps the first two children of the container and rebuilds the form below them
                (fragment.binding as FormsFragmentBinding).clFormsFragmentContainer.removeViews(
                    2,
                    (fragment.binding as FormsFragmentBinding).clFormsFragmentContainer.childCount - 2
                )
                val context = fragment.requireContext()
                val layout = (fragment.binding as FormsFragmentBinding).clFormsFragmentContainer
                // The builder is bound to the container and the form's id, and its container and
                // context are reused for the views built by hand below.
                val builder = FormLayoutBuilder(context, layout, form.formId)
                // The submit listener captures the builder and form up front, and it is attached
                // to the submit button only after every field is built.
                val submitListener = ViewClickListener(6, fragment, builder, form)
                val container = builder.container
                val layoutContext = builder.context
                // Each manually created view takes the container's child count as its id before
                // being added, so with 5 children the next view gets id 5; its position in the
                // container and its id agree.
                for (field in form.fields) {
                    // Dispatch uses the enum ordinal, so reordering the type enum changes which
                    // layout each field gets; ordinal 1 gets a label only and unlisted ordinals
                    // add nothing.
                    when (field.type.ordinal) {
                        0, 5, 6, 8 -> {
                            builder.addLabel(field, true, true)
                            builder.addTextInput(field, true)
                        }
                        4 -> {
                            builder.addLabel(field, true, true)
                            val group = RadioGroup(layoutContext)
                            group.id = container.childCount
                            group.orientation = LinearLayout.VERTICAL
                            group.layoutParams = ConstraintParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                            // This type always offers two fixed options from resources and ignores
                            // field.options.
                            val firstOption = group.resources.getString(2132018161)
                            group.addView(builder.createRadioButton(firstOption))
                            val secondOption = group.resources.getString(2132017812)
                            group.addView(builder.createRadioButton(secondOption))
                            container.addView(group)
                            FormLayoutBuilder.constrainToPrevious(builder, group.id, 0)
                            // The RadioGroup itself is recorded as this field's input.
                            builder.inputs.add(FormInput(field.id, group))
                        }
                        // Checkbox dropdown: a label, a header with an arrow, and a LinearLayout
                        // of checkboxes that starts GONE.
                        7 -> {
                            val label = builder.addLabel(field, true, true)
                            val views = builder.addDropdownHeader(field, label.id)
                            val header = views[0] as TextView
                            val arrow: View = views[1] as ImageView
                            // Only the top padding changes, to fieldSpacing, and the other sides
                            // keep their values.
                            header.setPadding(
                                header.paddingStart,
                                builder.fieldSpacing,
                                header.paddingEnd,
                                header.paddingBottom
                            )
                            val optionsLayout = LinearLayout(layoutContext)
                            optionsLayout.id = container.childCount
                            optionsLayout.visibility = View.GONE
                            optionsLayout.orientation = LinearLayout.VERTICAL
                            optionsLayout.layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            container.addView(optionsLayout)
                            builder.constrainBelow(optionsLayout.id, builder.fieldSpacing, header.id)
                            // One list is shared by every checkbox handler of this field, so all
                            // of its boxes work on the same selection.
                            val selected = ArrayList<FormItem>()
                            for (option in field.options) {
                                // Options with empty labels are skipped, so no blank checkbox is
                                // created.
                                if (option.label.length > 0) {
                                    val handler = CheckboxSelectionHandler(selected, builder, header, field)
                                    val box = MaterialCheckBox(layoutContext, null, 2130968772)
                                    box.text = option.label
                                    val params: ViewGroup.MarginLayoutParams = ConstraintParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                    // A bottom margin of optionSpacing separates consecutive
                                    // checkboxes.
                                    params.setMargins(0, 0, 0, builder.optionSpacing)
                                    box.layoutParams = params
                                    box.setOnCheckedChangeListener(CheckedChangeListener(0, handler, option))
                                    optionsLayout.addView(box)
                                }
                            }
                            // One listener instance serves the header, label and arrow, so a click
                            // on any of them is handled the same way.
                            val toggleListener = ViewClickListener(5, builder, optionsLayout, arrow)
                            header.setOnClickListener(toggleListener)
                            label.setOnClickListener(toggleListener)
                            arrow.setOnClickListener(toggleListener)
                            // Here the header TextView is recorded as the input, unlike the radio
                            // layouts, which record the group.
                            builder.inputs.add(FormInput(field.id, header))
                        }
                        // Radio dropdown: label and header, then a RadioGroup that starts GONE,
                        // then a divider 2 pixels tall.
                        3 -> {
                            val label = builder.addLabel(field, true, true)
                            val views = builder.addDropdownHeader(field, label.id)
                            val header = views[0] as TextView
                            val arrow = views[1] as ImageView
                            header.setPadding(0, builder.fieldSpacing, 0, 0)
                            val group = RadioGroup(layoutContext)
                            group.id = container.childCount
                            group.orientation = LinearLayout.VERTICAL
                            group.visibility = View.GONE
                            group.layoutParams = ConstraintParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                            container.addView(group)
                            // The group is attached to the header with no margin, and the divider
                            // follows the group with fieldSpacing.
                            builder.constrainBelow(group.id, 0, header.id)
                            val divider = View(layoutContext)
                            divider.id = container.childCount
                            divider.layoutParams = ConstraintParams(ViewGroup.LayoutParams.MATCH_PARENT, 2)
                            divider.setBackgroundColor(divider.resources.getColor(2131100400, null))
                            container.addView(divider)
                            builder.constrainBelow(divider.id, builder.fieldSpacing, group.id)
                            for (option in field.options) {
                                // Empty labels are skipped here too, so the group may hold fewer
                                // buttons than field.options.
                                if (option.label.length > 0) {
                                    group.addView(builder.createRadioButton(option.label))
                                }
                            }
                            // All four views go to one ClickHandler, and the same instance is set
                            // on the label, arrow and header.
                            val toggleListener = ClickHandler(builder, divider, header, group, arrow, 1)
                            label.setOnClickListener(toggleListener)
                            arrow.setOnClickListener(toggleListener)
                            header.setOnClickListener(toggleListener)
                            builder.inputs.add(FormInput(field.id, group))
                            group.setOnCheckedChangeListener(
                                RadioSelectionListener(group, builder, header, field, divider, arrow)
                            )
                        }
                        // Date range: two labels side by side, then one non-focusable input per
                        // label, with click listeners indexed 0 for the start and 1 for the end.
                        2 -> {
                            val startLabel = builder.addLabel(field, true, false)
                            startLabel.maxLines = 2
                            val text = startLabel.text
                            // An empty start label falls back to a resource string.
                            if (text.length == 0) {
                                startLabel.text = startLabel.resources.getString(2132017387)
                            }
                            // The builder's shared constraint set is reused: each block clones the
                            // container's current constraints, edits them and applies them back,
                            // so views added in between are included.
                            val constraints = builder.constraintSet
                            constraints.cloneFrom(container)
                            // The start label is the last child, so childCount - 2 is the view
                            // added just before it; with 7 children the label is index 6 and it
                            // anchors to index 5.
                            constraints.connectWithMargin(
                                startLabel.id,
                                3,
                                container.getChildAt(container.childCount - 2).id,
                                4,
                                builder.sectionSpacing
                            )
                            constraints.connect(startLabel.id, 1, 0, 1)
                            constraints.applyTo(container)
                            // The two label ids are collected so the chain links below can join
                            // them to each other and to the container edges.
                            val ids = IntArray(2)
                            val endLabel = builder.addLabel(field, true, false)
                            endLabel.text = endLabel.resources.getString(2132018091)
                            constraints.cloneFrom(container)
                            constraints.connect(endLabel.id, 3, startLabel.id, 3)
                            constraints.connect(endLabel.id, 1, startLabel.id, 2)
                            constraints.connect(endLabel.id, 2, 0, 2)
                            ids[0] = startLabel.id
                            ids[1] = endLabel.id
                            // Chains both labels horizontally across the container
                            constraints.getConstraint(ids[0]).layout.horizontalChainStyle = 0
                            constraints.connectWithMargin(ids[0], 1, 0, 1, -1)
                            constraints.connectWithMargin(ids[1], 1, ids[0], 2, -1)
                            constraints.connectWithMargin(ids[0], 2, ids[1], 1, -1)
                            constraints.connectWithMargin(ids[1], 2, 0, 2, -1)
                            constraints.applyTo(container)
                            val startInput = builder.addTextInput(field, false)
                            startInput.hint = startInput.resources.getString(2132017558)
                            // Not focusable, so a tap goes to the click listener instead of
                            // focusing the field for typing.
                            startInput.isFocusable = false
                            startInput.setOnClickListener(DatePickerClickListener(startInput, builder, 0))
                            constraints.cloneFrom(container)
                            // Each input is anchored to its own label, and the end input is also
                            // anchored to the start input so the two line up.
                            constraints.connectWithMargin(startInput.id, 3, startLabel.id, 4, builder.fieldSpacing)
                            constraints.connect(startInput.id, 6, startLabel.id, 6)
                            constraints.connect(startInput.id, 7, startLabel.id, 7)
                            constraints.applyTo(container)
                            val endInput = builder.addTextInput(field, false)
                            endInput.hint = endInput.resources.getString(2132017563)
                            endInput.isFocusable = false
                            endInput.setOnClickListener(DatePickerClickListener(endInput, builder, 1))
                            constraints.cloneFrom(container)
                            constraints.connect(endInput.id, 3, startInput.id, 3)
                            constraints.connect(endInput.id, 6, endLabel.id, 6)
                            constraints.connect(endInput.id, 7, endLabel.id, 7)
                            constraints.applyTo(container)
                        }
                        // Ordinal 1 adds only a label, and no input is recorded for it.
                        1 -> {
                            builder.addLabel(field, true, true)
                        }
                        else -> {
                        }
                    }
                }
                // The submit button is always added after all fields, so it follows the last field
                // view.
                val button = MaterialButton(layoutContext)
                button.id = container.childCount
                button.text = button.resources.getString(2132018037)
                val params = ConstraintParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val paddingTop = button.paddingTop
                val paddingBottom = button.paddingBottom
                val horizontalPadding = builder.buttonPadding
                // Only the horizontal padding is replaced with buttonPadding, and the vertical
                // padding keeps the button's defaults.
                button.setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)
                button.layoutParams = params
                container.addView(button)
                // It is placed sectionSpacing after the previous view.
                FormLayoutBuilder.constrainToPrevious(builder, button.id, builder.sectionSpacing)
                // Each rebuild stores the new button, so branch 0 hides the current one and not a
                // button removed by an earlier rebuild.
                fragment.bSubmit = button
                button.setOnClickListener(submitListener)
                return Unit
            }
        }
    }
}
