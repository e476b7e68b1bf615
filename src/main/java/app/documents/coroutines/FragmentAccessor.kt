/*
 * Acts as a zero-argument supplier for fragment delegates. Its id selects whether invoke returns
 * the fragment's arguments Bundle, the fragment itself, or the hosting activity's ViewModelStore
 * or default ViewModelProvider.Factory.
 */
package app.documents.coroutines

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

internal class FragmentAccessor(
    private val id: Int, private val fragment: Fragment
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Fails fast with IllegalStateException when the fragment was created without arguments.
     */
    fun requireArguments(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }

    /**
     * Both the factory and the store come from the activity, so view models obtained through them
     * are shared with that activity's other fragments and outlive this fragment. requireActivity
     * throws if the fragment is not attached.
     */
    fun defaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

    fun viewModelStore(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

    /**
     * Ids repeat the same four results; any id outside 0 to 28 returns the fragment.
     */
    override fun invoke(): Any {
        return when (id) {
            0 -> requireArguments()
            1 -> fragment
            2 -> requireArguments()
            3 -> fragment
            4 -> viewModelStore()
            5 -> defaultViewModelProviderFactory()
            6 -> fragment
            7 -> requireArguments()
            8 -> fragment
            9 -> viewModelStore()
            10 -> defaultViewModelProviderFactory()
            11 -> fragment
            12 -> fragment
            13 -> fragment
            14 -> fragment
            15 -> requireArguments()
            16 -> requireArguments()
            17 -> fragment
            18 -> requireArguments()
            19 -> fragment
            20 -> fragment
            21 -> viewModelStore()
            22 -> defaultViewModelProviderFactory()
            23 -> fragment
            24 -> fragment
            25 -> viewModelStore()
            26 -> defaultViewModelProviderFactory()
            27 -> fragment
            28 -> requireArguments()
            else -> fragment
        }
    }
}
