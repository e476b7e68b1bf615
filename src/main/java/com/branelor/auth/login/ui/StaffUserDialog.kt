/*
 * Inflates the dialog's layout, finds its two buttons and two text labels, and wraps them with the
 * root in a LayoutBinding that is kept only while the view exists. onCreateView must succeed
 * before onViewCreated runs, because onViewCreated reads the binding and attaches one
 * StaffUserDialogClickListener to each button, each built with a different index (0 or 1).
 * onDestroyView then drops the binding.
 */
package com.branelor.auth.login.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import app.login.flow.PlaceholderLambda
import app.login.flow.StaffUserDialogClickListener
import shared.LayoutBinding
import androidx.viewbinding.ViewBindings
import android.os.Bundle

class StaffUserDialog : Hilt_StaffUserDialog() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only between them;
     * onViewCreated depends on that with its non-null assertion.
     */
    var binding: LayoutBinding? = null
    var onConfirmAction: () -> Any? = PlaceholderLambda.ARITY_ONE

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            2131558475,
            group,
            false
        )
        // Holds the ID of the view being looked up and is updated before each next lookup, so when
        // a lookup returns null the exception below names that exact view.
        var missingId = 2131362044
        val firstButton = ViewBindings.findChildViewById<View>(view, 2131362044) as MaterialButton?
        if (firstButton != null) {
            missingId = 2131362069
            val secondButton = ViewBindings.findChildViewById<View>(view, 2131362069) as MaterialButton?
            if (secondButton != null) {
                missingId = 2131363166
                val firstLabel = ViewBindings.findChildViewById<View>(view, 2131363166) as MaterialTextView?
                if (firstLabel != null) {
                    missingId = 2131363335
                    val secondLabel = ViewBindings.findChildViewById<View>(view, 2131363335) as MaterialTextView?
                    if (secondLabel != null) {
                        val binding = LayoutBinding(
                            view as ConstraintLayout,
                            firstButton,
                            secondButton,
                            firstLabel,
                            secondLabel,
                            3
                        )
                        this.binding = binding
                        return binding.rootView()
                    }
                }
            }
        }
        // Reached only when one of the four lookups failed; getResourceName turns the remembered
        // ID into a readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        val binding = binding!!
        (binding.secondChild as MaterialButton).setOnClickListener(
            StaffUserDialogClickListener(this, 0)
        )
        (binding.firstChild as MaterialButton).setOnClickListener(
            StaffUserDialogClickListener(this,
            1)
        )
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
