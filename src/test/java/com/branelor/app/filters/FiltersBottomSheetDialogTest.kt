/*
 * Robolectric test that hosts FiltersBottomSheetDialog in a bare FragmentActivity. The filters and
 * the preselected id are passed in through the dialog's arguments. The test then checks and
 * unchecks chips and records every value the dialog reports through onFilterSelected, in order.
 */
package com.branelor.app.filters

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.model.common.LabeledHash
import com.branelor.app.R
import com.google.android.material.chip.Chip
import dialogbinding.FiltersBottomSheetBindingImpl
import androidx.databinding.DataBindingUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The filters sheet: one chip a filter, the previously chosen filter pre-checked, and the chosen
 * chip reported as its filter's nameHash (null once unchecked).
 */
@RunWith(RobolectricTestRunner::class)
class FiltersBottomSheetDialogTest {

    @Test
    fun sheetShowsFiltersAndReportsTheChosenOne() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set before setup creates the activity, so it is already in place when the
        // sheet's chips inflate.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val filters = arrayOf(LabeledHash("Sports", 11L), LabeledHash("Music", 22L), LabeledHash("Art", 33L))
        val dialog = FiltersBottomSheetDialog()
        dialog.arguments = Bundle().apply {
            putSerializable("filters", filters)
            // Preselects 22, which is Music, the second entry in the array.
            putLong("selected_filter_id", 22L)
        }
        val chosen = mutableListOf<Long?>()
        // Set before the dialog is added, so the report fired by the pre-check during creation is
        // recorded as the first entry.
        dialog.onFilterSelected = { chosen.add(it) }
        activity.supportFragmentManager.beginTransaction().add(dialog, "filters").commitNow()
        // Runs the queued main-looper work so the sheet's views and chips exist before requireView
        // is called.
        ShadowLooper.idleMainLooper()

        val root = dialog.requireView()
        // The binding is non-null only because the sheet's root view was inflated through data
        // binding.
        val binding = DataBindingUtil.getBinding<FiltersBottomSheetBindingImpl>(root)!!
        val group = binding.chipGroup
        assertEquals(3, group.childCount)
        assertEquals("Art", (group.getChildAt(2) as Chip).text.toString())
        // Chips follow the array order, so index 1 is Music with hash 22 and index 2 is Art with
        // hash 33.
        assertTrue((group.getChildAt(1) as Chip).isChecked)

        (group.getChildAt(2) as Chip).isChecked = true
        (group.getChildAt(2) as Chip).isChecked = false
        // The pre-check runs after the listener is set, so the restored filter is reported too.
        assertEquals(listOf<Long?>(22L, 33L, null), chosen)
        // Drains any work the final uncheck queued before the test ends.
        ShadowLooper.idleMainLooper()
    }
}
