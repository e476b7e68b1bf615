/*
 * Builds form views in code inside one ConstraintLayout, each view normally stacked under the
 * child added just before it. Add methods give a view an id equal to the layout's child count, add
 * it, and may place it through addViewBelow and the shared ConstraintSet. Text fields are listed
 * in fieldViews by name, and calendar seeds the pickers of PickerClickListener. Views must be
 * added in display order.
 */
package app.forms2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import app.forms.FormField
import app.ui2.dpToPx

import com.branelor.core.ui.customviews.ToggleableRadioButton
import com.branelor.media.forms.provider.repository.api.models.FormFieldTypes
import com.google.android.material.textfield.TextInputEditText

import java.util.Calendar

class FormBuilder(val context: Context, val constraintLayout: ConstraintLayout, val fontColor: String) {
    val spacingTiny = dpToPx(4)
    val spacingSmall = dpToPx(8)
    val spacingMedium = dpToPx(12)
    val spacingLarge = dpToPx(18)
    val spacingXLarge = dpToPx(24)
    val spacingXXLarge = dpToPx(48)

    /**
     * Captured once at construction, so pickers seeded from it open at that moment, not at the
     * time of the click.
     */
    val calendar: Calendar = Calendar.getInstance()
    /**
     * Reused by every layout step. Each step clones the layout first, so constraints already set
     * on other views are kept when applyTo rewrites them.
     */
    val constraints = ConstraintSet()
    private val res = context.resources


    private val radioButtonColors: ColorStateList = ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        ),
        intArrayOf(
            res.getColor(R.color.form_radio_button_unselected, null),
            res.getColor(R.color.form_radio_button_selected, null)
        )
    )

    /**
     * One entry per text field added, pairing the field name with its input view.
     */
    val fieldViews = ArrayList<FieldView>()

    /**
     * Pins the view under topViewId with the given margin and to both parent edges, so with width
     * 0 it spans the layout.
     */
    fun applyConstraints(viewId: Int, top: Int, topViewId: Int) {
        constraints.clone(constraintLayout)
        constraints.connect(viewId, ConstraintSet.TOP, topViewId, ConstraintSet.BOTTOM, top)
        constraints.connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraints.connect(viewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraints.applyTo(constraintLayout)
    }

    fun addTextField(field: FormField, canWrap: Boolean): TextInputEditText {
        val editText = TextInputEditText(context)
        // The child count before addView equals the new child's index, so the fourth child gets id
        // 3.
        editText.id = constraintLayout.childCount
        editText.hint = field.description
        editText.inputType = when (field.fieldType) {
            FormFieldTypes.EMAIL_FIELD -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            FormFieldTypes.PHONE_FIELD -> InputType.TYPE_CLASS_PHONE
            // Date fields get TYPE_NULL, no text input type; other unmapped field types fall back
            // to plain text.
            FormFieldTypes.DATE_FIELD -> InputType.TYPE_NULL
            else -> InputType.TYPE_CLASS_TEXT
        }
        val lp = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        editText.layoutParams = lp
        editText.setPadding(spacingTiny, 0, 0, spacingMedium)
        editText.setTextAppearance(R.style.Form_FormField_Input)
        constraintLayout.addView(editText)
        // Only wraps under the previous child when canWrap is set; otherwise the caller must
        // position the view.
        if (canWrap) addViewBelow(this, editText.id, spacingSmall)
        fieldViews.add(FieldView(field.name, editText))
        return editText
    }

    fun addRadioButton(text: String) : ToggleableRadioButton {
        val button = ToggleableRadioButton(context).apply {
            id = View.generateViewId()
            // The tag mirrors the generated id, so RadioCheckedListener can find the button with
            // findViewWithTag(checkedId).
            this.tag = this.id
            this.text = text
            this.background = null
            // A new view has no layout params yet, so left and top fall back to 0.
            val left = (this.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
            val top = (this.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            this.layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT).apply {
                setMargins(left, top, marginEnd, -24)
            }
            setButtonDrawable(R.drawable.form_radio_button_drawable)
        }
        return button
    }

    fun addLabel(field: FormField, header: Boolean, canWrap: Boolean) : TextView {
        val textView = TextView(context)
        textView.id = (constraintLayout).childCount
        // Headers show the field label in bold title style; other labels show the description.
        textView.text = if (header) field.label else field.description
        val lp = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        textView.layoutParams = lp
        textView.setTextAppearance(if (header) R.style.Form_FormTitle else R.style.Form_FormField_Label)
        textView.typeface = if (header) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        textView.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        // fontColor tints headers only and must be a string Color.parseColor accepts, or it throws
        // IllegalArgumentException.
        if (fontColor.isNotEmpty() && header) {
            textView.setTextColor(Color.parseColor(fontColor))
        }
        constraintLayout.addView(textView)
        if (canWrap) addViewBelow(this, textView.id, if (header) spacingLarge else spacingSmall)
        return textView
    }

    fun addExpandableRow(field: FormField, belowViewId: Int): Array<View> {
        val tvExpandedRow = addLabel(field, false, false)
        constraints.clone(constraintLayout)
        constraints.connect(tvExpandedRow.id, ConstraintSet.TOP, belowViewId, ConstraintSet.BOTTOM)
        constraints.connect(
            tvExpandedRow.id,
            ConstraintSet.START,
            ConstraintSet.PARENT_ID,
            ConstraintSet.START
        )
        constraints.applyTo(constraintLayout)
        // A square icon spacingXLarge wide, given the next child index as its id before it is
        // added.
        val ivExpandCollapse = ImageView(context).apply {
            layoutParams = ConstraintLayout.LayoutParams(spacingXLarge, spacingXLarge)
            id = constraintLayout.childCount
            setImageResource(R.drawable.drop_down)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        constraintLayout.addView(ivExpandCollapse)
        constraints.clone(constraintLayout)
        constraints.connect(ivExpandCollapse.id, ConstraintSet.TOP, belowViewId, ConstraintSet.BOTTOM, dpToPx(4))
        constraints.connect(
            ivExpandCollapse.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )
        // Ending the label at the icon's start keeps its text from running under the icon.
        constraints.connect(tvExpandedRow.id, ConstraintSet.END, ivExpandCollapse.id, ConstraintSet.START)
        constraints.applyTo(constraintLayout)
        return arrayOf(tvExpandedRow, ivExpandCollapse)
    }

    companion object {
        /**
         * Uses the child at childCount - 2, the one added just before viewId. It must therefore
         * run right after addView and needs a previous child.
         */
        fun addViewBelow(builder: FormBuilder, viewId: Int, top: Int) {
            builder.applyConstraints(
                viewId,
                top,
                builder.constraintLayout.getChildAt(builder.constraintLayout.childCount - 2).id
            )
        }
    }
}
