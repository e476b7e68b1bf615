/*
 * Hooks the behavior activity log fragment into Hilt on top of BaseFragmentVM, passing its layout
 * binding type straight through. On attach, ensureComponentManager wraps the host context once,
 * and the first attach also builds the fragment component even though no fields are filled.
 * getContext and onGetLayoutInflater return wrapped contexts, so inflated views reach that
 * component, and the view-model factory is routed through Hilt. The wrapper, the hasParentContext
 * flag and the injected flag are set on first attach and kept afterwards.
 */
package com.branelor.pbis.behavior;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import behavior.BehaviorActivityLogFragmentGeneratedInjector;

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

public abstract class Hilt_BehaviorActivityLogFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    /**
     * Created lazily by ensureComponentManager and returned by getContext; a later attach also
     * uses it to confirm that the activity is the same.
     */
    public ContextWrapper componentManager;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * When true, getContext still returns the wrapper after the fragment's own context becomes
     * null.
     */
    public boolean hasParentContext;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // The first attach passes since no wrapper exists yet; re-attaching to another activity
        // throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            // Set first, so a later attach through either overload skips this block, even if
            // building the component threw.
            this.injected = true;
            // Nothing to inject; only the component and fragment types are checked
            BehaviorActivityLogFragmentGeneratedInjector injector = (BehaviorActivityLogFragmentGeneratedInjector) generatedComponent();
            // Fails with ClassCastException if the concrete fragment is not a
            // BehaviorActivityLogFragment.
            BehaviorActivityLogFragment fragment = (BehaviorActivityLogFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // Shares the injected flag with the Activity overload, so whichever runs first does the
        // one-time work.
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; only the component and fragment types are checked
            BehaviorActivityLogFragmentGeneratedInjector injector = (BehaviorActivityLogFragmentGeneratedInjector) generatedComponent();
            BehaviorActivityLogFragment fragment = (BehaviorActivityLogFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a wrapped context, letting inflated views find this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The first null check skips locking once the manager exists; the second, under the lock,
        // keeps racing threads from creating two.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt-managed view models are built from this fragment's component, while others fall
        // back to the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            // Decided from the raw context, this flag fixes what getContext returns after detach.
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // When detached with the flag off, this returns null as a plain fragment would, instead of
        // the kept wrapper.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
