/*
 * Builds the callbacks the dining fragment uses for four kinds of update. DINING header info
 * replaces the menu items. A feed filter reloads paging and restyles the toolbar filter. A title
 * fills the underlined title button. An id selects a menu item.
 */
package dining.ui

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import app.adapters.diff.DispatchClickListener
import schools.DiningHeaderInfo
import schools.FeedFilter
import schools.FeedType
import app.ui2.resolveThemeColor
import com.branelor.media.dining.R
import com.branelor.media.dining.ui.DiningFragment
import dining.model.DiningTitle

internal fun DiningUpdateLambda(
    fragment: DiningFragment
): (DiningHeaderInfo) -> Unit {
    return { update ->
        if (update.type == FeedType.DINING) {
            fragment.diningViewModel.mutableMenuItems.value = update.items

            // The selection is cleared after the items are replaced, so an id chosen in the old
            // list is not carried over.
            fragment.diningViewModel.selectItemById(null)
        }
        Unit
    }
}

internal fun DiningUpdateLambda1(
    fragment: DiningFragment
): (FeedFilter?) -> Unit {
    return { update ->
        // Reload the current paging source only when the selected feed changes
        val sourceFactory = fragment.diningViewModel.pagingSourceFactory
        val feedId = update?.id
        // The same filter twice, or null twice, causes no reload. Invalidation ends the source
        // that loaded for the old feedId; if none exists yet, only the id is stored.
        if (feedId != sourceFactory.feedId) {
            sourceFactory.feedId = feedId
            sourceFactory.currentSource.value?.invalidate()
        }

        fragment.binding.toolbar
            .getChildAt(0).findViewById<View>(R.id.filter)?.apply {
                setBackgroundResource(R.drawable.ripple_bg_constrained_to_drawable)
                // Fully opaque (255) while a filter is active, and faint (25 of 255) when it is
                // null.
                background.alpha = if (update != null) 255 else 25
            }
        fragment.binding.toolbar
            .menu.findItem(R.id.filter)
            .icon?.setTint(fragment.requireContext().resolveThemeColor(
                if (update != null) R.attr.colorPrimary else R.attr.colorIcon70
            ))
        Unit
    }
}

internal fun DiningUpdateLambda2(
    fragment: DiningFragment
): (DiningTitle) -> Unit {
    return { vals ->
        fragment.binding.btnDiningTitle.isEnabled = true
        val defaultTitle = fragment.resources.getString(R.string.dining_default_Title)
        // An empty title falls back to the default string. The underline spans the whole text, for
        // example 0 to 4 for a four-letter title.
        val text = SpannableString(if (vals.title.isEmpty()) defaultTitle else vals.title)
        text.setSpan(UnderlineSpan(), 0, text.length, 0)
        val button = fragment.binding.btnDiningTitle
        button.text = text
        // The listener is replaced on every update, so a click always carries the latest title
        // values.
        button.setOnClickListener(DispatchClickListener(17, fragment, vals))
        Unit
    }
}

internal fun DiningUpdateLambda3(
    fragment: DiningFragment
): (Long) -> Unit {
    return {
        fragment.diningViewModel.selectItemById(it)
        Unit
    }
}
