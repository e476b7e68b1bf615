package collectors

import app.main.state.MainSection
import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * The shell's collector of its section; the kind picks what a section starts. Kind 7: a Rooms
 * section of the signed-in user starts the badge subscription (signing out stops it).
 */
internal class SectionStateCollector(private val kind: Int, private val activity: MainActivity) : FlowCollector<MainSection?> {
    override suspend fun emit(value: MainSection?) {
        when (kind) {
            7 -> activity.badgeActivation.onSection(value)
        }
    }
}
