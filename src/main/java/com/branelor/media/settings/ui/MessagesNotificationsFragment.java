/*
 * Shows the messages notification setting. It has a toolbar whose navigation goes back up one
 * screen and a switch whose changes are handled by a SettingsCheckedListener built with this
 * fragment. The view model is created lazily from the fragment's own store, creation extras and
 * default factory. The first getValue call creates or fetches it, and every later call returns the
 * same instance. bindViewModel gives that view model to the binding and applies it immediately.
 */
package com.branelor.media.settings.ui;

import androidx.fragment.app.FragmentViewModelLazyKt;

import kotlin.LazyKt;

import androidx.navigation.fragment.NavHostFragment;

import androidx.lifecycle.ViewModelStoreOwner;

import app.chat.threadinfo.SettingsCheckedListener;



import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.jvm.internal.Reflection;

import app.ui2.ViewModelEventBase;


import app.settings.binding.MessagesSettingsBinding;
import app.settings.binding.MessagesSettingsBindingImpl;

public final class MessagesNotificationsFragment extends Hilt_MessagesNotificationsFragment<MessagesSettingsBinding> {
    public static final int DEFAULT_CODE;
    public final ViewModelLazy viewModelLazy;

    static {
        DEFAULT_CODE = 0;
    }

    public MessagesNotificationsFragment() {
        // The owner is this fragment, so the view model lives in the fragment's ViewModelStore.
        // LazyThreadSafetyMode.NONE means the lazy is not synchronized and expects single-thread
        // access.
        final Lazy<ViewModelStoreOwner> ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> this);
        // The store, extras and factory are passed as suppliers, so they are only read on the
        // first getValue. That call happens after attach, when getDefaultViewModelProviderFactory
        // can already be used.
        this.viewModelLazy = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MessagesNotificationsViewModel.class), () -> ownerLazy.getValue().getViewModelStore(), () -> getDefaultViewModelCreationExtras(), () -> getDefaultViewModelProviderFactory());
    }

    @Override
    public final int getLayoutId() {
        return 2131558589;
    }

    /**
     * Pressing the toolbar navigation icon pops one destination off the navigation stack of this
     * fragment's nav host.
     */
    @Override
    public final void setupViews() {
        ((MessagesSettingsBinding) getBinding()).toolbar.setNavigationOnClickListener(view -> NavHostFragment.findNavController(this).navigateUp());
        ((MessagesSettingsBinding) getBinding()).messagesSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(2, this));
    }

    @Override
    public final void bindViewModel() {
        MessagesSettingsBinding messagesSettingsBinding = (MessagesSettingsBinding) getBinding();
        // Calling getValue here creates the view model if setupViews or anything earlier has not
        // already done so.
        MessagesNotificationsViewModel messagesNotificationsViewModel = (MessagesNotificationsViewModel) this.viewModelLazy.getValue();
        MessagesSettingsBindingImpl messagesSettingsBindingImpl = (MessagesSettingsBindingImpl) messagesSettingsBinding;
        messagesSettingsBindingImpl.viewModel = messagesNotificationsViewModel;
        // Dirty flags are changed while holding the binding's own monitor, so a rebind running at
        // the same time does not lose the update.
        synchronized (messagesSettingsBindingImpl) {
            messagesSettingsBindingImpl.mDirtyFlags |= 2L;
        }
        messagesSettingsBindingImpl.notifyPropertyChanged(38);
        // Applies the new view model right away rather than waiting for the next scheduled binding
        // pass.
        messagesSettingsBindingImpl.executePendingBindings();
    }

    /** The screen's view model, which the switch's listener writes the setting through. */
    public final MessagesNotificationsViewModel getViewModel() {
        return (MessagesNotificationsViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final ViewModelEventBase getBaseViewModel() {
        // Returns the same instance as getViewModel, so the base class and the switch listener
        // work on one view model.
        return (MessagesNotificationsViewModel) this.viewModelLazy.getValue();
    }
}
