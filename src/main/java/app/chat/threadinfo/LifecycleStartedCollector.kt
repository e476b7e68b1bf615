package app.chat.threadinfo

import Db.p_2
import Hb.e0_2
import androidx.lifecycle.A_2
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment

class LifecycleStartedCollector(private val fragment: ThreadInfoFragment) {

    suspend fun collect() {
        // The collection runs only while the fragment is at least started, and restarts each time
        // it returns to started.
        e0_2.z(
            fragment,
            A_2.STARTED,
        ) {
            p_2.q(fragment.getViewModel().threadFlow) { value ->
                fragment.messageAdapter.u(value)
            }
        }
    }
}
