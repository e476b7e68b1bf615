package classinfo

import androidx.lifecycle.LiveData
import com.branelor.app.main.activity.MainActivity
import com.branelor.rooms.classinfo.ui.ClassInfoFragment
import com.branelor.rooms.classinfo.ui.ClassInfoViewModel
import events.MessageSentEvent
import kotlinx.coroutines.flow.FlowCollector
import schedule.model.ScheduleClass

// The names the class info screen's collectors (collectWhenStarted, collectViewModelFlow) call.

/** What the class info screen hears about the user's classes. */
sealed interface ClassesEvents {
    /** The classes the user has now. */
    data class CarryClassesData(val classes: List<ScheduleClass>) : ClassesEvents
}

/** The screen's view model, as the collectors name it. */
internal val ClassInfoFragment.viewModel: ClassInfoViewModel get() = getClassInfoViewModel()

/**
 * A notification's target that waits for the sign-in (MainActivityViewModel.pendingDeepLink) is
 * routed once its class is among the user's classes.
 */
internal fun ClassInfoFragment.checkForDeepLink(event: ClassesEvents.CarryClassesData) {
    val main = (activity as? MainActivity)?.mainViewModel ?: return
    val key = main.pendingDeepLink ?: return
    if (event.classes.any { it.id == key.E() }) main.resumeSignIn()
}

/**
 * Loads the teachers of each current class ([ClassInfoViewModel.classInfoState]) into the
 * screen's state: loading while it runs, then the teachers and the tabs.
 */
class ModelStateCollector(private val viewModel: ClassInfoViewModel) : FlowCollector<MessageSentEvent<ScheduleClass>> {
    override suspend fun emit(value: MessageSentEvent<ScheduleClass>) = with(viewModel) {
        mutableLoading.value = true
        val teachers = classInfoUseCase(value)
        mutableTeachers.value = teachers
        mutableTabs.value = teachers
        mutableLoading.value = false
    }
}
