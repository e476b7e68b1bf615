package com.branelor.app

import android.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's resource table loads: its strings resolve and a library view inflates under the app theme. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    @Test
    fun stringResolvesAndMaterialViewInflatesUnderAppTheme() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        assertEquals("School", context.getString(R.string.app_name))
        val button = MaterialButton(context)
        button.setText(R.string.app_name)
        assertEquals("School", button.text.toString())
    }
}
