/*
 * Wraps a radio-list binding as a RecyclerView row, keeps a reference to the owning adapter and
 * declares view type 0.
 */
package app.forms.details

import androidx.recyclerview.widget.RecyclerView
import app.databinding.RadioListBinding

class FileUploadViewHolder(
    val owner: QuestionsAdapter,
    val binding: RadioListBinding,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val viewType = 0
    }
}
