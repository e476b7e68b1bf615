package com.branelor.auth.login.ui

import app.main.state.NavigationClickListener as ViewClickListener
import app.attachments.ViewTextWatcher
import app.login.flow.CountryCodeLocaleLambda
import app.login.flow.CountryCodeSelectorCollector
import app.login.flow.CountryCodeSelectorFragmentArgs
import app.login.flow.CountryCodeSelectorViewModel
import app.adapters.diff.CountryCodeAdapter
import app.login.databinding.FragmentCountryCodeSelectorBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch
import app.ui.listeners2.SpacingItemDecoration

/**
 * Bottom sheet that lists countries, filters them from a search field and confirms the pick with a
 * select button.
 */
class CountryCodeSelectorFragment : BottomSheetDialogFragment() {

    private val args: CountryCodeSelectorFragmentArgs by navArgs()

    private val localeLambda = CountryCodeLocaleLambda.FIRST

    private var binding: FragmentCountryCodeSelectorBinding? = null

    lateinit var viewModel: CountryCodeSelectorViewModel

    internal lateinit var adapter: CountryCodeAdapter

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // The source is built once per creation from the navigation arguments, with the
        // preselected country turned into a list.
        viewModel = CountryCodeSelectorViewModel(
            args.selectedCountry,
            args.countries.toList()
        )

        // The adapter is created before the view exists so W can attach it directly; it shares the
        // fragment's lifecycle scope.
        adapter = CountryCodeAdapter(viewModel, lifecycleScope) { viewModel.selectedCountryFlow.value = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layout inflater, not the passed one
        return FragmentCountryCodeSelectorBinding.inflate(layoutInflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped when the view is destroyed so no views outlive it; later binding
        // calls become no-ops.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.countryCodeSourceList?.adapter = adapter
        // Every item is spaced eight density-independent pixels apart.
        binding?.countryCodeSourceList?.addItemDecoration(SpacingItemDecoration(8))

        binding?.countryCodeTextSearch?.addTextChangedListener(ViewTextWatcher(2, this))

        binding?.selectCountry?.setOnClickListener(ViewClickListener(4, this))

        // Default context and start mode on the fragment's lifecycle scope
        lifecycleScope.launch { CountryCodeSelectorCollector(this@CountryCodeSelectorFragment).collect() }
    }

    /**
     * The select button closes the sheet; the country picked goes back to the phone tab first, under
     * [RESULT_KEY] in the fragment manager the sheet was shown in.
     */
    override fun dismiss() {
        setFragmentResult(RESULT_KEY, bundleOf(RESULT_KEY to viewModel.selectedCountryFlow.value))
        super.dismiss()
    }

    companion object {
        const val initialIndex: Int = 0

        /** Key of the fragment result that carries the chosen [com.branelor.auth.login.ui.adapters.CountryCode]. */
        const val RESULT_KEY: String = "selectedCountry"
    }
}
