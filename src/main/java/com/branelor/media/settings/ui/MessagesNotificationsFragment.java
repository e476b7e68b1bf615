package com.branelor.media.settings.ui;

import runtime.ContextHelper;

import utils.DrawableUtils;

import suppliers.ProviderSupplier;

import app.chat.threadinfo.SettingsCheckedListener;

import app.notifications2.FragmentProvider;

import producers.CreationExtrasProducer;
import producers.ViewModelFactoryProducer;
import producers.ViewModelStoreProducer;

import androidx.lifecycle.ViewModelLazy;

import lazy.LazyValue;
import lazy.LazyMode;

import kotlin.jvm.internal.Reflection;

import app.ui2.ViewModelEventBase;

import app.media.settings.ClickActionListener;

import app.settings.binding.MessagesSettingsBinding;
import app.settings.binding.MessagesSettingsBindingImpl;

/**
 * Messages notification settings screen; its view model is resolved lazily through a scoped owner.
 */
public final class MessagesNotificationsFragment extends Hilt_MessagesNotificationsFragment<MessagesSettingsBinding> {
    public static final int DEFAULT_CODE;
    public final ViewModelLazy viewModelLazy;

    static {
        DEFAULT_CODE = 0;
    }

    public MessagesNotificationsFragment() {
        FragmentProvider provider = new FragmentProvider(5, this);
        // The owner is resolved once with no thread synchronisation, so it must be first read on
        // one thread.
        LazyValue ownerLazy = DrawableUtils.lazy(LazyMode.NONE, new ProviderSupplier(provider, 19));
        // Store, factory and creation extras all read the same lazy owner, so they agree on which
        // scope holds the view model.
        this.viewModelLazy = ContextHelper.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MessagesNotificationsViewModel.class), new ViewModelStoreProducer(ownerLazy, 10), new ViewModelFactoryProducer(ownerLazy, 10), new CreationExtrasProducer(this, ownerLazy, 9));
    }

    @Override
    public final int getLayoutId() {
        return 2131558589;
    }

    @Override
    public final void bindListeners() {
        ((MessagesSettingsBinding) getBinding()).toolbar.setNavigationOnClickListener(new ClickActionListener(0, this));
        ((MessagesSettingsBinding) getBinding()).messagesSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(2, this));
    }

    @Override
    public final void bindViewState() {
        MessagesSettingsBinding messagesSettingsBinding = (MessagesSettingsBinding) getBinding();
        MessagesNotificationsViewModel messagesNotificationsViewModel = (MessagesNotificationsViewModel) this.viewModelLazy.getValue();
        MessagesSettingsBindingImpl messagesSettingsBindingImpl = (MessagesSettingsBindingImpl) messagesSettingsBinding;
        // The field is set directly, so the dirty bit and property notice below are needed for the
        // layout to pick up the new model.
        messagesSettingsBindingImpl.viewModel = messagesNotificationsViewModel;
        synchronized (messagesSettingsBindingImpl) {
            // Locked because the binding may read and clear its flags from another thread during
            // rebind.
            messagesSettingsBindingImpl.dirtyFlags |= 2L;
        }
        messagesSettingsBindingImpl.notifyPropertyChanged(38);
        messagesSettingsBindingImpl.requestRebind();
    }

    @Override
    public final ViewModelEventBase getBaseViewModel() {
        return (MessagesNotificationsViewModel) this.viewModelLazy.getValue();
    }
}
