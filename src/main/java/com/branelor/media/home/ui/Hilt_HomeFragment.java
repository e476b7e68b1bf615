/*
 * Lets Hilt supply this data-binding fragment with its component, context and view-model factory.
 * On the first onAttach it builds a context wrapper around the host context and then fetches the
 * fragment's component once through generatedComponent. After that, getContext and
 * onGetLayoutInflater hand out the wrapper instead of the raw context. The component manager is
 * created lazily under a lock so every caller shares one instance, and a second attach to a
 * different activity fails a precondition.
 */
package com.branelor.media.home.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;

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
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import home.HomeFragmentEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_HomeFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object>
{
    /**
     * Wrapper returned by getContext; null until initializeComponentManager first runs, and no
     * code here clears it afterwards.
     */
    public FragmentContextWrapper componentManager;
    /**
     * Read from the library flag when the wrapper is first built; when true, getContext keeps
     * returning the wrapper even once the base context is gone.
     */
    public boolean disableFragmentGetContext;
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second null check inside the lock stops two threads from each creating one.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }
    
    @Override
    public final Context getContext() {
        // Before the wrapper exists the flag is still false, so an unattached fragment gets null
        // here rather than a wrapper around a null context.
        if (super.getContext() == null && !this.disableFragmentGetContext) {
            return null;
        }
        this.initializeComponentManager();
        return (Context)this.componentManager;
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory is passed in so Hilt can create injected view models and fall back to
        // the base factory for the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    public final void initializeComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableFragmentGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final FragmentContextWrapper componentManager = this.componentManager;
        // A wrapper left from an earlier attach must belong to this same activity; reattaching a
        // retained fragment to a new activity throws IllegalStateException here.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentManager();
        // Both onAttach overloads can run for one attach, and the flag limits the component lookup
        // to the first of them.
        if (!this.injected) {
            this.injected = true;
            // the fragment has no members to inject
            HomeFragmentEntryPoint entryPoint = (HomeFragmentEntryPoint) this.generatedComponent();
            HomeFragment fragment = (HomeFragment) this;
            // The cast above throws ClassCastException if the component lacks this entry point,
            // and getClass throws NullPointerException if the component is null.
            entryPoint.getClass();
        }
    }
    
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.initializeComponentManager();
        if (!this.injected) {
            this.injected = true;
            // the fragment has no members to inject
            HomeFragmentEntryPoint entryPoint = (HomeFragmentEntryPoint) this.generatedComponent();
            HomeFragment fragment = (HomeFragment) this;
            entryPoint.getClass();
        }
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with a wrapper built around it gives views inflated for this
        // fragment the Hilt context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
