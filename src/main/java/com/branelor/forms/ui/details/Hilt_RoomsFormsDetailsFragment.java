/*
 * Hooks a data-bound, view-model fragment base into Hilt so the concrete fragment can be served
 * from the fragment's own component. getContext and onGetLayoutInflater both hand out context
 * wrappers built by FragmentComponentManager, so code and views using the fragment's context can
 * reach that component. The component manager is created lazily by generatedComponent and reused
 * after that. Both onAttach overloads build the context wrapper first and look the component up
 * only on the first attach, which the injected flag enforces.
 */
package com.branelor.forms.ui.details;

import dagger.hilt.android.flags.FragmentGetContextFix;

import forms.EnabledCallbackOwner;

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

public abstract class Hilt_RoomsFormsDetailsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    /**
     * Wrapper around the host context, built once in initializeComponentContext and returned by
     * getContext from then on.
     */
    public ContextWrapper componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Copied from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
     * returning the wrapper even after super.getContext() becomes null.
     */
    public boolean contextInitialized;
    /**
     * Volatile so the double-checked creation in generatedComponent hands other threads a fully
     * built manager.
     */
    public volatile FragmentComponentManager fragmentComponentManager;
    public boolean injected = false;

    @Override
    public Context getContext() {
        // Returns null before attach, and after detach when the flag is false, instead of wrapping
        // a null context.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        initializeComponentContext();
        return this.componentManager;
    }

    public final void initializeComponentContext() {
        // The null check makes the wrapper a one-time build; later attaches reuse it, which is why
        // onAttach(Activity) checks that the activity has not changed.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            EnabledCallbackOwner enabledCallbackOwner = (EnabledCallbackOwner) generatedComponent();
            RoomsFormsDetailsFragment fragment = (RoomsFormsDetailsFragment)this;
            enabledCallbackOwner.getClass();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean z = true;
        // Passes when no wrapper exists yet or the wrapper's activity is the one now attaching;
        // attaching to a different activity makes checkState throw IllegalStateException.
        if (!(this.componentManager == null || FragmentComponentManager.findActivity(this.componentManager) == activity)) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            EnabledCallbackOwner enabledCallbackOwner = (EnabledCallbackOwner) generatedComponent();
            RoomsFormsDetailsFragment fragment = (RoomsFormsDetailsFragment)this;

            enabledCallbackOwner.getClass();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a component-aware wrapper so views inflated through it get
        // the fragment's component in their context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read skips the lock once the manager exists, and
        // the second check inside the lock stops two threads each creating one.
        if (this.fragmentComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.fragmentComponentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so view models requested by this fragment go through Hilt's
        // factory, with the original factory kept as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
