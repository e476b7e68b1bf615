// The Media forms section's builder under the names the shared click handler
// (app/chat/thread/ClickHandler, kinds 5 and 6: a checkbox group's toggle and the form's submit)
// calls it.
package app.forms.builder

import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.forms.Form
import app.forms2.FieldView
import app.forms2.FormBuilder

typealias FormsBuilder = FormBuilder

/** Posts each submit state to the forms view model (mutableSubmitted, mutableResult). */
typealias SubmitFormResultHandler = app.forms2.FormsStateSuspend

/** The layout the builder adds the form's views to. */
val FormsBuilder.container: ConstraintLayout get() = constraintLayout

/** The built form's input views, one a field, in the order they were added. */
val FormsBuilder.results: List<FieldView> get() = fieldViews

/** The field the view answers. */
val FieldView.id: String get() = name

/** The link the form is sent to. */
val Form.submitFormUrl: String get() = url

/**
 * What the view holds: the typed text, the picked option's text, or the ticked boxes' texts
 * separated by spaces; empty when nothing is given.
 */
fun FieldView.answer(): String = when (view) {
    is EditText -> view.text.toString()
    is RadioGroup -> view.findViewById<RadioButton>(view.checkedRadioButtonId)?.text?.toString().orEmpty()
    is LinearLayout -> (0 until view.childCount).map { view.getChildAt(it) as CheckBox }
        .filter { it.isChecked }.joinToString(" ") { it.text }
    else -> ""
}
