/*
 * Opens the sheet with MappingUtils.showSelectionDialog inside a Robolectric FragmentActivity. It
 * lays out the results list so the rows exist as child views, then clicks rows and the footer
 * action button. Finally it checks what onListSelected received. The main looper is idled after
 * showing and after each click, so posted fragment and adapter work has run before the next step.
 */
package app.selectiondialog

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.model.common.LabeledHash
import com.branelor.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import staff.directory.binding.DirectorySearchBinding

/**
 * The selection sheet: tapping options toggles them, the footer button hands the selection to the
 * caller, and a sheet that requires a selection keeps its last option.
 */
@RunWith(RobolectricTestRunner::class)
class SelectionBottomSheetDialogTest {

    private val items = arrayOf(LabeledHash("Sports", 11L), LabeledHash("Music", 22L), LabeledHash("Art", 33L))

    private fun show(minOneSelected: Boolean, selected: Array<LabeledHash>, onList: (Any?) -> Unit) =
        Robolectric.buildActivity(FragmentActivity::class.java).let { controller ->
            controller.get().setTheme(R.style.AppTheme)
            val activity = controller.setup().get()
            MappingUtils().showSelectionDialog(
                fragmentManager = activity.supportFragmentManager,
                title = "Pick",
                items = items,
                selectedItems = selected,
                minOneSelected = minOneSelected,
                onListSelected = onList
            ).also { ShadowLooper.idleMainLooper() }
        }

    private fun rows(dialog: com.branelor.selectionbottomdialog.SelectionBottomSheetDialog<*>): RecyclerView {
        // The !! fails the test if the sheet's root view was not inflated through data binding as
        // a DirectorySearchBinding.
        val binding = DataBindingUtil.getBinding<DirectorySearchBinding>(dialog.requireView())!!
        val list = binding.resultsList
        // Without a measure and layout pass the RecyclerView holds no child rows and getChildAt
        // returns null. A width of 1000 and a height of up to 2000 pixels leaves room for all
        // three rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1000, 2000)
        return list
    }

    @Test
    fun tappedOptionsAreHandedOverByTheFooterButton() {
        var result: Any? = null
        val dialog = show(minOneSelected = false, selected = arrayOf(items[0])) { result = it }
        val list = rows(dialog)
        assertEquals(3, list.childCount)

        // Child 2 is Art, which starts unselected. With Sports already selected, the callback is
        // expected to receive Sports and then Art.
        list.getChildAt(2).performClick()
        ShadowLooper.idleMainLooper()
        assertNotNull(dialog.dialogBinding)
        dialog.dialogBinding!!.actionButton.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(items[0], items[2]), result)
    }

    @Test
    fun aRequiredSelectionKeepsItsLastOption() {
        var result: Any? = null
        val dialog = show(minOneSelected = true, selected = arrayOf(items[1])) { result = it }
        val list = rows(dialog)

        // Child 1 is Music, the only selected option. With minOneSelected set, the tap must not
        // clear it, so the callback still receives Music alone.
        list.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()
        dialog.dialogBinding!!.actionButton.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf(items[1]), result)
    }
}
