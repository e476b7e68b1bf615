/*
 * Supplies a fragment-related object chosen by an integer kind, for callers that take a
 * no-argument function. Most kinds yield the fragment itself. Others yield its activity's
 * view-model store or default factory, or its argument bundle.
 */
package app.notifications2

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentProvider(val kind: Int, val fragment: Fragment) : () -> Any? {

    /**
     * Throws when no arguments were set, so any kind that reads arguments fails loudly.
     */
    fun requireArguments(): Bundle =
        fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")

    override fun invoke(): Any? = when (kind) {
        0 -> fragment
        1 -> fragment.requireActivity().viewModelStore
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        3, 4, 5, 6, 7 -> fragment
        8 -> requireArguments()
        9, 10 -> fragment
        11 -> requireArguments()
        12, 13, 14, 15 -> fragment
        16 -> requireArguments()
        17, 18, 19 -> fragment
        20 -> requireArguments()
        21, 22 -> fragment
        23 -> requireArguments()
        24 -> fragment
        25 -> requireArguments()
        else -> fragment
    }
}
