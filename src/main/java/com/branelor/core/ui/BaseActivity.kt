package com.branelor.core.ui

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseActivity<LayoutBinding : ViewDataBinding> : AppCompatActivity() {

    /**
     * Throws if read before onCreate has assigned it.
     */
    lateinit var binding: LayoutBinding
        private set

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflates the layout and sets it as content in one step.
        binding = DataBindingUtil.setContentView(this, getLayoutId())

        // Lifecycle owner is set before the hooks run, so LiveData bindings update; hooks run as
        // setUpBinding, setupObservers, then handleIntent.
        binding.setLifecycleOwner(this)
        setUpBinding()

        setupObservers()
        handleIntent()
    }

    protected open fun setUpBinding() {}

    protected open fun setupObservers() {}

    protected open fun handleIntent() {}
}
