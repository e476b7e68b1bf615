/*
 * Base fragment that ties a plain Fragment to a Hilt fragment component. Its context is a
 * FragmentContextWrapper around the host context, built by injectOnce, and its layout inflater is
 * cloned with a component wrapper as well. The component manager is created on first request under
 * a lock, and the first onAttach after construction fetches the component, with the injected flag
 * stopping repeats. ViewModels get the superclass default factory passed through
 * DefaultViewModelFactories.
 */
package com.branelor.pririlor;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import roomsmenu.RoomsMenuFragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.EntryPoints;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_RoomsMenuFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Read from the host context when the wrapper is built, then consulted by getContext when the
     * host context is null.
     */
    public boolean disableGetContextFix;

    /**
     * Lock held only while generatedComponent creates the manager.
     */
    public final Object componentManagerLock;

    /**
     * Set by the first onAttach so that later attaches skip the component lookup.
     */
    public boolean injected;

    /**
     * Null until injectOnce; the wrapper is cast to FragmentContextWrapper, so
     * createContextWrapper must return that type for a fragment.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager fragmentComponentManager;

    public Hilt_RoomsMenuFragment() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    /**
     * Later calls leave the first wrapper in place even after the host context has changed.
     */
    public final void injectOnce() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // components.ComponentOwner
    public final Object generatedComponent() {
        // Double-checked: the lock is taken only while the manager is null, and the inner check
        // stops two threads that both saw null from each creating one.
        if (this.fragmentComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.fragmentComponentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With no host context, null is returned unless the get-context fix is disabled.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        injectOnce();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this fragment see the component wrapper rather than the plain
        // host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        // The superclass marks the lifecycle call as made.
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // The first attach passes because no wrapper exists yet; a later attach must come from the
        // same activity the wrapper already holds.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectOnce();
        // Both attach overloads may run for one attach, and only the first one fetches the
        // component.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The component has nothing to inject here; only its presence is checked.
        ((RoomsMenuFragmentComponent) generatedComponent()).getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before the flag check, so the context is ready even when the
        // component was already fetched.
        injectOnce();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((RoomsMenuFragmentComponent) generatedComponent()).getClass();
    }
}
