package com.branelor.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Contract how the [Fragment]
 * should behave and layout is done
 */
abstract class BaseFragment<LayoutBinding : ViewDataBinding> : Fragment() {

    /**
     * Throws until the binding has been inflated.
     */
    lateinit var binding: LayoutBinding
        private set

    @LayoutRes
    abstract fun getLayoutId(): Int

    open fun setupViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initArguments runs right after the superclass call, before any binding exists.
        initArguments()
    }

    open fun initArguments() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Not attached to the container here; the root is returned instead.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // Bindings observe the view lifecycle, so they stop when the view is torn down.
        binding.lifecycleOwner = viewLifecycleOwner

        bindViewModel()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onPreViewSetup always runs before setupViews.
        onPreViewSetup()
        setupViews()
        loadTranslation()
    }

    /** Asks for the screen's translation once its views are set up; the chat thread's looks up its translate banner. */
    open fun loadTranslation() {}

    open fun onPreViewSetup() {}

    open fun bindViewModel() {}
}
