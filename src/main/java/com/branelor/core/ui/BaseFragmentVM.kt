package com.branelor.core.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui2.FragmentUpdateBlock
import app.ui2.ViewModelEventBase
import app.ui2.observeWhenStarted
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import events.MessageSentEvent
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import u5.ClearEvent
import u5.NavigateEvent

abstract class BaseFragmentVM<LayoutBinding : ViewDataBinding> : BaseFragment<LayoutBinding>() {

    open fun getBaseViewModel(): ViewModelEventBase = provideViewModel()

    // The same hooks under the names some screens give them by: their view model, layout, binding
    // of the view model and setup of the views (a screen gives one name of each pair).

    open fun provideViewModel(): ViewModelEventBase =
        throw IllegalStateException("${javaClass.simpleName} gives no view model")

    open val layoutResId: Int
        get() = throw IllegalStateException("${javaClass.simpleName} gives no layout")

    override fun getLayoutId(): Int = layoutResId

    open fun bindViews() {}

    override fun bindViewModel() = bindViews()

    open fun initView() {}

    override fun setupViews() = initView()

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
        // The view model's navigate and dismiss events go to handleNavigationCommand.
        @Suppress("UNCHECKED_CAST")
        getBaseViewModel().events
            .filterIsInstance<MessageSentEvent<*>>()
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

    companion object {
        /**
         * Handles one event of a view model's events flow once: NavigateEvent navigates along its
         * direction, ClearEvent closes the screen; an event already handled is skipped.
         */
        @JvmStatic
        fun handleNavigationCommand(fragment: BaseFragmentVM<*>, event: MessageSentEvent<*>) {
            when (val content = event.getContentIfNotHandled()) {
                is NavigateEvent -> fragment.findNavController().navigate(content.direction)
                ClearEvent -> fragment.findNavController().popBackStack()
            }
        }
    }
}
