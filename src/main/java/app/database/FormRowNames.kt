package app.database

import app.models.sections.DateTimeQuestion
import app.models.sections.EmailQuestion
import app.models.sections.PhoneNumberQuestion
import app.models.sections.RequiredTextField
import app.models.sections.TextQuestion
import app.ui.binding2.ButtonCardBindingImpl
import app.ui.binding2.EditFieldBindingImpl
import app.ui.binding2.FormFieldBinding
import app.ui.binding2.FormFieldBindingBase
import app.ui.binding2.TextFieldBinding
import app.ui.binding2.TextFieldBindingImpl
import app.ui.binding2.TextFieldFormBinding

// The names that ServiceWrapper's two-way text listener (kinds 21-27) reads on the Forms V2
// question rows: each row's question (its model) and the answer text the listener writes into it.

internal val TextFieldBinding.model: DateTimeQuestion? get() = item

internal val TextFieldFormBinding.model: DateTimeQuestion? get() = item

internal val TextFieldBindingImpl.model: EmailQuestion? get() = state

internal val ButtonCardBindingImpl.model: RequiredTextField? get() = state

internal val EditFieldBindingImpl.model: PhoneNumberQuestion? get() = state

internal val FormFieldBinding.model: TextQuestion? get() = viewModel

/** The picked date or time, which the row's first field shows. */
internal var DateTimeQuestion.text: String?
    get() = inputText
    set(value) { inputText = value }

/** The second field's value (the time beside the date). */
internal var DateTimeQuestion.formText: String?
    get() = inputText2
    set(value) { inputText2 = value }

/** The pending-rebind flags of the text row, the one binding on this base. */
internal var FormFieldBindingBase.dirtyFlags: Long
    get() = (this as FormFieldBinding).mDirtyFlags
    set(value) { (this as FormFieldBinding).mDirtyFlags = value }
