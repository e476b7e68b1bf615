package com.branelor.core.ui

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseActivity<LayoutBinding : ViewDataBinding> : AppCompatActivity() {

    private lateinit var binding: LayoutBinding

    @get:LayoutRes
    abstract val layoutResId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflates the layout and sets it as content in one step.
        binding = DataBindingUtil.setContentView(this, layoutResId)

        // Lifecycle owner is set before the hooks run, so LiveData bindings update; hooks run as
        // onBindingReady, onViewReady, then initViews.
        binding.setLifecycleOwner(this)
        onBindingReady()

        onViewReady()
        initViews()
    }

    protected open fun onBindingReady() {}

    protected open fun onViewReady() {}

    protected abstract fun initViews()

    /**
     * Throws if called before onCreate has assigned the binding.
     */
    fun getBinding(): LayoutBinding = binding
}
