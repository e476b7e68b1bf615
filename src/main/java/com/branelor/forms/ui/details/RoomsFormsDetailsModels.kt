package com.branelor.forms.ui.details

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.navigation.NavDirections
import app.databinding.ScreenBindingBase
import app.forms.details.RoomsFormsDetailsFragmentArgs
import com.branelor.app.R
import com.branelor.forms.ui.models.FormItemUI
import formanswer.FormAnswer

/** One question of a class form as the details screen lists it. */
typealias QuestionItem = app.models.groups.QuestionUi

/** A question's answer: the text, the chosen choice ids or the signing time ([answer]). */
data class AnswerState(val answer: List<String?>, val petAnswers: List<String?>? = null) {
    val isEmpty: Boolean get() = answer.all { it.isNullOrBlank() }
}

/** What the details screen is told by its view model. */
interface Event

sealed class NavigateTo : Event {
    class ToInputScreen(val position: Int, val formId: String, val questionItemUI: QuestionItem) : NavigateTo()
}

/** The outcome of a submission: [sent] when the server kept the answers. */
class SubmitResult(val sent: Boolean) : Event

class Seen(val answerId: String, val seenBy: List<QuestionsResponseUI.UserUI.SeenUserUI>)

class QuestionsResponseUI {
    class UserUI {
        class SeenUserUI(val type: String, val id: Int, val firstName: String, val lastName: String)
    }
}

class SubmitAnswerRequest(val answers: List<FormAnswerRequest>, val isDraft: Boolean) {
    constructor(answers: FormAnswerRequest, isDraft: Boolean) : this(listOf(answers), isDraft)
}

class FormAnswerRequest(val answer: FormAnswer, val id: String, val complete_later: Boolean)

/** Whether an item of the lists is a form to fill ("form") or a form already answered ("answer"). */
class ElementType(val type: String)

val FormItemUI.elementType: ElementType
    get() = ElementType(if (responseStatus == "completed") "answer" else "form")

/** The form whose questions the item answers. */
val FormItemUI.elementId: String get() = formId

val RoomsFormsDetailsFragmentArgs.roomsForms: FormItemUI get() = form

/** The description's expand button, the footer's edge and the progress of the screen's layout. */
val ScreenBindingBase.actionButton: ImageView get() = root.requireViewById<ImageView>(R.id.actionButton)
val ScreenBindingBase.edgeDetector: View get() = root.requireViewById<View>(R.id.edgeDetector)
val ScreenBindingBase.loading: View get() = progress

object RoomsFormsDetailsFragmentDirections {
    /** One question answered on a screen of its own. */
    fun actionRoomsFormsDetailFragmentToQuestionFormInputFragment(
        position: Int,
        formId: String,
        questionItemUI: QuestionItem,
    ): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.action_roomsFormsDetailFragment_to_questionFormInputFragment
        override val arguments: Bundle = Bundle().apply {
            putInt("position", position)
            putString("formId", formId)
            putString("questionId", questionItemUI.questionId)
            putString("title", questionItemUI.question)
            putInt("maxLength", questionItemUI.config.maxLength)
            putString("answer", questionItemUI.answerState.value?.answer?.firstOrNull())
        }
    }
}
