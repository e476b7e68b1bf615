package results

import android.os.Bundle
import com.branelor.chat.ui.MessagesListFragment

/**
 * The app's fragment-result listeners, merged into one class; the kind picks the screen. Kind 10
 * (the messages list): a chat created in the thread screen (ThreadCallback 7, "new_chat_created")
 * loads the list again, so the new thread shows.
 */
class FragmentResultHandler(private val kind: Int, private val target: Any) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, result: Bundle) {
        when (kind) {
            10 -> if (result.getBoolean("new_chat_created")) (target as MessagesListFragment).adapter.refresh()
        }
    }
}
