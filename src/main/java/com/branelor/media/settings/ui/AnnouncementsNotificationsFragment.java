package com.branelor.media.settings.ui;

import runtime.ContextHelper;

import util.DrawableUtils;

import app.main.state.NavigationClickListener;

import initializers.ViewModelInitializer;

import app.notifications2.FragmentProvider;

import providers.ExtrasProvider;
import providers.FactoryProvider;
import providers.StoreOwnerProvider;

import androidx.lifecycle.ViewModelLazy;

import lazy.LazyValue;
import lazy.LazyMode;

import kotlin.jvm.internal.Reflection;

import app.settings.binding.AnnouncementsSettingsBinding;
import app.settings.binding.AnnouncementsSettingsBindingImpl;

import app.chat.threadinfo.SettingsCheckedListener;

import app.ui2.ViewModelEventBase;

/**
 * Announcements notification settings screen, bound to AnnouncementsNotificationsViewModel.
 */
public final class AnnouncementsNotificationsFragment extends Hilt_AnnouncementsNotificationsFragment<AnnouncementsSettingsBinding> {
    public static final int STABILITY;
    public final ViewModelLazy viewLifecycle;

    static {
        STABILITY = 0;
    }

    public AnnouncementsNotificationsFragment() {
        // NONE mode gives no thread safety; this is fine only while access stays on the main
        // thread.
        final LazyValue lazy = DrawableUtils.lazy(LazyMode.NONE, new ViewModelInitializer(new FragmentProvider(3, this), 17));
        // The view model is created on first getValue(), using the store, factory and extras from
        // the lazy owner.
        this.viewLifecycle = ContextHelper.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AnnouncementsNotificationsViewModel.class), new StoreOwnerProvider(lazy, 8), new FactoryProvider(lazy, 8), new ExtrasProvider(this, lazy, 7));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.announcements_notifications_fragment;
    }

    @Override
    public final void setListeners() {
        ((AnnouncementsSettingsBinding)this.getBinding()).toolbar.setNavigationOnClickListener(new NavigationClickListener(28, this));
        ((AnnouncementsSettingsBinding)this.getBinding()).announcementsSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(1, this));
    }

    @Override
    public final void bindViewModel() {
        // Binds the view model by hand on the generated implementation rather than through a
        // setter.
        AnnouncementsSettingsBinding binding$default = (AnnouncementsSettingsBinding)this.getBinding();
        AnnouncementsNotificationsViewModel announcementsNotificationsViewModel = (AnnouncementsNotificationsViewModel)this.viewLifecycle.getValue();
        final AnnouncementsSettingsBindingImpl obj = (AnnouncementsSettingsBindingImpl) binding$default;
        obj.viewModel = announcementsNotificationsViewModel;
        synchronized (obj) {
            // Sets bit 2 under the binding's lock so it does not race with a rebind in progress.
            obj.dirtyFlags |= 0x2L;
        }
        // Notifies observers of the property with BR id 38, then o() runs the pending bindings.
        obj.notifyPropertyChanged(38);
        obj.o();
    }

    @Override
    public final ViewModelEventBase getBaseViewModel() {
        return (AnnouncementsNotificationsViewModel)this.viewLifecycle.getValue();
    }
}
