/*
 * Wires a generic BaseFragmentVM data-binding fragment into Hilt. inject() wraps the host context
 * once, and only the first attach fetches the RoomsPendingFormsFragment component, guarded by
 * injectionDone. getContext() and a cloned layout inflater expose the wrapper, the default
 * ViewModel factory is routed through Hilt, and the component manager is created lazily under
 * componentManagerLock and reused afterwards.
 */
package com.branelor.forms.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;

import forms.rooms.RoomsPendingFormsFragmentInjector;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core.ui.BaseFragmentVM;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_RoomsPendingFormsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    /**
     * Wrapper exposed through getContext(); stays null until inject() runs with the host context
     * and is never replaced by inject() after that.
     */
    public ContextWrapper componentManager;
    /**
     * Copied from the get-context fix flag by inject(); while false, getContext() returns null
     * once the host context is gone.
     */
    public boolean injected;
    /**
     * Volatile so the lock-free check in generatedComponent() sees either null or a completely
     * built manager.
     */
    public volatile FragmentComponentManager generatedComponentManager = null;
    public final Object componentManagerLock = new Object();
    public boolean injectionDone = false;

    @Override
    public final Object generatedComponent() {
        // Outer check skips the lock on the common path; the inner check under the lock keeps a
        // second thread from building another manager.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                try {
                    if (this.generatedComponentManager == null) {
                        this.generatedComponentManager = new FragmentComponentManager(this);
                    }
                } finally {
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    // Wraps the host context once, on first use.
    public final void inject() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentManager = this.componentManager;
        // Rejects reattaching to a different activity while holding a wrapper from the earlier
        // one.
        Preconditions.checkState(currentManager == null || FragmentComponentManager.findActivity(currentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        if (this.injectionDone) {
            return;
        }
        this.injectionDone = true;
        // Only checks that the component is present.
        RoomsPendingFormsFragmentInjector injector = (RoomsPendingFormsFragmentInjector) generatedComponent();
        // The cast fails with ClassCastException unless this object is a
        // RoomsPendingFormsFragment.
        RoomsPendingFormsFragment fragment = (RoomsPendingFormsFragment) this;
        injector.getClass();
    }

    @Override
    public void onAttach(Context context) {
        // Not final, so a subclass override must call super to keep the wrapper and component
        // lookup.
        super.onAttach(context);
        inject();
        if (this.injectionDone) {
            return;
        }
        this.injectionDone = true;
        RoomsPendingFormsFragmentInjector injector = (RoomsPendingFormsFragmentInjector) generatedComponent();
        RoomsPendingFormsFragment fragment = (RoomsPendingFormsFragment) this;
        injector.getClass();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The returned inflater uses a Hilt wrapper of the original inflater, so inflated views
        // see this fragment's context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // With a host context present, getContext() itself can be the first inject() call,
        // creating the wrapper.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        inject();
        return this.componentManager;
    }
}
