package livefeed

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** One page of a post's image pager: the bare ImageView that LiveFeedImagePagerAdapter makes. */
class LiveFeedImageViewHolder(view: ImageView) : RecyclerView.ViewHolder(view)
