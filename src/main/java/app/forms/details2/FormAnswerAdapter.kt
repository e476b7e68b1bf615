/*
 * Lists attachments in rows inflated from ToolbarBindingBase. Each row shows the file name, a size
 * in KB or MB, and an icon chosen from the MIME type. Its button sends clicks to an
 * AttachmentClickListener that carries this adapter's actionListenerId and code 1. Item changes
 * are diffed with one ItemDiffCallback shared through the companion object.
 */
package app.forms.details2

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapters.diff.ItemDiffCallback
import app.attachment.model.AttachmentType
import app.attachment.model.AttachmentUI
import app.attachments.ui.AttachmentClickListener
import app.ui.base.ActivityLogAdapter
import app.ui.binding2.ToolbarBindingBase
import com.branelor.media.sytalix.R
import com.branelor.media.sytalix.details.FormV2DetailsViewModel

class FormAnswerAdapter(
    val viewModel: FormV2DetailsViewModel,
    private val actionListenerId: Int
) : ActivityLogAdapter<AttachmentUI, FormItemViewHolder>(DIFF_CALLBACK) {

    override fun createViewHolder(parent: RecyclerView, viewType: Int): FormItemViewHolder {
        val binding = ToolbarBindingBase.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The holder keeps a reference to this adapter, which bind later passes to the click
        // listener as holder.adapter.
        return FormItemViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: FormItemViewHolder, adapterPosition: Int) {
        val item: AttachmentUI = getItem(adapterPosition)
        holder.binding.txtTitle.text = item.fileName
        // File size arrives in bytes and is shown in KB below 1024 KB, otherwise in MB
        val size = item.fileSize.toLong() / 1024L
        // Integer division truncates at each step. For example, 3,500,000 bytes gives 3417 KB,
        // which is not under 1024, so the row shows 3417 / 1024 = "3 MB". In the same way,
        // 1,572,864 bytes shows "1 MB", and anything under 1024 bytes shows "0 KB".
        holder.binding.txtSubtitle.text = if (size < 1024L) "$size KB" else "${size / 1024L} MB"
        holder.binding.btnBack.setOnClickListener(
            AttachmentClickListener(holder.adapter, item, actionListenerId, 1)
        )
        // The type is checked as image, then doc, then pdf, and any other MIME type falls through
        // to the generic file icon.
        if (AttachmentType.fromType(item.mimeType) == AttachmentType.IMAGE) {
            holder.binding.ivIcon.setImageDrawable(
                ContextCompat.getDrawable(holder.binding.root.context, R.drawable.ic_attachment_image)
            )
        } else if (AttachmentType.fromType(item.mimeType) == AttachmentType.DOC) {
            holder.binding.ivIcon.setImageDrawable(
                ContextCompat.getDrawable(holder.binding.root.context, R.drawable.ic_attachment_doc)
            )
        } else if (AttachmentType.fromType(item.mimeType) == AttachmentType.PDF) {
            holder.binding.ivIcon.setImageDrawable(
                ContextCompat.getDrawable(holder.binding.root.context, R.drawable.ic_attachment_pdf)
            )
        } else {
            holder.binding.ivIcon.setImageDrawable(
                ContextCompat.getDrawable(holder.binding.root.context, R.drawable.ic_attachment_file)
            )
        }
    }
    companion object {
        val DIFF_CALLBACK = ItemDiffCallback(25)
    }

}
