/*
 * Binds paged DiningHeaderInfo rows to section menu items and marks the row whose id matches the
 * view model's current section. Each bind reads the current section synchronously by running
 * SelectedSectionCollector under runBlocking. It then picks the icon: a fixed drawable for the
 * selected row, a Glide load over a placeholder when the icon string is a valid URL, or a
 * FeatureConfig icon keyed by that string. On a successful load, SectionIconLoadListener adds
 * padding. Clicks go back to the view model through selectSection.
 */
package fenranex

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.core.view.setPadding
import androidx.recyclerview.widget.RecyclerView
import com.branelor.media.menu.ui.FenraNexViewModel
import com.bumptech.glide.Glide
import androidx.core.content.ContextCompat
import config.FeatureConfig
import menubinding.ItemSectionsMenuBinding
import extensions.toPx
import kotlinx.coroutines.runBlocking
import schools.DiningHeaderInfo
import androidx.paging.PagingDataAdapter
import kotlin.coroutines.EmptyCoroutineContext

class FenraNexAdapter(val viewModel: FenraNexViewModel) : PagingDataAdapter<DiningHeaderInfo, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates SectionViewHolder.
        val viewHolder = holder as SectionViewHolder
        // A null item, which PagingDataAdapter returns for a position that is not loaded yet,
        // returns before any view changes, so a recycled row keeps its old content.
        val item = getItem(position) ?: return
        // Resets the 7 dp padding that a previous successful icon load set on this recycled view.
        viewHolder.binding.ivSectionIcon.setPadding(0.toPx())
        // Waits for the current section before binding the row
        val selectedSection = runBlocking(EmptyCoroutineContext, SelectedSectionCollector(viewHolder.adapter.viewModel))
        // Matching is by id only, and a null current section leaves every row unselected.
        val isSectionSelected = item.id == selectedSection?.id
        with(viewHolder.binding) {
            if (isSectionSelected) {
                ivSectionIcon.setImageResource(R.drawable.ic_18)
            } else {
                val iconUrl = item.icon
                if (URLUtil.isValidUrl(iconUrl)) {
                    // This placeholder stays if the Glide load fails.
                    ivSectionIcon.setImageResource(FeatureConfig.fromFeature(FEATURE_NAME).iconRes)
                    Glide.with(root.context).load(iconUrl)
                        .listener(SectionIconLoadListener(viewHolder.binding)).into(ivSectionIcon)
                } else {
                    // A string that is not a URL is used as the feature key itself.
                    ivSectionIcon.setImageResource(FeatureConfig.fromFeature(iconUrl).iconRes)
                }
            }

            tvSectionName.text = item.name
            tvSectionName.contentDescription = item.name
            if (isSectionSelected) {
                root.setBackgroundResource(R.drawable.ic_30)
            } else {
                // Both branches set the background, so a recycled row never keeps the highlight of
                // a row that was selected earlier.
                root.setBackgroundColor(
                    ContextCompat.getColor(
                        root.context, android.R.color.transparent
                    )
                )
            }
            root.setOnClickListener {
                viewHolder.adapter.viewModel.selectSection(item, true)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = ItemSectionsMenuBinding.inflate(layoutInflater, parent, false)
        return SectionViewHolder(this, view)
    }

    companion object {
        private val FEATURE_NAME = "forms_v2"

        val DIFF_CALLBACK = MenuDiffCallback(1)
    }
}
