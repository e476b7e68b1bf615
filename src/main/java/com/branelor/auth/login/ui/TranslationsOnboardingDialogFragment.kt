package com.branelor.auth.login.ui

import android.app.Dialog
import android.os.Bundle
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.branelor.core.ui.customviews.blurkit.BlurLayout
import app.login.flow.CountryCodeLocaleLambda
import app.login.flow.PlaceholderLambda
import java.util.Locale

/**
 * Dialog whose content is drawn by Compose inside a blur layout.
 */
class TranslationsOnboardingDialogFragment : Hilt_TranslationsOnboardingDialogFragment() {

    /**
     * Default content and cancel action until a caller replaces them.
     */
    var contentFactory: Function1<*, *> = CountryCodeLocaleLambda.SECOND
    var onCancelAction: () -> Unit = PlaceholderLambda.ARITY_THREE

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(2131558713, group, false)
        val layout = view as BlurLayout
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, 2131362174)
        if (composeView == null) {
            val resourceName = view.resources.getResourceName(2131362174)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        composeView.apply {
            // Sets when the composition is disposed, tied to the view or fragment lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // A saved language or "Not now" hands its choice on and closes the dialog.
                sb.TranslationsOnboarding.Screen({ locale: Locale -> (contentFactory as (Locale) -> Unit)(locale); dismiss() }, null, { onCancelAction(); dismiss() })
            }
        }
        return layout
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val onCreateDialog = super.onCreateDialog(savedInstanceState)
        // A transparent window background lets the blur layout show instead of the default dialog
        // background.
        onCreateDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        return onCreateDialog
    }

    /** Back or a tap outside closes the dialog as "Not now" does. */
    override fun onCancel(dialog: DialogInterface) = onCancelAction()

    companion object {
        const val DEFAULT_INT = 0

        /**
         * Shows the onboarding: [onSave] gets the chosen language, [onCancel] runs on "Not now". One
         * that shows already (such as one the fragment manager rebuilt) gets the callbacks instead.
         */
        fun show(manager: FragmentManager, onSave: (Locale) -> Unit, onCancel: () -> Unit) {
            val shown = manager.findFragmentByTag("translations_onboarding") as TranslationsOnboardingDialogFragment?
            (shown ?: TranslationsOnboardingDialogFragment()).apply { contentFactory = onSave; onCancelAction = onCancel }
                .takeIf { shown == null }?.show(manager, "translations_onboarding")
        }
    }
}
