/*
 * Base class for the document details fragment that hooks dependency injection into the fragment
 * lifecycle. Both onAttach overloads build a wrapped component context once and then inject once,
 * guarded by the injected flag. generatedComponent() lazily creates the FragmentComponentManager
 * that supplies the injector. getContext() and onGetLayoutInflater() hand out that wrapped context
 * rather than the raw host, and the default ViewModel factory is wrapped to match.
 */
package com.branelor.materials.documents.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core.ui.BaseFragmentVM;
import dagger.hilt.internal.Preconditions;

import app.documents.coroutines.DocumentDetailsFragment_GeneratedInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_DocumentDetailsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public boolean contextInjected;
    /**
     * Volatile, together with componentLock below, so the double-checked creation in
     * generatedComponent() publishes one manager to every thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads, so injection runs at most once per instance even when
     * both are called.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentContext = this.componentContext;
        // componentContext is never cleared, so attaching again to a different activity fails this
        // check, while re-attaching to the same activity passes.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            DocumentDetailsFragment_GeneratedInjector injector = (DocumentDetailsFragment_GeneratedInjector) generatedComponent();
            DocumentDetailsFragment fragment = (DocumentDetailsFragment) this;
            // The only use of the injector is this call, which throws NullPointerException if the
            // component is null and otherwise does nothing.
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            DocumentDetailsFragment_GeneratedInjector injector = (DocumentDetailsFragment_GeneratedInjector) generatedComponent();
            DocumentDetailsFragment fragment = (DocumentDetailsFragment) this;
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the returned inflater see the fragment's component context
        // instead of the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Checked once without the lock for speed and again inside it, so two threads racing here
        // still create only one manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory from BaseFragmentVM, so ViewModels obtained through defaults
        // go through the injection-aware factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach with contextInjected false, this returns null like a
        // plain fragment. When contextInjected is true, the wrapper built earlier keeps being
        // returned even after super.getContext() goes null.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    public final void initializeComponentContext() {
        // This runs only once per instance. contextInjected is set from the host context at that
        // first call and is never updated afterwards.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
