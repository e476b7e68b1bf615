/*
 * Settings screen with a single announcements switch. The view model is created lazily against
 * this fragment's own ViewModelStore, using the creation extras and the Hilt-aware factory of the
 * base class. setupViews hooks the toolbar's navigation icon to navigate up and gives the switch a
 * SettingsCheckedListener. bindViewModel puts the view model into the binding and refreshes it at
 * once.
 */
package com.branelor.media.settings.ui;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.LazyKt;

import androidx.navigation.fragment.NavHostFragment;

import androidx.lifecycle.ViewModelStoreOwner;



import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.jvm.internal.Reflection;

import app.settings.binding.AnnouncementsSettingsBinding;
import app.settings.binding.AnnouncementsSettingsBindingImpl;

import app.chat.threadinfo.SettingsCheckedListener;

import app.ui2.ViewModelEventBase;

public final class AnnouncementsNotificationsFragment extends Hilt_AnnouncementsNotificationsFragment<AnnouncementsSettingsBinding> {
    public static final int STABILITY;
    public final ViewModelLazy viewLifecycle;

    static {
        STABILITY = 0;
    }

    public AnnouncementsNotificationsFragment() {
        final Lazy<ViewModelStoreOwner> lazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> this);
        // Nothing is built yet: the first getValue call creates the view model from these store,
        // extras and factory lambdas, and later calls return the same instance.
        this.viewLifecycle = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AnnouncementsNotificationsViewModel.class), () -> lazy.getValue().getViewModelStore(), () -> getDefaultViewModelCreationExtras(), () -> getDefaultViewModelProviderFactory());
    }

    @Override
    public final int getLayoutId() {
        return R.layout.announcements_notifications_fragment;
    }

    @Override
    public final void setupViews() {
        ((AnnouncementsSettingsBinding)this.getBinding()).toolbar.setNavigationOnClickListener(view -> NavHostFragment.findNavController(this).navigateUp());
        ((AnnouncementsSettingsBinding)this.getBinding()).announcementsSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(1, this));
    }

    @Override
    public final void bindViewModel() {
        AnnouncementsSettingsBinding binding$default = (AnnouncementsSettingsBinding)this.getBinding();
        AnnouncementsNotificationsViewModel announcementsNotificationsViewModel = (AnnouncementsNotificationsViewModel)this.viewLifecycle.getValue();
        final AnnouncementsSettingsBindingImpl obj = (AnnouncementsSettingsBindingImpl) binding$default;
        // The field is set directly on the impl, so nothing marks it changed; the dirty bit, the
        // property notification and executePendingBindings below do that and apply the new value
        // immediately rather than on a later binding pass.
        obj.viewModel = announcementsNotificationsViewModel;
        synchronized (obj) {
            obj.mDirtyFlags |= 0x2L;
        }
        obj.notifyPropertyChanged(38);
        obj.executePendingBindings();
    }

    /** The screen's view model, which the switch's listener writes the setting through. */
    public final AnnouncementsNotificationsViewModel getViewModel() {
        return (AnnouncementsNotificationsViewModel)this.viewLifecycle.getValue();
    }

    @Override
    public final ViewModelEventBase getBaseViewModel() {
        // Returns the same cached instance as getViewModel, typed as ViewModelEventBase for the
        // base class.
        return (AnnouncementsNotificationsViewModel)this.viewLifecycle.getValue();
    }
}
