/*
 * Gives a BaseFragmentVM data-binding fragment, generic over its layout binding, Hilt injection.
 * Attaching runs inject() to wrap the host context once and, on the first attach only, fetches the
 * RoomsCompleteFormsFragment component. The wrapper then backs getContext() and a cloned layout
 * inflater, the default ViewModel factory is routed through Hilt, and the component manager is
 * built lazily under componentManagerLock.
 */
package com.branelor.forms.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;

import forms.rooms.RoomsCompleteFormsFragmentInjector;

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

public abstract class Hilt_RoomsCompleteFormsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    /**
     * Hilt context wrapper handed out by getContext(); null until inject() first runs, after which
     * inject() never replaces it.
     */
    public ContextWrapper componentManager;
    /**
     * Whether the get-context fix is disabled; when true, getContext() returns the wrapper even
     * once the host context is null.
     */
    public boolean injected;
    /**
     * Volatile so generatedComponent() can test it outside the lock and still see a fully
     * constructed manager.
     */
    public volatile FragmentComponentManager generatedComponentManager = null;
    public final Object componentManagerLock = new Object();
    /**
     * Flips to true on the first attach; later attaches still run inject() but skip the component
     * lookup.
     */
    public boolean injectionDone = false;

    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                try {
                    if (this.generatedComponentManager == null) {
                        // Created at most once: a thread that loses the race finds the field
                        // already set on this inner check.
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

    /**
     * Not final, so a subclass overriding either onAttach must call super or the wrapper and
     * component lookup never happen.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentManager = this.componentManager;
        // Throws if a wrapper from an earlier attach points at a different activity than the one
        // now attaching.
        Preconditions.checkState(currentManager == null || FragmentComponentManager.findActivity(currentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        if (this.injectionDone) {
            return;
        }
        this.injectionDone = true;
        // Only checks that the component is present.
        RoomsCompleteFormsFragmentInjector injector = (RoomsCompleteFormsFragmentInjector) generatedComponent();
        // Casting this fails with ClassCastException unless the concrete class is
        // RoomsCompleteFormsFragment.
        RoomsCompleteFormsFragment fragment = (RoomsCompleteFormsFragment) this;
        injector.getClass();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        inject();
        if (this.injectionDone) {
            return;
        }
        this.injectionDone = true;
        RoomsCompleteFormsFragmentInjector injector = (RoomsCompleteFormsFragmentInjector) generatedComponent();
        RoomsCompleteFormsFragment fragment = (RoomsCompleteFormsFragment) this;
        injector.getClass();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone inflates views with a Hilt wrapper of this inflater, tied to this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        inject();
        return this.componentManager;
    }
}
