/*
 * Wraps a details binding as a RecyclerView row; AnswerDateFormatter writes the picked date into
 * its dateText view.
 */
package app.forms.details

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DetailsBindingBase

class SectionHeaderViewHolder(
    val owner: QuestionsAdapter,
    val binding: DetailsBindingBase,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val viewType = 0
    }
}
