/*
 * Hilt base for the feed fragment. It builds its fragment component manager lazily under a
 * double-checked lock. It wraps the host context so that getContext and the layout inflater both
 * hand out component-aware contexts, and it sends the default view-model factory through Hilt. The
 * injected flag flips on the first attach, but nothing is injected.
 */
package com.branelor.media.combined.feed.ui;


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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base class for ValsaLinFragment: provides the component-wrapped context, the Hilt view
 * model factory and single injection.
 */
public abstract class Hilt_ValsaLinFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object>
{
    public FragmentContextWrapper componentManager;
    public boolean disableFragmentGetContext;
    /**
     * Volatile so that the unlocked first check in generatedComponent sees a manager fully built
     * by another thread.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    
    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                // The second check under the lock stops two racing threads from each creating a
                // manager.
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }
    
    @Override
    public final Context getContext() {
        // While the fragment is detached this returns null, unless the get-context fix is
        // disabled. In that case it goes on to the wrapper.
        if (super.getContext() == null && !this.disableFragmentGetContext) {
            return null;
        }
        this.initializeComponentManager();
        return (Context)this.componentManager;
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the factory the base class supplies, so plain view models still
        // resolve.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    public final void initializeComponentManager() {
        // Built once from the first attached context. The fix flag is read at the same moment, and
        // later attaches reuse both.
        if (this.componentManager == null) {
            this.componentManager = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableFragmentGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final FragmentContextWrapper componentManager = this.componentManager;
        // Only an existing wrapper is checked. Re-attaching to a different activity fails here
        // instead of keeping a stale context.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentManager();
        // Both onAttach overloads share this flag, so the one-time step runs once per instance.
        if (!this.injected) {
            this.injected = true;
            // the fragment has no members to inject
        }
    }
    
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.initializeComponentManager();
        if (!this.injected) {
            this.injected = true;
            // the fragment has no members to inject
        }
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater gives views inflated by the fragment a context tied to its
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
