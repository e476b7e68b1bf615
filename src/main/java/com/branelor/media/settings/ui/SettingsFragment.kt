/*
 * Shows the settings screen and ties its title, subtitle, cards and buttons to SettingsViewModel.
 * Each click becomes a SettingsAction passed to onAction. The view model answers with events, and
 * a SettingsEventHandler built on this fragment turns each event into UI work. LiveData and flows
 * are observed through viewLifecycleOwner, so their updates stop when the view is destroyed.
 */
package com.branelor.media.settings.ui

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.branelor.media.settings.R
import app.ui2.DebouncedClickListener
import app.ui2.ScopedViewModel
import common.collectWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import app.settings.binding.AbstractSettingsBinding
import kotlinx.coroutines.launch
import settings.SettingsAction
import settings.SettingsEventHandler

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment<AbstractSettingsBinding>() {

    /**
     * lateinit, so it must be assigned before bindViewModel reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var versionName: String

    override fun getLayoutId(): Int = R.layout.fragment_settings

    /**
     * Scoped to this fragment, so one view model serves every recreated view of the same fragment.
     */
    val settingsViewModel by viewModels<SettingsViewModel>()

    /** The screen's binding, as the settings selection handler reads it. */
    fun binding(): AbstractSettingsBinding = binding

    /** The screen's view model, as the settings' click listener reads it. */
    @JvmName("settingsViewModelOf")
    fun getSettingsViewModel(): SettingsViewModel = settingsViewModel

    override fun setupViews() {
        binding.bindViewModel(settingsViewModel)

        // The view model's flow emits a single value, so the title shows that locale's display
        // name once.
        settingsViewModel.currentLocale.observe(viewLifecycleOwner) { locale ->
            binding.titleView.text = locale.displayName
        }

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // The school stays null until the school list has loaded or when no school matches the
        // default id, and then the subtitle is blank.
        settingsViewModel.currentSchool.observe(viewLifecycleOwner) { school ->
            binding.subtitleView.text = school?.name
        }

        binding.subtitleView.setOnClickListener {
            settingsViewModel.onAction(SettingsAction.SelectSchool)
        }

        // Observed only to keep the mapped source active while the view exists
        settingsViewModel.notificationGroups.observe(viewLifecycleOwner) { }

        // show is true only for more than one school: with one school the subtitle is hidden, and
        // with three it is shown.
        settingsViewModel.showDistrictSelection.observe(viewLifecycleOwner) { show ->
            binding.subtitleView.isVisible = show
        }

        // A new handler is built for each event and wraps this fragment.
        settingsViewModel.events.collectWithLifecycle(viewLifecycleOwner) { SettingsEventHandler(this).handle(it) }

        // The initial state has isLoading true, so the language title stays disabled until the IO
        // job posts the locales.
        settingsViewModel.state.collectWithLifecycle(viewLifecycleOwner) { state ->
            binding.titleView.isEnabled = !state.isLoading
        }

        // Debounced so that repeated quick taps don't send the same support action more than once.
        binding.cardFive.setOnClickListener(DebouncedClickListener {
            settingsViewModel.onAction(SettingsAction.OpenOnlineSupport)
        })
        binding.cardSix.setOnClickListener(DebouncedClickListener {
            settingsViewModel.onAction(SettingsAction.CallSupport)
        })
        binding.cardSeven.setOnClickListener(DebouncedClickListener {
            settingsViewModel.onAction(SettingsAction.SendFeedback)
        })

        binding.titleView.setOnClickListener {
            settingsViewModel.onAction(SettingsAction.SelectLanguage)
        }
        binding.cardFour.setOnClickListener {
            settingsViewModel.onAction(SettingsAction.OpenNotifications)
        }
        binding.actionButton.setOnClickListener {
            // The view model clears the stored data before it sends Logout on as an event.
            settingsViewModel.onAction(SettingsAction.Logout)
        }

        // Observed only to keep the device source active while the view exists
        settingsViewModel.notificationDevice.observe(viewLifecycleOwner) { }

        // Enabled only for a list that is non-null and non-empty.
        settingsViewModel.schoolsLiveData.observe(viewLifecycleOwner) { schools ->
            binding.subtitleView.isEnabled = !schools.isNullOrEmpty()
        }

        // subscriptionsEnabled starts false, so card four stays hidden until the view model's init
        // job stores the flag.
        viewLifecycleOwner.lifecycleScope.launch {
            settingsViewModel.subscriptionsEnabled.collect { enabled ->
                binding.cardFour.isVisible = enabled
            }
        }
    }

    /**
     * Sets displayName from versionName as well as binding the view model.
     */
    override fun bindViewModel() {
        binding.bindViewModel(settingsViewModel)
        binding.displayName = versionName
    }

    override fun getBaseViewModel(): ScopedViewModel<*, *> = settingsViewModel
}
