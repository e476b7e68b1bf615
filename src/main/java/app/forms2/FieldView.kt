package app.forms2

import android.view.View

/** A form field's input view, kept under the field's name. */
data class FieldView(val name: String, val view: View)
