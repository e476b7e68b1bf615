/*
 * Holds an inflated CheckBoxItemBase row and its adapter; FormQuestionAdapter binds it.
 */
package app.forms.details2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.CheckBoxItemBase

class OptionViewHolder(
    val adapter: FormQuestionAdapter,
    val binding: CheckBoxItemBase
) : RecyclerView.ViewHolder(binding.root)
