package com.branelor.media.combined.feed.ui

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.ui2.ViewModelEventBase
import com.branelor.app.R
import com.branelor.core.ui.SharedMenuViewModel
import com.branelor.media.combined.feed.databinding.CombinedFeedFragmentBinding
import kotlinx.coroutines.launch
import schools.School
import valsalin.ValsaLinAdapter
import valsalin.ValsaLinCallback
import valsalin.ValsaLinMenuListener
import valsalin.collectFeedState
import valsalin.feedCollectCoroutine

/**
 * The combined feed: the current school's news articles and live posts in one list, newest
 * first. The toolbar's filter button opens the section's filters; a tapped article opens its
 * sheet. The notification prompt shows as the school's settings and the device's state ask.
 */
class ValsaLinFragment : Hilt_ValsaLinFragment<CombinedFeedFragmentBinding>() {

    val feedViewModel: ValsaLinViewModel by viewModels()

    /** The feed's view model under the name DispatchLambda's kind 13 reads it by. */
    val viewModel: ValsaLinViewModel get() = feedViewModel

    val sharedMenuViewModel: Lazy<SharedMenuViewModel> = activityViewModels()

    private lateinit var feedAdapter: ValsaLinAdapter

    /** The feed list's adapter (made before the views are set up). */
    val adapter: ValsaLinAdapter
        @JvmName("feedListAdapter") get() = feedAdapter

    fun getAdapter(): ValsaLinAdapter = feedAdapter

    /** The POST_NOTIFICATIONS request of the prompt's accept button (API 33 and up). */
    val contentLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ActivityResultCallback<Boolean> { ValsaLinMenuListener(this, 1).onActivityResult(it) })

    /** The app's notification settings, opened by the prompt's accept button below API 33. */
    val previewLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultCallback<ActivityResult> { ValsaLinMenuListener(this, 0).onActivityResult(it) })

    override fun getLayoutId(): Int = R.layout.combined_feed_fragment

    override fun getBaseViewModel(): ViewModelEventBase = feedViewModel

    override fun onPreViewSetup() {
        feedAdapter = ValsaLinAdapter(feedViewModel)
    }

    override fun setupViews() {
        binding.rvCombineFeedList.adapter = feedAdapter
        binding.toolbar.inflateMenu(R.menu.combined_feed_menu)
        binding.toolbar.setOnMenuItemClickListener(ValsaLinMenuListener(this, 0))
        val promptCallback = ValsaLinCallback(this, 0)
        val filtersCallback = ValsaLinCallback(this, 1)
        feedViewModel.currentSchoolLiveData.observe(viewLifecycleOwner, Observer<School> { promptCallback(it) })
        feedViewModel.currentSchoolLiveData.observe(viewLifecycleOwner, Observer<School> { filtersCallback(it) })
        viewLifecycleOwner.lifecycleScope.launch { feedCollectCoroutine(this@ValsaLinFragment) }
        viewLifecycleOwner.lifecycleScope.launch { collectFeedState() }
    }
}
