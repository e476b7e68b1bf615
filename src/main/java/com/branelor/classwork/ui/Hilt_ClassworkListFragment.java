/*
 * Base for a BaseFragmentVM screen that ties the fragment to a Hilt fragment component. The host
 * context and the layout inflater are both wrapped by FragmentComponentManager, and the component
 * is created lazily, under a lock, on its first request. Both onAttach overloads build the wrapped
 * context first and then fetch the component once, guarded by the injected flag. The default
 * ViewModel factory is the superclass factory passed through DefaultViewModelFactories.
 */
package com.branelor.classwork.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import classworklist.ClassworkListFragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core.ui.BaseFragmentVM;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ClassworkListFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {

    /**
     * Used only by generatedComponent to create the component manager once.
     */
    public final Object componentManagerLock;

    /**
     * Set by the first onAttach; later attaches skip the component lookup.
     */
    public boolean injected;

    /**
     * Null until injectOnce, then the wrapper around the host context that getContext returns.
     */
    public ContextWrapper componentContext;

    /**
     * Read from the host context when the wrapper is built; getContext uses it to decide what to
     * return when the host context is gone.
     */
    public boolean disableGetContextFix;

    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager fragmentComponentManager;

    public Hilt_ClassworkListFragment() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    /**
     * The wrapper is built only by the first call that finds it null; later calls keep that
     * wrapper even if the host context has changed.
     */
    public final void injectOnce() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked: the lock is taken only while the manager is still null, and the second
        // check stops two threads that both saw null from each creating one.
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
        // Before attach the host context is null, and null is returned unless disableGetContextFix
        // is set, in which case the wrapper goes through injectOnce and is handed out.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        injectOnce();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the component wrapper, so views inflated for this fragment
        // see that context instead of the plain host one.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.componentContext;
        // The check passes on the first attach, when no wrapper exists yet; on a later attach the
        // wrapper's activity must be the one attaching now.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectOnce();
        // Both attach overloads may run for one attach, and this flag keeps the component lookup
        // to the first of them.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The component has nothing to inject here; only its presence is checked.
        ((ClassworkListFragmentComponent) generatedComponent()).getClass();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectOnce();
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((ClassworkListFragmentComponent) generatedComponent()).getClass();
    }
}
