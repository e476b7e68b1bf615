/*
 * Shows the schools menu as a full-screen bottom sheet with two lists. Both adapters use the
 * SchoolsMenuViewModel obtained through activityViewModels, which is scoped to the host activity
 * rather than to the sheet. onCreate builds the adapters, and onCreateView attaches them to the
 * inflated lists. onViewCreated then wires the button listeners, the LiveData observers and the
 * one-time instruction dialog before forcing the sheet fully open. The subscribe button's pulse is
 * held in buttonAnimator: onStart asks startButtonAnimation to start it, and onStop cancels it.
 */
package com.branelor.media.organization.ui

import androidx.core.content.edit
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui2.UiHelpers
import dagger.hilt.android.AndroidEntryPoint
import app.databinding4.DocumentListBinding
import app.extensions.isTrue
import app.schools.menu.SchoolsAdapter
import app.schools.menu.SchoolsMenuAdapter
import app.schools.menu.SchoolsMenuCallback
import app.schools.menu.SchoolsMenuClickListener
import app.attachments.ViewTextWatcher

@AndroidEntryPoint
class SchoolsMenuBottomSheetDialog : Hilt_SchoolsMenuBottomSheetDialog() {
    val viewModel: SchoolsMenuViewModel by activityViewModels()
    lateinit var adapter: SchoolsMenuAdapter
    lateinit var adapterSubscribe: SchoolsAdapter
    lateinit var bottomSheetBinding: DocumentListBinding
    /**
     * Stays null until it is assigned through pulseAnimator; every use here goes through ?., so a
     * missing animator is simply skipped.
     */
    var buttonAnimator: ValueAnimator? = null

    /** The subscribe button's pulse: [buttonAnimator], which the callbacks start and stop. */
    var pulseAnimator: ValueAnimator?
        get() = buttonAnimator
        set(value) { buttonAnimator = value }

    /** Starts the pulse again (while the subscribe button hasn't been tapped). */
    fun resumePulse() = startButtonAnimation()

    /**
     * setStyle has to run here, before the dialog is created. The adapters are also made here
     * because onCreateView reads these lateinit fields, and it would throw if they were still
     * unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeForCustomBottomSheetDialogFragment)
        adapter = SchoolsMenuAdapter(viewModel, this)
        adapterSubscribe = SchoolsAdapter(viewModel)
    }

    /**
     * Keeps the binding in bottomSheetBinding for onViewCreated to use, and returns its root as
     * the sheet's content.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ) = DocumentListBinding.inflate(layoutInflater, container, false).also { bottomSheetBinding = it }.let {
        it.itemList.adapter = adapter
        it.secondList.adapter = adapterSubscribe
        it.root
    }

    override fun onStart() {
        super.onStart()
        // Runs each time the sheet becomes visible, so a pulse cancelled in onStop can start
        // again.
        startButtonAnimation()
    }

    override fun onStop() {
        super.onStop()
        // Stops the pulse while the sheet is not visible.
        buttonAnimator?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // firstButton and thirdButton share one listener instance built with 1, so a tap on either
        // runs the same code.
        bottomSheetBinding.addButton.setOnClickListener(SchoolsMenuClickListener(this, 0))
        val buttonListener = SchoolsMenuClickListener(this, 1)
        bottomSheetBinding.firstButton.setOnClickListener(buttonListener)
        bottomSheetBinding.thirdButton.setOnClickListener(buttonListener)
        bottomSheetBinding.secondButton.setOnClickListener(SchoolsMenuClickListener(this, 2))

        // Each observer passes its own number to the shared callback class. Observing with
        // viewLifecycleOwner removes the observers when the view is destroyed.
        viewModel.schoolsMediator.observe(viewLifecycleOwner, SchoolsMenuCallback(this, 0))

        bottomSheetBinding.inputText.addTextChangedListener(ViewTextWatcher(8, this))

        viewModel.schools.observe(viewLifecycleOwner, SchoolsMenuCallback(this, 1))

        // The dialog is shown only until the last callback saves select_your_schools_seen as true;
        // that callback also dismisses the dialog found under the UiHelpers tag. The messages are
        // read once here, so later changes to them do not reach a dialog that is already open.
        if (!viewModel.sharedPreferencesManager.sharedPreferences.getBoolean("select_your_schools_seen", false)) {
            UiHelpers.showInstructionDialog(parentFragmentManager,
                viewModel.confirmMessageDisplay.value,
                viewModel.cancelMessageDisplay.value,
                null,
                null,
                { viewModel.sharedPreferencesManager.sharedPreferences.edit { putBoolean("select_your_schools_seen", true) }; (parentFragmentManager.findFragmentByTag(UiHelpers::class.java.simpleName) as? androidx.fragment.app.DialogFragment)?.dismiss() }
            )
        }

        viewModel.isLoading.observe(viewLifecycleOwner, SchoolsMenuCallback(this, 2))

        // Stretches the dialog window to full width and height. This step is skipped when dialog
        // is null.
        dialog?.let { parentDialog ->
            parentDialog.window?.let { window ->
                window.setLayout(
                    MATCH_PARENT,
                    MATCH_PARENT
                )
            }
        }

        // The view's parent is the container that BottomSheetBehavior is attached to, and from
        // throws if it has no such behavior. Opening the sheet expanded with skipCollapsed set
        // means it never rests half open.
        val parentView = requireView().parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(parentView)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.skipCollapsed = true
    }

    /**
     * Returns at once after the tapped flag has been saved, so the pulse never comes back for that
     * user. Otherwise the animator starts only when isLoading's value passes isTrue().
     */
    fun startButtonAnimation() {
        if (viewModel.sharedPreferencesManager.sharedPreferences.getBoolean("subscribe_to_schools_button_tapped", false)) {
            return
        }

        if (viewModel.isLoading.value.isTrue()) {
            buttonAnimator?.start()
        }
    }

    override fun getTheme(): Int = R.style.FullScreenBottomSheetDialogTheme

    companion object {
        /** Shows the schools sheet in [fragmentManager]. */
        fun show(fragmentManager: androidx.fragment.app.FragmentManager) =
            SchoolsMenuBottomSheetDialog().show(fragmentManager, SchoolsMenuBottomSheetDialog::class.java.simpleName)
    }
}
