package app.collect

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.State
import app.forms.repository.FormsFilterState
import app.forms.repository.FormsLoader
import app.ui2.UiHelpers
import app.ui2.mapToLocalModel
import com.branelor.forms.ui.RoomsFormsViewModel
import com.branelor.media.organization.ui.SchoolsMenuViewModel
import interaction.Interaction
import interaction.PressStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import app.model.common.Notification
import notification.NotificationGroup
import kotlin.coroutines.Continuation

/**
 * The names EmitDispatcher reads. Kind 0's owner is a ripple's state (compose material's ripple
 * internals): its press ripples and the highlight layer that hover, focus and drag fade in.
 */
interface ChatRepository {
    val stateLayer: StateLayer
    fun addRipple(press: PressStart, scope: CoroutineScope)
    fun removeRipple(press: PressStart)
}

/** The ripple's highlight: the interactions still on, the one shown and its animated alpha. */
class StateLayer(val rippleAlpha: State<RippleAlpha>) {
    val interactions = mutableListOf<Interaction>()
    var currentInteraction: Interaction? = null
    val animatedAlpha = Animatable(0f)
}

object RippleTweens {
    val standard = TweenSpec<Float>(15, 0, LinearEasing)
}

fun HighlightFadeIn(layer: StateLayer, targetAlpha: Float, spec: AnimationSpec<Float>, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { layer.animatedAlpha.animateTo(targetAlpha, spec) }

fun HighlightFadeOut(layer: StateLayer, spec: AnimationSpec<Float>, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { layer.animatedAlpha.animateTo(0f, spec) }

/** Kind 7: the page events and upstream receivers of paged data (paging's own, inlined by R8). */
val paging.PagedContent.events: kotlinx.coroutines.flow.Flow<Any?> get() = app.paging.PagingDataAccess.events(this)
val paging.PagedContent.uiReceiver: Any get() = app.paging.PagingDataAccess.uiReceiver(this)
val paging.PagedContent.hintReceiver: Any get() = app.paging.PagingDataAccess.hintReceiver(this)

/** Kind 12: the schools menu's texts, in the order the view model declares them. */
val SchoolsMenuViewModel.schoolName: MutableStateFlow<String> get() = headerTitle
val SchoolsMenuViewModel.selectedSchoolName: MutableStateFlow<String> get() = organizationName
val SchoolsMenuViewModel.summaryLabel: MutableStateFlow<String> get() = headerSubtitle
val SchoolsMenuViewModel.nameLabel: MutableStateFlow<String> get() = organizationSubtitle
val SchoolsMenuViewModel.detailLabel: MutableStateFlow<String> get() = confirmMessage
val SchoolsMenuViewModel.extraLabel: MutableStateFlow<String> get() = cancelMessage

fun SchoolsMenuViewModel.Companion.buildLabel(template: String, value: String): String = formatTemplate(template, value)

/** Kinds 13 and 14: notification groups as the settings show them. */
val NotificationGroup.subscribed: Boolean get() = isSubscribed

fun UiHelpers.Companion.mapToLocalModel(item: NotificationGroup): Notification = item.mapToLocalModel()

/** Kind 10: the forms' running page load (the filter state's paging source), which a new group invalidates. */
val RoomsFormsViewModel.formsPager: FormsFilterState get() = formsFilterState
val FormsFilterState.pageNumber: FormsLoader? get() = loader
fun FormsLoader.cancel() = invalidate()
