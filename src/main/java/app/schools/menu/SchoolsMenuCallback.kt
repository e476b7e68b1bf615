/*
 * Reacts to observed values for the schools bottom sheet, with its behaviour chosen by action. For
 * school lists it sorts with SchoolComparator and submits the result to one of the dialog's two
 * adapters. For a Boolean it shows or hides the subscribe button. When the button is shown to a
 * user who has not yet tapped it, it also shows a tooltip snackbar and pulses the button. The
 * preference flag read here is the one SchoolsMenuClickListener sets.
 */
package app.schools.menu

import android.animation.ValueAnimator
import android.view.View
import schools.School
import app.ui2.DispatchersProvider
import app.ui2.SingletonFactoryLambda
import com.branelor.media.organization.ui.R
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog

// Actions 0 and 1 receive school lists; any other action receives the subscribe button visibility.
class SchoolsMenuCallback(private val dialog: SchoolsMenuBottomSheetDialog, val action: Int) : Function1<Any?, Unit> {

    fun updateSchools(list: List<School>) {
        val comparator = SchoolComparator.instance
        when (action) {
            // sortedWith returns a new list, so the caller's list stays unsorted; any action other
            // than 0 goes to adapterSubscribe.
            0 -> dialog.adapter.submitList(list.sortedWith(comparator))
            else -> dialog.adapterSubscribe.submitList(list.sortedWith(comparator))
        }
    }

    override fun invoke(obj: Any?) {
        when (action) {
            // A value that is not a List throws ClassCastException; element types are not checked.
            0, 1 -> updateSchools(obj as List<School>)
            else -> {
                val boolean = obj as Boolean
                dialog.run { val dialog = this
                    bottomSheetBinding.subscribeSchoolsButton.run {
                        val businessId = if (boolean) View.VISIBLE else View.GONE
                        visibility = businessId
                    }
                    if (boolean) {
                        val sharedPreferences = viewModel.preferences.sharedPreferences
                        // The tooltip and pulse repeat on every visible event until the user taps
                        // the subscribe button and this preference becomes true.
                        if (!sharedPreferences.getBoolean("subscribe_to_schools_button_tapped", false)) {
                            bottomSheetBinding.run {
                                val root = bottomSheetBinding.root
                                val snack = DispatchersProvider.createSnackbar(root,
                                    getString(R.string.subscribe_to_schools_tooltip),
                                    null,
                                    R.drawable.ic_baseline_verified_user_24,
                                    root.context.getColor(R.color.branelor_brand_cyan),
                                    root.context.getColor(R.color.branelor_blue),
                                    true,
                                    getString(R.string.subscribe_to_schools_title),
                                    SingletonFactoryLambda.UNIT_B)
                                // createSnackbar may return null, in which case no tooltip
                                // appears.
                                snack?.show()
                            }
                            // The animator is built once and kept on the dialog, so later visible
                            // events resume it instead of stacking a second one.
                            if (dialog.pulseAnimator == null) {
                                // The scale runs from 1.0 to 1.2 and back, reversing on each
                                // repeat, and 1000 repeats keep it pulsing until it is cancelled.
                                dialog.pulseAnimator = ValueAnimator.ofFloat(1f, 1.2f).apply {
                                    addUpdateListener { dialog.bottomSheetBinding.subscribeSchoolsButton.run { scaleX = it.animatedValue as Float; scaleY = scaleX } }
                                    repeatCount = 1000
                                    repeatMode = ValueAnimator.REVERSE
                                }
                                dialog.pulseAnimator?.start()
                            } else {
                                dialog.resumePulse()
                            }
                        }
                    } else {
                        // Hiding the button restores the menu title and cancels any pulse, but
                        // keeps the animator for later resumes.
                        dialog.bottomSheetBinding.emptyText.setText(dialog.getString(R.string.schools_menu_title))
                        dialog.pulseAnimator?.cancel()
                    }
                }
            }
        }
    }
}
