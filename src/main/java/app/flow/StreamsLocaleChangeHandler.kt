package app.flow

import com.branelor.rooms.streams.ui.StreamsFragment
import app.locale.model.LocaleItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * The stream screen's handler of the device's language as the view model reads it ([kind] 15, the
 * one its callers pass): the rows are drawn again, so that their Translate / See original and texts
 * follow that language.
 */
class StreamsLocaleChangeHandler(private val kind: Int, private val fragment: StreamsFragment) : FlowCollector<LocaleItem> {
    override suspend fun emit(value: LocaleItem) {
        fragment.adapter.notifyDataSetChanged()
    }
}
