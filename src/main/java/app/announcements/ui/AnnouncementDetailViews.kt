package app.announcements.ui

import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.bindings.AnnouncementDetailBinding
import app.rooms.streams.model.AnnouncementHeader
import com.branelor.rooms.streams.R
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import com.bumptech.glide.Glide
import stream.StreamAnnouncementUi

/** The "translated by" line under the announcement's text. */
val AnnouncementDetailBinding.translatedBy: TextView
    get() = root.requireViewById<TextView>(R.id.translatedBy)

/**
 * Shows the announcement's title, its full text (HTML) and, when it has one, its picture above
 * the text.
 */
fun AnnouncementDetailFragment.bindHeader(header: AnnouncementHeader) {
    binding.titleText.text = header.title
    binding.subtitleText.text = HtmlCompat.fromHtml(header.text.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
    if (header.imageUrl.isEmpty()) {
        binding.iconImage.visibility = View.GONE
    } else {
        binding.iconImage.visibility = View.VISIBLE
        Glide.with(binding.iconImage).load(header.imageUrl).into(binding.iconImage)
    }
}

/**
 * A tap on the toolbar's menu (announcement_detail_menu: 0 "See original", shown once translated;
 * 1 "Translate"). Translate asks for the announcement's text in the device's language; See original
 * shows the announcement as loaded and offers Translate again.
 */
fun AnnouncementDetailFragment.onItemClick(item: StreamAnnouncementUi): Boolean {
    val menu = binding.toolbar.menu
    if (menu.size() < 2) return false
    if (menu.getItem(1).isVisible) {
        viewModel.translate(item.id, item.header.text.orEmpty())
    } else {
        menu.getItem(0).isVisible = false
        menu.getItem(1).isVisible = true
        bindHeader(item.header)
    }
    return true
}
