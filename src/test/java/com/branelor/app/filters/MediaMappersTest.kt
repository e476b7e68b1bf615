/*
 * Robolectric test that inflates one layout from each of three modules through DataBindingUtil and
 * checks the class of the binding returned. A matching class shows that the app's data binding
 * mapper reaches each module's mapper.
 */
package com.branelor.app.filters

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.branelor.app.R
import dialogbinding.FiltersBottomSheetBindingImpl
import formsbinding.FormsFragmentBindingImpl
import notificationsbinding.NotificationsFragmentBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The root mapper reaches the filters, notifications and media forms mappers. */
@RunWith(RobolectricTestRunner::class)
class MediaMappersTest {

    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    /**
     * Inflates with no parent and without attaching, since only the binding's type is checked.
     */
    private fun inflate(layout: Int): ViewDataBinding = DataBindingUtil.inflate(inflater, layout, null, false)

    @Test
    fun eachLayoutGetsItsBinding() {
        assertTrue(inflate(R.layout.filters_bottom_sheet) is FiltersBottomSheetBindingImpl)
        // The notifications layout id comes from that module's own R class, not the app's.
        assertTrue(inflate(com.branelor.media.notifications.R.layout.notifications_fragment) is NotificationsFragmentBinding)
        assertTrue(inflate(com.branelor.app.R.layout.forms_fragment) is FormsFragmentBindingImpl)
    }
}
