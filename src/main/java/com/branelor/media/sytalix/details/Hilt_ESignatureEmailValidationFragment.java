/*
 * Attaches a Hilt component to the email validation fragment. It wraps the fragment's context and
 * layout inflater in component-aware wrappers, and creates the component manager once under a
 * lock. The injection step runs only on the first attach, whichever onAttach overload runs first.
 * The default view model factory is routed through DefaultViewModelFactories. getContext returns
 * the wrapper built by initializeComponentContext, which both onAttach overloads call.
 */
package com.branelor.media.sytalix.details;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import app.forms.details2.ESignatureEmailValidationFragmentInjector;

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

public abstract class Hilt_ESignatureEmailValidationFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    public ContextWrapper componentManager;
    /**
     * volatile so that the unlocked null check in generatedComponent sees a manager fully
     * published by another thread.
     */
    public volatile FragmentComponentManager componentCache;
    public final Object componentLock = new Object();
    /**
     * Keeps the injection block to a single run, even though both onAttach overloads call it.
     */
    public boolean injected = false;
    /**
     * Taken from FragmentGetContextFix. When true, getContext keeps returning the wrapper after
     * the base context has become null.
     */
    public boolean contextInjected;

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper componentManager = this.componentManager;
        // On a later attach the existing wrapper must belong to this same activity; any other
        // activity fails the precondition with an IllegalStateException.
        Preconditions.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Injection is empty here; only the component and the fragment type are checked
            ESignatureEmailValidationFragmentInjector injector = (ESignatureEmailValidationFragmentInjector)this.generatedComponent();
            ESignatureEmailValidationFragment fragment = (ESignatureEmailValidationFragment) this;
            injector.getClass();
        }
    }
    
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ESignatureEmailValidationFragmentInjector injector = (ESignatureEmailValidationFragmentInjector)this.generatedComponent();
            ESignatureEmailValidationFragment fragment = (ESignatureEmailValidationFragment) this;
            injector.getClass();
        }
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater p = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a component-aware wrapper, so views inflated through it receive
        // that context.
        return p.cloneInContext((Context)FragmentComponentManager.createContextWrapper(p, this));
    }
    
    /**
     * Double-checked locking: the manager is created once under componentLock, and every call then
     * asks it for the component.
     */
    @Override
    public final Object generatedComponent() {
        if (this.componentCache == null) {
            synchronized (this.componentLock) {
                // Rechecked inside the lock, so two threads that both saw null still create only
                // one manager.
                if (this.componentCache == null) {
                    this.componentCache = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentCache.generatedComponent();
    }
    
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    /**
     * Returns null only while the base context is null and contextInjected is false. Otherwise it
     * makes sure the wrapper exists and returns it, so callers get the wrapper instead of the raw
     * base context.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        this.initializeComponentContext();
        return (Context)this.componentManager;
    }
    
    public final void initializeComponentContext() {
        // Built once; later calls keep the first wrapper and the first flag value.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
