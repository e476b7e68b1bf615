/*
 * Passes one paging update to the fragment's adapter through its submitData method.
 */
package valsalin

import app.paging.AdapterUpdate
import com.branelor.media.combined.feed.ui.ValsaLinFragment

suspend fun feedStateCoroutine(fragment: ValsaLinFragment, value: AdapterUpdate) {
    fragment.getAdapter().submitData(value)
}
