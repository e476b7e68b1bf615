package com.branelor.core.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.ui2.ViewModelEventBase
import events.MessageSentEvent
import kotlinx.coroutines.launch
import u5.ClearEvent
import u5.NavigateEvent

abstract class BaseFragmentVM<LayoutBinding : ViewDataBinding> : BaseFragment<LayoutBinding>() {

    abstract fun getViewModel(): ViewModelEventBase

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collected with the view lifecycle; each event is handled once: NavigateEvent navigates,
        // ClearEvent closes the screen.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                getViewModel().events.collect { event ->
                    when (val content = (event as? MessageSentEvent<*>)?.getContentIfNotHandled()) {
                        is NavigateEvent -> findNavController().navigate(content.direction)
                        ClearEvent -> findNavController().popBackStack()
                    }
                }
            }
        }
    }
}
