package com.branelor.core.ui

import androidx.databinding.ViewDataBinding
import core.BaseViewModel
import extensions.collectIn

abstract class BaseFragmentVM<LayoutBinding : ViewDataBinding> : BaseFragment<LayoutBinding>() {

    protected abstract val baseViewModel: BaseViewModel

    override fun G() {
        super.G()
        // Collected with the view lifecycle; only ShowErrorDialog is handled, with title and error
        // as string resource ids.
        baseViewModel.baseState.collectIn(viewLifecycleOwner) {
            when (it) {
                is ViewSideEffect.ShowErrorDialog -> showError(
                    getString(it.title),
                    getString(it.error)
                )
            }
        }
    }
}
