/*
 * Wraps a search-form binding as a RecyclerView row, keeping a reference to the owning adapter.
 */
package app.forms.details

import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchFormBinding

class TextQuestionViewHolder(
    val owner: QuestionsAdapter,
    val binding: SearchFormBinding,
) : RecyclerView.ViewHolder(binding.root)
