/*
 * Base row for form questions: it finds the counter text and required marker in the inflated
 * layout and fills them from the adapter's item at this row's position.
 */
package app.forms.details2

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import app.models.sections.FormQuestion
import app.models.sections.OptionalField
import app.ui.adapter.LifecycleViewHolder
import app.extensions.isPositive

abstract class QuestionViewHolder(val host: FormDetailsAdapter, binding: ViewDataBinding) :
    LifecycleViewHolder(binding) {

    val counterText: AppCompatTextView = binding.root.run {
        findViewById<View>(R.id.labelView)
        // The !! makes construction throw if a layout lacks counterText; the same holds for
        // optional below.
        findViewById(R.id.counterText)!!
    }

    val requiredMarker: View = binding.root.findViewById(R.id.optional)!!

    /**
     * Bind form counter and set visibility if applicable
     */
    fun bindCounter() {
        val item = host.getItem(adapterPosition) as FormQuestion
        // OptionalField items are left out of the total, and a null checklist value leaves the
        // count null.
        val questionCount = host.viewModel.checklistItems.value?.count {
            it !is OptionalField
        }
        val counterLabel = itemView.resources.getString(R.string.template_form_counter).format(
            item.maxCount, questionCount
        )
        counterText.text = counterLabel
        requiredMarker.isVisible = isPositive(item.limit) and !item.hideCounter
    }
}
