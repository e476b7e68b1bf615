/*
 * Immutable snapshot of the behavior screen: load status, student profile, three untyped lists and
 * a translated flag. It starts in Loading with empty lists and no student.
 */
package behavior

import com.branelor.pbis.behavior.model.StudentProfile

data class BehaviorViewState(
    val viewStatus: ContentState = LoadState.Loading,
    val rewardsList:List<*> = listOf<Any>(),
    val student: StudentProfile? = null,
    val notes: List<*> = listOf<Any>(),
    val incentiveList: List<*> = listOf<Any>(),
    val translated: Boolean = false,
) {
    override fun toString(): String =
        "ViewState(viewStatus=$viewStatus, rewardsList=$rewardsList, student=$student, notes=$notes" +
            ", incentiveList=$incentiveList, translated=$translated)"
}
