// Joined to their classes: the class form's choice rows as the drop-down toggles (DispatchClickListener
// 12, 13) name them, and the multiple choice's check box option as QuestionsAdapter names it.
package app.databinding

typealias DropdownMultipleChoiceBinding = PersonDetailBinding
typealias DropdownSingleChoiceBinding = RadioListBinding
typealias CheckboxBinding = CheckBoxBindingBase
