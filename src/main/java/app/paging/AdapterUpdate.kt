package app.paging

import androidx.paging.PagingData
import app.feed.model.FeedItem

/** One update of the combined feed's list: the paged items the adapter shows. */
typealias AdapterUpdate = PagingData<FeedItem>
