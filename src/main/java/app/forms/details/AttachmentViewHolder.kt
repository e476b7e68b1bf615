/*
 * Holds a login-form binding for one adapter row and keeps a reference to the owning adapter; its
 * view type constant is 0.
 */
package app.forms.details

import androidx.recyclerview.widget.RecyclerView
import app.databinding.LoginFormBinding

class AttachmentViewHolder(
    val owner: QuestionsAdapter,
    val binding: LoginFormBinding,
) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        const val viewType = 0
    }
}
