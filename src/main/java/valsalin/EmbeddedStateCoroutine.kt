/*
 * Collects the view model's school flow and reruns the embedded-permission visibility check for
 * each emitted value.
 */
package valsalin

import com.branelor.media.combined.feed.ui.ValsaLinFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun embeddedStateCoroutine(fragment: ValsaLinFragment) {
    fragment.feedViewModel.schoolFlow.collectLatest {
        embeddedVisibilityCoroutine(fragment, it)
    }
}
