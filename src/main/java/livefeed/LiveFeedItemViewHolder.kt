/*
 * Holds one feed row. It binds the item and a click handler into a data binding, and it sizes the
 * attachment pager from the first attachment's proportions.
 */
package livefeed

import androidx.constraintlayout.widget.ConstraintLayout
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import app.profile.binding.ProfileDetailBinding as LiveFeedItemBinding
import livefeedmodel.LiveFeedItem
import app.ui2.BlockHolder
import app.ui2.dpToPx
import app.ui2.loadInitialsImage

class LiveFeedItemViewHolder(parent: View) : RecyclerView.ViewHolder(parent) {

    val binding: LiveFeedItemBinding = LiveFeedItemBinding(parent)

    init {
        binding.viewPager.apply {
            // The transformer is set once per holder because holders are reused across bind calls.
            // It spaces adjacent pages apart.
            setPageTransformer(MarginPageTransformer(dpToPx(12)))
        }
    }

    fun bind(item: LiveFeedItem, action: (Int) -> Unit) {
        binding.item = item
        binding.clickFunction = BlockHolder().apply { block = action }

        // When an item has no attachments, the pager keeps the layout params left by earlier
        // binds.
        if (item.attachments.isNotEmpty()) {
            val attachment = item.attachments.first()
            binding.viewPager.apply {
                // Pager height follows the first attachment's aspect ratio, kept between 160dp and 400dp
                val deviceWidth = Resources.getSystem().displayMetrics.widthPixels
                // Scales the attachment to the screen width. For example, a 1080px screen and a
                // 1080x720 attachment give a height of 720.
                val imageHeight = deviceWidth / attachment.width * attachment.height
                layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight.toInt()
                    .let {
                        // If dpToPx(400) were 1200 and dpToPx(160) were 480, a height of 720 would
                        // pass through unchanged, while 2000 would become 1200.
                        if (it > dpToPx(400)) {
                            dpToPx(400)
                        } else if (it < dpToPx(160)) {
                            dpToPx(160)
                        } else {
                            it
                        }
                    })
            }
        }

        binding.image.loadInitialsImage(item.avatarUrl, item.initials)
    }
}
