package com.branelor.auth.login.ui

import G3.ViewClickListener
import Id.ResultUtils
import M3.ViewTextWatcher
import T3.CountryCodeLocaleLambda
import T3.CountryCodeSelectorCoroutine
import T3.CountryCodeSelectorFragmentArgs
import T3.CountryListSource
import U3.CountryCodeAdapter
import Xd.FragmentCountryCodeSelectorBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.s0_2
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ff.CollectionConversions
import app.ui2.dp
import app.ui.listeners2.SpaceItemDecoration

/**
 * Bottom sheet that lists countries, filters them from a search field and confirms the pick with a
 * select button.
 */
class CountryCodeSelectorFragment : BottomSheetDialogFragment() {

    private val args: CountryCodeSelectorFragmentArgs by navArgs()

    private val localeLambda = CountryCodeLocaleLambda.INSTANCE

    private var binding: FragmentCountryCodeSelectorBinding? = null

    private lateinit var countrySource: CountryListSource

    private lateinit var adapter: CountryCodeAdapter

    override fun K(bundle: Bundle?) {
        super.K(bundle)

        // The source is built once per creation from the navigation arguments, with the
        // preselected country turned into a list.
        countrySource = CountryListSource(
            args.countries,
            CollectionConversions.toList(args.selectedCountry)
        )

        // The adapter is created before the view exists so W can attach it directly; it shares the
        // fragment's lifecycle scope.
        adapter = CountryCodeAdapter(countrySource, lifecycleScope, s0_2(19, this))
    }

    override fun L(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflates with the fragment's own layout inflater, not the passed one
        return FragmentCountryCodeSelectorBinding.inflate(layoutInflater, container, false).also {
            binding = it
        }.root
    }

    override fun N() {
        super.N()
        // The binding is dropped when the view is destroyed so no views outlive it; later binding
        // calls become no-ops.
        binding = null
    }

    override fun W(view: View) {
        binding?.countryCodeSourceList?.adapter = adapter
        // Every item is spaced eight density-independent pixels apart.
        binding?.countryCodeSourceList?.h(SpaceItemDecoration(8.dp))

        binding?.countryCodeTextSearch?.addTextChangedListener(ViewTextWatcher(2, this))

        binding?.selectCountry?.setOnClickListener(ViewClickListener(4, this))

        // Default context and start mode on the fragment's lifecycle scope
        ResultUtils.launch(lifecycleScope, null, null, CountryCodeSelectorCoroutine(this, null), 3)
    }

    companion object {
        const val initialIndex: Int = 0
    }
}
