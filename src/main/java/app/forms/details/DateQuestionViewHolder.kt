/*
 * Wraps a person-detail binding as a RecyclerView row, keeps a reference to the owning adapter and
 * declares view type 0.
 */
package app.forms.details

import androidx.recyclerview.widget.RecyclerView
import app.databinding.PersonDetailBinding

class DateQuestionViewHolder(
    val owner: QuestionsAdapter,
    val binding: PersonDetailBinding,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val viewType = 0
    }
}
