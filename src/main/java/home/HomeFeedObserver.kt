/*
 * Acts as a one-argument callback whose `type`, fixed at construction, selects one of three jobs.
 * Mode 0 ignores its argument and reloads the feed in the view model's scope. Mode 1 renders a
 * HomeFeedUI into the fragment's binding: logo, two lists, dot tabs with snapping, and the dining
 * menu. Any other mode reads an Int click count and adjusts the primary permission view. The
 * argument is cast without a check, so each caller must pass the type its mode expects.
 */
package home

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import com.branelor.media.home.R
import com.branelor.media.home.ui.HomeFragment
import com.bumptech.glide.Glide
import app.gallery.HomeItemAdapter
import androidx.recyclerview.widget.PagerSnapHelper
import app.home.model2.HomeFeedUI
import kotlinx.coroutines.launch
import schools.FeedType

class HomeFeedObserver(
    private val fragment: HomeFragment,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        // A result that does not match the mode (HomeFeedUI for 1, Int for others) throws
        // ClassCastException at the cast.
        when (type) {
            0 -> {
                fragment.homeViewModel.let { viewModel ->
                    viewModel.mutableNotifications.value = Unit
                    // The load runs in viewModelScope, so it is cancelled together with the view
                    // model rather than with the fragment.
                    viewModel.viewModelScope.launch { FeedSnapshotLoader(viewModel).load() }
                }
            }
            1 -> {
                fragment.binding.run {
                    // The spinner is stopped before the cast below, so it ends even if the rest of
                    // the rendering throws.
                    refreshLayout.isRefreshing = false
                    val feed = result as HomeFeedUI
                    // An empty logoUrl skips loading, so imageView keeps whatever it showed
                    // before.
                    if (feed.meta.logoUrl.isNotEmpty())
                        Glide.with(fragment)
                            .load(feed.meta.logoUrl)
                            .circleCrop()
                            .centerCrop()
                        .into(imageView)
                    val event = feed.valsaLin
                    fragment.homeViewModel.mutableRefreshing.value = event
                    // An empty list leaves the previous adapter on primaryList, although
                    // mutableRefreshing still receives the empty list.
                    if (event.isNotEmpty()) {
                        fragment.valsaLinAdapter = ValsaLinAdapter(fragment.homeViewModel, event)
                        primaryList.adapter = fragment.valsaLinAdapter
                    }
                    val model = fragment.homeViewModel
                    val events = feed.events
                    // This is null when there is no current school or it has no sections, and true
                    // only if some section has type EVENTS.
                    model.mutableMenu.value =
                        model.currentSchool.value?.sections?.any { it.type == FeedType.EVENTS }
                    model.mutableError.value = events
                    if (events.isNotEmpty()) {
                        val eventAdapter = HomeItemAdapter(
                            fragment.homeViewModel,
                            events
                        )
                        secondaryList.adapter = eventAdapter
                        val positions = events.size
                        tabLayout.removeAllTabs()
                        // The container is the tab layout's first child cast to LinearLayout, and
                        // it is read after the tabs are cleared. Each new tab view at index x is
                        // disabled, so 3 events give three unclickable dots at indexes 0 to 2.
                        val container = tabLayout.getChildAt(0) as LinearLayout
                        // One disabled dot tab per event
                        for (x in 0 until positions) {
                            tabLayout.addTab(
                                tabLayout.newTab().apply {
                                    setIcon(R.drawable.baseline_circle_24)
                                }
                            )
                            container.getChildAt(x).isEnabled = false
                        }

                        val snapHelper = PagerSnapHelper()
                        with(secondaryList) {
                            // PagerSnapHelper.attachToRecyclerView throws if a fling listener is
                            // already set, so clearing it lets a later render attach a new helper.
                            onFlingListener = null
                            snapHelper.attachToRecyclerView(this)
                            addOnScrollListener(
                                SnapScrollListener(
                                    snapHelper,
                                    fragment
                                )
                            )
                        }
                    }
                    val diningMenus = feed.diningMenus
                    if (diningMenus.isNotEmpty()) {
                        val latest = fragment.homeViewModel
                        // Only the first menu is passed on, and postValue may deliver it later on
                        // the main thread.
                        val menu = diningMenus.first()
                        latest.mutableLoading.postValue(menu)
                    } else {
                        quinaryLayout.visibility = View.GONE
                    }
                }
            }
            else -> {
                fragment.binding.primaryPermissionView.run {
                    val clicks = result as Int
                    // For example, clicks = 2 shows the settings button with the refuse subtitle,
                    // while 0 or 1 hides it and uses the accept subtitle.
                    val showSettings = clicks > 1
                    setSettingsButtonVisibility(showSettings)
                    setSubtitle(if (showSettings) R.string.cta_allow_text_refuse else R.string.cta_allow_text_accept)
                }
            }
        }
    }
}
