package binding

/** The required-text row of the Forms V2 questions: the binding that hands ServiceWrapper kind 25. */
typealias FormFieldBindingImpl = app.ui.binding2.ButtonCardBindingImpl
