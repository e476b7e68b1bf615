/*
 * Plain RecyclerView row holding a toolbar binding alongside its answer adapter.
 */
package app.forms.details2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.ToolbarBindingBase

class FormItemViewHolder(val adapter: FormAnswerAdapter, val binding: ToolbarBindingBase) :
    RecyclerView.ViewHolder(binding.root)
