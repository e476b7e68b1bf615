/*
 * Row holder for an optional-field question; bindQuestion runs the base class's prepareBind before
 * handing the question to the binding.
 */
package app.forms.details2

import app.models.sections.OptionalField
import app.ui.binding2.ExpandableTextBindingBase

class QuestionHolder(
    adapter: FormDetailsAdapter,
    val binding: ExpandableTextBindingBase
) : PhoneNumberTransform(adapter, binding) {
    fun bindQuestion(question: OptionalField) {
        prepareBind()
        binding.question = question
    }
}
