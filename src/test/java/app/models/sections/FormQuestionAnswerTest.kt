/*
 * Checks the answered and missing rules of each form question type, where missing means required
 * and not yet answered.
 */
package app.models.sections

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** When a form question counts as answered, and when a required one blocks the submit. */
class FormQuestionAnswerTest {

    /**
     * Passes the same constructor arguments to any question type; the fourth argument, true here
     * and false for the optional e-mail question, marks the question required.
     */
    private fun <T : FormQuestion> required(make: (Int, String, String, Boolean, Int, Boolean, Int) -> T) =
        make(1, "Title", "Hint", true, 0, true, 0)

    @Test
    fun blankTextIsNoAnswer() {
        val q = required(::TextQuestion)
        // Whitespace alone does not count as text.
        q.text = "   "
        assertFalse(q.hasAnswer())
        assertTrue(q.isMissingAnswer())
        q.text = "yes"
        assertTrue(q.hasAnswer())
        assertFalse(q.isMissingAnswer())
        val signature = required(::RequiredTextField)
        signature.text = "   "
        assertTrue(signature.isMissingAnswer())
    }

    @Test
    fun optionalQuestionIsNeverMissing() {
        // Unanswered yet not missing, because the question is optional.
        val q = EmailQuestion(1, "E-mail", "", false, 0, true, 0)
        assertFalse(q.hasAnswer())
        assertFalse(q.isMissingAnswer())
    }

    @Test
    fun choiceQuestionIsAnsweredOnceAnOptionIsTicked() {
        val q = required(::CheckboxQuestion)
        val a = AttachmentEntity(1, 10, "A")
        q.options = listOf(a, AttachmentEntity(1, 11, "B"))
        assertTrue(q.isMissingAnswer())
        // The option is ticked through the same object held in the list, and one ticked option is
        // enough.
        a.checked = true
        assertTrue(q.hasAnswer())
        assertFalse(q.isMissingAnswer())
    }

    @Test
    fun scaleAndSingleChoiceNeedAChosenValue() {
        val scale = required(::ScaleQuestion)
        assertTrue(scale.isMissingAnswer())
        // The slider shows a point from the start: it answers once the slider was moved.
        scale.value = 3
        // Setting the value leaves touched false, so the question still counts as missing.
        assertTrue(scale.isMissingAnswer())
        scale.touched = true
        assertFalse(scale.isMissingAnswer())
        val single = required(::SingleSelectionQuestion)
        // An empty option id counts as no selection.
        single.selectedOptionId = ""
        assertTrue(single.isMissingAnswer())
        single.selectedOptionId = "7"
        assertTrue(single.hasAnswer())
    }

    @Test
    fun dateTimeIsAnsweredByWhatItsTypeAsks() {
        val date = required(::DateTimeQuestion).apply { type = "date" }
        assertTrue(date.isMissingAnswer())
        date.date = "2026-01-05"
        // For type date, the date alone answers the question.
        assertFalse(date.isMissingAnswer())
        // A date and a time: both are picked.
        val both = required(::DateTimeQuestion).apply { type = "date_time" }
        both.date = "2026-01-05"
        assertTrue(both.isMissingAnswer())
        both.time = "2:30 PM"
        assertFalse(both.isMissingAnswer())
    }
}
