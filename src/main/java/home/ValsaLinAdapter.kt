/*
 * Adapts a fixed list of HomeValsaLinUI rows to a RecyclerView with two row layouts, and each
 * layout's resource id doubles as its view type. Rows whose source is "article" use the news
 * layout: their label is a styled span of the time and title, with an optional rounded cover
 * image. All other rows use the live feed layout and are bound by ValsaLinViewHolder. Both holders
 * get homeViewModel through data binding when created. The list never changes, so a new feed needs
 * a new adapter.
 */
package home

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.media.home.R
import com.branelor.media.home.ui.HomeViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.home.databinding.AbstractMediaCardBinding
import app.home.databinding.NewsArticleBinding
import app.home.model2.HomeValsaLinUI
import app.ui2.dpToPx

class ValsaLinAdapter(
    private val homeViewModel: HomeViewModel,
    private val list: List<HomeValsaLinUI>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only the exact string "article" selects the news layout, and any other source, including
        // an empty one, gets the live feed layout.
        return if (list[position].source == "article") {
            R.layout.home_feed_list_news_item
        } else {
            R.layout.home_feed_list_live_feed_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FeedViewHolder -> {
            val rowItem = list[position]
                val binding = holder.binding
                binding.item = rowItem

                val type = holder.binding.root.context
                // The label is timeAgo, a space, the separator, a space and the title. With
                // timeAgo "5m", characters 0–2 get the label style and grey color, and the body
                // style covers the rest, separator included.
                val text = SpannableString("${rowItem.timeAgo} ${type.getString(R.string.publish_separator)} ${rowItem.title}")

                val typedValue = TypedValue()
                // Passing true resolves references, so resourceId is the style that
                // TextAppearanceSpan expects.
                type.theme.resolveAttribute(R.attr.textAppearanceLabelMedium, typedValue, true)
                val textAppearanceMd2 = typedValue.resourceId
                val labelMedium = TextAppearanceSpan(type, textAppearanceMd2)
                val typedValue2 = TypedValue()
                type.theme.resolveAttribute(
                    R.attr.textAppearanceBodyMedium,
                    typedValue2,
                    true
                )
                val textAppearanceMd22 = typedValue2.resourceId
                val body = TextAppearanceSpan(type, textAppearanceMd22)
                val length = rowItem.timeAgo.length
                text.setSpan(labelMedium, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                text.setSpan(
                    ForegroundColorSpan(type.resources.getColor(R.color.onSurfaceVariant, null)),
                    0,
                    length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text.setSpan(
                    body,
                    length,
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Only the time prefix is vertically centered.
                text.setSpan(VerticalCenterSpan(), 0, length, 0)

                holder.binding.labelView.text = text

                // Visibility is set in both branches because holders are recycled, so a row with a
                // cover must show an icon hidden by an earlier row.
                if (rowItem.coverImage.isEmpty()) {
                    holder.binding.iconView.visibility = View.GONE
                } else {
                    holder.binding.iconView.visibility = View.VISIBLE
                    Glide.with(type)
                        .load(rowItem.coverImage)
                        .transform(
                            CenterCrop(),
                            RoundedCorners(dpToPx(4))
                        )
                        .into(holder.binding.iconView)
                }
                // Applies `item` at once, so a recycled row does not draw stale data for a frame.
                holder.binding.executePendingBindings()

            }
            is ValsaLinViewHolder -> {
                val rowItem = list[position]
                holder.bind(rowItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Every view type other than the news layout falls through to the live feed layout.
            R.layout.home_feed_list_news_item -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding: NewsArticleBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.home_feed_list_news_item,
                    parent, false
                )
                binding.apply {
                    binding.viewModel = homeViewModel
                }
                // The binding is set right after construction, before any bind can read it.
                return FeedViewHolder(
                    binding.root
                ).also { it.binding = binding }
            }
            else -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding: AbstractMediaCardBinding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.home_feed_list_live_feed_item,
                    parent, false
                )
                binding.apply {
                    binding.viewModel = homeViewModel
                }
                ValsaLinViewHolder(
                    binding.root
                ).also { it.binding = binding }
            }
        }
    }
}
