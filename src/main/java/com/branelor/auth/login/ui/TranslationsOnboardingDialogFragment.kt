package com.branelor.auth.login.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.S0_2
import runtime.ChatDependencies
import com.branelor.core.ui.customviews.blurkit.BlurLayout
import compose.ComposableContent
import app.ui.layout.MultiCaseLambda
import app.login.flow.CountryCodeLocaleLambda
import app.login.flow.PlaceholderLambda
import viewbinding.ViewLookup

/**
 * Dialog whose content is drawn by Compose inside a blur layout.
 */
class TranslationsOnboardingDialogFragment : Hilt_TranslationsOnboardingDialogFragment() {

    lateinit var binding: ChatDependencies
    /**
     * Default content and cancel action until a caller replaces them.
     */
    var contentFactory: Function1<*, *> = CountryCodeLocaleLambda.SECOND
    var onCancelAction: () -> Unit = PlaceholderLambda.ARITY_THREE

    override fun L(
        inflater: LayoutInflater,
        group: ViewGroup?,
    ): View {
        val view = inflater.inflate(2131558713, group, false)
        val layout = view as BlurLayout
        val composeView = ViewLookup.findChildViewById(2131362174, view) as ComposeView?
        if (composeView == null) {
            val resourceName = view.resources.getResourceName(2131362174)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The blur layout is passed twice because it is both the root and a child slot of this
        // binding.
        binding = ChatDependencies(layout, layout, composeView, 19)
        (binding.composeView as ComposeView).apply {
            // Sets when the composition is disposed, tied to the view or fragment lifecycle.
            setViewCompositionStrategy(S0_2.b)
            setContent(
                ComposableContent(
                    1970183778,
                    MultiCaseLambda(
                        9,
                        this@TranslationsOnboardingDialogFragment
                    ),
                    true
                )
            )
        }
        return binding.root as BlurLayout
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val onCreateDialog = super.onCreateDialog(savedInstanceState)
        // A transparent window background lets the blur layout show instead of the default dialog
        // background.
        onCreateDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        return onCreateDialog
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
