package binding

/** The phone-number row of the Forms V2 questions: the binding that hands ServiceWrapper kind 26. */
typealias ComboboxBindingImpl = app.ui.binding2.EditFieldBindingImpl
