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
 * A tap on an item of the toolbar's menu. The details screen inflates no menu (no menu resource
 * names its items), so there is no item to act on and the tap is left unhandled.
 */
fun AnnouncementDetailFragment.onItemClick(item: StreamAnnouncementUi): Boolean = false
