/*
 * Forwards a value to a WebBrowserViewModel: mode 0 adds it as a WebBrowserEvent and other modes
 * emit it, and SetContentAsFileHandler uses mode 1.
 */
package app.webbrowser

import app.events2.BaseEventViewModel
import com.branelor.core.webbrowser.WebBrowserViewModel

class ViewModelFunctionReference(
    private val mode: Int,
    private val receiver: BaseEventViewModel<*>
) : Function1<Any?, Unit> {

    override fun invoke(other: Any?) {
        when (mode) {
            0 -> (receiver as WebBrowserViewModel).add(other as WebBrowserEvent)
            else -> (receiver as WebBrowserViewModel).emit(other)
        }
    }
}
