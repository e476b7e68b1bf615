package app.ui.adapter

import W1.A0_2
import androidx.databinding.r_2
import androidx.lifecycle.A_2
import androidx.lifecycle.B_2
import androidx.lifecycle.J_2
import androidx.lifecycle.L_2

abstract class LifecycleViewHolder(binding: r_2) :
    A0_2(binding.C), J_2 {

    final override val lifecycle: B_2
        get() = lifecycleRegistry
    val lifecycleRegistry = L_2(this)

    // Set on detach so that the next attach moves the lifecycle to RESUMED.
    var resumePending = false

    /**
     * The binding gets this holder as its lifecycle owner before the registry is set to
     * INITIALIZED.
     */
    init {
        binding.q(this)
        lifecycleRegistry.g(A_2.INITIALIZED)
    }
}
