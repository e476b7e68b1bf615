package com.branelor.core.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import app.ui2.FragmentUpdateBlock
import app.ui2.ViewModelEventBase
import app.ui2.observeWhenStarted
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseFragmentVM<LayoutBinding : ViewDataBinding> : BaseFragment<LayoutBinding>() {

    abstract fun getBaseViewModel(): ViewModelEventBase

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collected with the view lifecycle; only ShowErrorDialog is handled, with title and error
        // as string resource ids.
        getBaseViewModel().baseState.observeWhenStarted(viewLifecycleOwner) {
            when (it) {
                is ViewSideEffect.ShowErrorDialog -> showError(
                    getString(it.title),
                    getString(it.error)
                )
            }
        }
        // The view model's navigate and dismiss events go to UiSupport.handleNavigationCommand.
        @Suppress("UNCHECKED_CAST")
        getBaseViewModel().events
            .onEach(FragmentUpdateBlock(this, null) as suspend (Any) -> Unit)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showError(title: String, error: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(error)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
