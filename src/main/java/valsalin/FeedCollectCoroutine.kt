/*
 * Collects the view model's paging data and hands each update to feedStateCoroutine, with
 * collectLatest cancelling the handling of an earlier update once a newer one arrives.
 */
package valsalin

import com.branelor.media.combined.feed.ui.ValsaLinFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun feedCollectCoroutine(fragment: ValsaLinFragment) {
    fragment.feedViewModel.pagingData.collectLatest {
        feedStateCoroutine(fragment, it)
    }
}
