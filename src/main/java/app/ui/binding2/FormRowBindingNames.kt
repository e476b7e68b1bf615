// The forms V2 rows' bindings under the names the rows' holders and the list's adapter call them.
package app.ui.binding2

/** The section row (form_section_element_item). */
typealias SectionElementBinding = ExpandableTextBinding

/** The date row (form_question_date_item). */
typealias TextFieldBaseBinding = TextFieldBinding

typealias ListItemFormTextFieldBinding = TextFieldBase

/** The date and time row (form_question_date_time_item). */
typealias ListItemFormTextFieldFormDatetimeBinding = TextFieldFormBase

/** The e-signature row (form_question_esignature_item). */
typealias ListItemFormButtonCardBinding = ButtonCardBinding
