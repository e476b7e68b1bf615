// Written from their callers (QuestionsAdapter): the class form's row listeners under the names the
// adapter calls them by.
package app.forms.details

/** The date picker's positive button: hands the picked day to the row's date formatter. */
typealias PositiveSelectionListener = DatePickerListener

/** The time picker's positive button: the row's time ([ViewClickListener] kind 0). */
typealias TimePickedListener = ViewClickListener
