/*
 * Checks under Robolectric that ResultUtils' two helpers set a real TextView's visibility and text
 * from a flag; each test drives one view through both flag states.
 */
package utils

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A form row's error line shows only while its question is in error, and clears after. */
@RunWith(RobolectricTestRunner::class)
class ResultUtilsTest {

    @Test
    fun errorLineFollowsTheErrorFlag() {
        // Robolectric's application context lets a real TextView be built without a device.
        val view = TextView(RuntimeEnvironment.getApplication())
        ResultUtils.bindError(view, true, "This question is required")
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("This question is required", view.text.toString())
        // The message is still passed here, so the empty text shows that the false flag alone
        // clears it.
        ResultUtils.bindError(view, false, "This question is required")
        assertEquals(View.GONE, view.visibility)
        assertEquals("", view.text.toString())
    }

    @Test
    fun optionalLineIsHiddenWhenNotWanted() {
        val view = TextView(RuntimeEnvironment.getApplication())
        // A null text with the flag off is accepted.
        ResultUtils.setTextAndVisibility(view, false, null)
        assertEquals(View.GONE, view.visibility)
        ResultUtils.setTextAndVisibility(view, true, "Choose one")
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("Choose one", view.text.toString())
    }
}
