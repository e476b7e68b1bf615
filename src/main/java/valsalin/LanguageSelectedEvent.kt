package valsalin

import com.branelor.media.combined.feed.ui.ValsaLinFragment

/**
 * After the school's filters were set again (a school or its sections changed), the feed is loaded
 * again from its first page.
 */
fun languageSelectedEvent(fragment: ValsaLinFragment) {
    fragment.adapter.refresh()
}
