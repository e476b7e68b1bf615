/*
 * Wraps a slider-panel binding as a RecyclerView row, keeping a reference to the owning adapter.
 */
package app.forms.details

import androidx.recyclerview.widget.RecyclerView
import app.databinding.SliderPanelBinding

class ChoiceQuestionViewHolder(
    val owner: QuestionsAdapter,
    val binding: SliderPanelBinding,
) : RecyclerView.ViewHolder(binding.root)
