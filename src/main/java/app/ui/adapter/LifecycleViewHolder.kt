/*
 * Makes each list holder a LifecycleOwner whose registry LifecycleListAdapter drives: CREATED when
 * made, STARTED or RESUMED on attach, and CREATED again on detach.
 */
package app.ui.adapter

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

abstract class LifecycleViewHolder(binding: ViewDataBinding) :
    RecyclerView.ViewHolder(binding.root), LifecycleOwner {

    final override val lifecycle: Lifecycle
        get() = lifecycleRegistry
    val lifecycleRegistry = LifecycleRegistry(this)

    // Set on detach so that the next attach moves the lifecycle to RESUMED.
    var resumePending = false

    init {
        // Lets bound LiveData update this holder's views only while its lifecycle is at least
        // STARTED.
        binding.lifecycleOwner = this
        lifecycleRegistry.currentState = Lifecycle.State.INITIALIZED
    }
}
