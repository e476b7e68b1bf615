/*
 * Shows paged forms as data-bound rows. The pager holds items typed as Any and they are cast to
 * FormV2UI, so every submitted item must be one, or binding and diffing throw ClassCastException.
 */
package app.sytalix.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.branelor.media.sytalix.R
import com.branelor.media.sytalix.details.models.FormV2UI
import com.branelor.media.sytalix.ui.FormsV2ListViewModel
import databinding.FormV2ItemBinding

class FormsV2ListAdapter(private val viewModel: FormsV2ListViewModel) :
	PagingDataAdapter<Any, FormV2ViewHolder>(DIFF_CALLBACK) {

	override fun onBindViewHolder(holder: FormV2ViewHolder, position: Int) {
		// A null item, such as a placeholder, skips binding.
		getItem(position)?.let { form ->
			holder.binding.apply {
				this.formV2 = form as FormV2UI
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormV2ViewHolder =
		DataBindingUtil.inflate<FormV2ItemBinding>(
			LayoutInflater.from(parent.context),
			R.layout.form_v2_item,
			parent,
			false
		).apply {
			// Each row's binding gets the adapter's view model so the layout can call into it.
			this.viewModel = this@FormsV2ListAdapter.viewModel
		}
			.let { binding ->
				FormV2ViewHolder(binding)
			}

    companion object {
        /**
         * Rows match by form id and count as unchanged only when equals holds on the whole form.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() { override fun areItemsTheSame(old: Any, new: Any) = (old as FormV2UI).id == (new as FormV2UI).id; override fun areContentsTheSame(old: Any, new: Any) = old == new }
    }
}
