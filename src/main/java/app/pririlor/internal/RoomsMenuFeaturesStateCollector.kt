/*
 * Shows the rooms menu features-state text with the string resource featuresState when
 * isNotNullOrZero holds for it, and otherwise hides the view as GONE so it takes no space.
 */
package app.pririlor.internal

import android.view.View

import app.util.isNotNullOrZero

import com.branelor.pririlor.RoomsMenuFragment

@JvmSynthetic
internal fun RoomsMenuFeaturesStateCollector(fragment: RoomsMenuFragment, featuresState: Int) {
    if (featuresState.isNotNullOrZero()) {
        with(fragment.binding.tvRoomsMenuFeaturesState) {
            visibility = View.VISIBLE
            text = fragment.requireContext().getText(featuresState)
        }
    } else {
        fragment.binding.tvRoomsMenuFeaturesState.visibility = View.GONE
    }
}
