/*
 * Ties this data-binding fragment into Hilt by lazily creating its component, wrapping its context
 * and handing out a Hilt view-model factory. The first onAttach builds a wrapper around the host
 * context, then looks up the component once and sets injected. Afterwards, getContext returns the
 * wrapper and onGetLayoutInflater clones the inflater around it. The manager is created under a
 * lock so all callers share it, and attaching again to another activity fails a precondition.
 */
package com.branelor.media.sytalix.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.sytalix.list.FormsV2ListFragmentEntryPoint;

import com.branelor.core.ui.BaseFragmentVM;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_FormsV2ListFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object>
{
    /**
     * Kept as a plain ContextWrapper, so getContext casts it to Context; null until the first
     * initializeComponentManager call, and never reset here.
     */
    public ContextWrapper componentManager;
    /**
     * Copied from the library flag when the wrapper is first made; when true, getContext returns
     * the wrapper even after the base context turns null.
     */
    public boolean disableFragmentGetContext;
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    
    @Override
    public final Object generatedComponent() {
        // The first null check avoids locking once the manager exists, and the second check inside
        // the lock ensures only one manager is ever created.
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
        // The flag is still false before any wrapper exists, so an unattached fragment returns
        // null instead of wrapping a null context.
        if (super.getContext() == null && !this.disableFragmentGetContext) {
            return null;
        }
        this.initializeComponentManager();
        return (Context)this.componentManager;
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory goes to Hilt, which uses it for view models it does not inject.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    public final void initializeComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableFragmentGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentManager = this.componentManager;
        // An existing wrapper must trace back to this same activity; a fragment retained into a
        // new activity throws IllegalStateException here.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentManager();
        // The injected flag keeps the lookup to one run when both onAttach overloads fire for the
        // same attach.
        if (!this.injected) {
            this.injected = true;
            // the fragment has no members to inject
            FormsV2ListFragmentEntryPoint entryPoint = (FormsV2ListFragmentEntryPoint) this.generatedComponent();
            FormsV2ListFragment fragment = (FormsV2ListFragment) this;
            // The cast throws ClassCastException if the component lacks this entry point, and
            // getClass throws NullPointerException if the component is null.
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
            FormsV2ListFragmentEntryPoint entryPoint = (FormsV2ListFragmentEntryPoint) this.generatedComponent();
            FormsV2ListFragment fragment = (FormsV2ListFragment) this;
            entryPoint.getClass();
        }
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by the cloned inflater get the wrapper, and through it the Hilt context,
        // as their context.
        return onGetLayoutInflater.cloneInContext((Context)FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
