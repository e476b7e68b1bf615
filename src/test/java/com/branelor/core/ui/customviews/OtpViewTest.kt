/*
 * Builds an OtpView in a themed context, keeps the last text its change listener reported, and
 * fills the first two boxes in order. It then checks which boxes became enabled and the code
 * joined from them.
 */
package com.branelor.core.ui.customviews

import android.view.ContextThemeWrapper
import com.branelor.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Digits are entered box by box: only the first box starts enabled, a digit opens the next one. */
@RunWith(RobolectricTestRunner::class)
class OtpViewTest {

    @Test
    fun digitMovesOnToTheNextBoxAndTheCodeIsJoined() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val otpView = OtpView(context)
        var reported = ""
        otpView.setOnTextChanged { reported = it }

        // The view holds six boxes.
        assertEquals(6, otpView.editTexts.size)
        assertTrue(otpView.editTexts[0].isEnabled)
        assertFalse(otpView.editTexts[1].isEnabled)

        // A digit in box 0 enables box 1, and a digit in box 1 enables box 2.
        otpView.editTexts[0].setText("4")
        otpView.editTexts[1].setText("2")

        assertTrue(otpView.editTexts[1].isEnabled)
        assertTrue(otpView.editTexts[2].isEnabled)
        // The code joins the boxes' digits in order, and the listener received the same joined
        // string after the second digit.
        assertEquals("42", otpView.getText())
        assertEquals("42", reported)
    }
}
