/*
 * Wraps an edit-form binding as a RecyclerView row, keeping a reference to the owning adapter.
 */
package app.forms.details

import androidx.recyclerview.widget.RecyclerView
import app.databinding.EditFormBindingBase

class SliderQuestionViewHolder(
    val owner: QuestionsAdapter,
    val binding: EditFormBindingBase,
) : RecyclerView.ViewHolder(binding.root)
