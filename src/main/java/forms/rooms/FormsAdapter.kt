/*
 * Binds paged form items to card rows and routes taps on each row through one click listener.
 * PagingDataAdapter supplies items by position and uses DIFF_CALLBACK to compare old and new
 * pages. onBindViewHolder fills the labels, the due date and its colours from one FormItemUI. The
 * due-date colour choice compares responseStatus with the lowercase string "pending".
 */
package forms.rooms

import app.adapters.diff.DispatchClickListener
import app.adapters.diff.ItemDiffCallback
import app.databinding.ItemCardBindingBase
import app.ui2.formatDate
import app.ui2.formatDateDisplay
import app.ui2.formatIsoDateValue
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.branelor.forms.ui.models.FormItemUI
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.branelor.forms.ui.RoomsFormsViewModel

internal class FormsAdapter(
    val viewModel: RoomsFormsViewModel,
) : PagingDataAdapter<FormItemUI, RecyclerView.ViewHolder>(
    diffCallback = DIFF_CALLBACK
) {
    /**
     * attachToParent is false because RecyclerView attaches the row itself; passing parent still
     * lets the card's layout params resolve.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormViewHolder {
        val inflater = LayoutInflater.from(parent.context);
        val binding = ItemCardBindingBase.inflate(inflater, parent, false)
        return FormViewHolder(adapter = this, binding = binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only because onCreateViewHolder is the only place holders are made; any
        // other holder type would throw ClassCastException here.
        val viewHolder = holder as FormViewHolder
        val item = getItem(position)

        // getItem returns null for a paging placeholder, and then the row is left exactly as it
        // was.
        item?.let {
            val themeColor = viewHolder.itemView.context.getColor(R.color.primaryColor)

            // One listener per bind is shared by the container and the icon, so both taps dispatch
            // the same item through the same adapter.
            val onClick = DispatchClickListener(9, it, viewHolder.adapter)
            viewHolder.binding.apply {
                thirdLabel.text = it.attributes.name
                // secondLabel is visible only while seenAt is an empty string.
                secondLabel.isVisible = it.seenAt.isEmpty()
                // The icon shows only when responseStatus equals "pending"; a value in any other
                // case, such as "PENDING", hides it.
                icon.isVisible = it.responseStatus == "PENDING".lowercase()

                // The due-date label is set only for a present close date that formats to
                // something other than "Unknown"; otherwise the label is cleared.
                if (it.attributes.closeDate != null && formatDate(it.attributes.closeDate) != "Unknown") {

                    val dueDateLabel =
                        viewHolder.itemView.context.getString(
                            R.string.forms_due_date_label,
                            it.attributes.closeDate.formatDateDisplay(false),
                            it.attributes.closeDate.formatIsoDateValue()
                        )
                    // Pending forms use the grey colour, all others the theme colour.
                    firstLabel.apply {
                        text = dueDateLabel
                        // takeIf yields the grey colour only for a pending form, otherwise null,
                        // so the elvis falls back to themeColor: "pending" gives grey and
                        // "completed" gives the theme colour.
                        setTextColor(viewHolder.itemView.context.getColor(R.color.darkGreyForegroundInteractable)
                        .takeIf { _ ->
                            it.responseStatus == "PENDING".lowercase()
                        } ?: themeColor)
                        // The drawable tint repeats the same choice so the label's icon always
                        // matches its text colour.
                        compoundDrawableTintList =
                            ColorStateList.valueOf(
                                viewHolder.itemView.context.getColor(R.color.darkGreyForegroundInteractable)
                            .takeIf { _ ->
                                it.responseStatus == "PENDING".lowercase()
                            } ?: themeColor
                            )
                    }
                } else {
                    // Clearing is needed because holders are recycled; without it a row with no
                    // close date would show the previous row's due date.
                    firstLabel.text = ""
                }

                container.setOnClickListener(onClick)
                icon.setOnClickListener(onClick)
                // Flushes pending data-binding work now, so the row's views are final before
                // RecyclerView measures and draws it.
                viewHolder.binding.executePendingBindings()
            }
        }
    }

    companion object {
        /**
         * One shared item callback for every adapter instance, passed to PagingDataAdapter to
         * match and diff forms between page generations.
         */
        val DIFF_CALLBACK = ItemDiffCallback(16) as DiffUtil.ItemCallback<FormItemUI>
    }
}
