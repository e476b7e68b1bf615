/*
 * Shows one announcement, picked by the announcementId navigation argument, with its attachments
 * in a list. onPreViewSetup creates the AttachmentAdapter, and setupViews then attaches it,
 * launches MarkAnnouncementSeenAction, hides the shared menu and the translated-by label, and
 * starts observing the view model. Details go to AnnouncementDetailObserver. Each non-null
 * translated text goes to showTranslatedText, which swaps the toolbar's first two menu items and
 * renders the text as HTML into titleText.
 */
package com.branelor.rooms.streams.ui.announcements

import android.os.Build
import android.text.Html
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.bindings.AnnouncementDetailBinding
import app.announcements.ui.AnnouncementDetailFragmentArgs
import app.announcements.ui.AnnouncementDetailObserver
import app.announcements.ui.MarkAnnouncementSeenAction
import app.attachments.ui.AttachmentAdapter
import app.announcements.ui.translatedBy
import com.branelor.rooms.streams.R
import com.branelor.core.ui.SharedMenuViewModel
import app.ui2.ViewModelEventBase
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AnnouncementDetailFragment :
    Hilt_AnnouncementDetailFragment<AnnouncementDetailBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Private extension kept in the companion; it needs the toolbar menu to hold at least two
         * items, because getItem throws for a missing index.
         */
        private fun AnnouncementDetailFragment.showTranslatedText(text: String) {

            binding.toolbar.menu.getItem(0).apply {
                isVisible = true
            }
            binding.toolbar.menu.getItem(1).apply {
                isVisible = false
            }
            binding.translatedBy.isGone = true
            // Html.fromHtml with a mode flag exists only from API 24 (N), so older devices use the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.titleText.text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
            } else {
                binding.titleText.text = Html.fromHtml(text)
            }
        }
    }

    /**
     * lateinit and set in onPreViewSetup, so reading it in setupViews before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: AttachmentAdapter
    private val navArgs: AnnouncementDetailFragmentArgs by navArgs()
    private val sharedMenuViewModel: SharedMenuViewModel by viewModels()
    val viewModel: AnnouncementDetailViewModel by viewModels()


    override fun getBaseViewModel(): ViewModelEventBase = viewModel

    override fun getLayoutId(): Int = R.layout.announcement_detail_fragment

    override fun onPreViewSetup() {
        adapter = AttachmentAdapter()
    }

    override fun setupViews() {

        val announcementId = navArgs.announcementId

        binding.recyclerView.adapter = adapter

        // Runs on Dispatchers.IO in the view model's scope, so leaving the view does not cancel
        // it.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            MarkAnnouncementSeenAction(viewModel, announcementId).execute()
        }

        sharedMenuViewModel.setVisibility(false)
        binding.translatedBy.isGone = true

        viewModel.details.observe(viewLifecycleOwner, AnnouncementDetailObserver(this))
        viewModel.translatedText.observe(viewLifecycleOwner) { translatedText ->
            translatedText?.let {
                showTranslatedText(it)
            }
        }
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }
}
