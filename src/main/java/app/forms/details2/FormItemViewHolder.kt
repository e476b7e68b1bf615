package app.forms.details2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ListItemFormAnswerBinding

/**
 * Plain holder that exposes the answer row binding and adds no binding logic of its own.
 */
class FormItemViewHolder(private val owner: FormAnswerAdapter, val binding: ListItemFormAnswerBinding) :
    RecyclerView.ViewHolder(binding.root)
