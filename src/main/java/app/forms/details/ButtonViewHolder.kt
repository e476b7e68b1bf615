/*
 * Wraps a form-field binding as a RecyclerView row, keeping a reference to the owning adapter.
 */
package app.forms.details

import androidx.recyclerview.widget.RecyclerView
import app.databinding.FormFieldBindingBase

class ButtonViewHolder(
    val owner: QuestionsAdapter,
    val binding: FormFieldBindingBase,
) : RecyclerView.ViewHolder(binding.root)
