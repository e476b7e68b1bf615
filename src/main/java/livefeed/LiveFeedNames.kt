package livefeed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.profile.binding.LiveFeedFragmentBinding
import com.branelor.media.livefeed.ui.LiveFeedFragment
import schools.DiningHeaderInfo
import schools.FeedFilter

/*
 * The names that the live feed's collectors and update handler read, over LiveFeedFragment, its
 * binding and the section header.
 */

/** The live feed's binding, once its view exists. */
fun LiveFeedFragment.binding(): LiveFeedFragmentBinding = binding

/** The posts' list. */
val LiveFeedFragmentBinding.rvLiveFeedList: RecyclerView get() = liveFeedRecyclerView

/** A section's filters (for the live feed, the sources of its posts). */
internal val DiningHeaderInfo.items: List<FeedFilter> get() = filters

/**
 * The refresh's load states as the post to scroll to: each refresh that ends (loading, then not
 * loading) hands on -1, an id no post has, so the list goes back to its top and the app bar opens
 * (LiveFeedUpdateHandler kind 0).
 */
fun LiveData<LoadState>.observe(owner: LifecycleOwner, observer: Observer<Long>) {
    var loading = false
    observe(owner) { state ->
        if (loading && state is LoadState.NotLoading) observer.onChanged(-1L)
        loading = state is LoadState.Loading
    }
}
