/*
 * Adds Hilt component support to the behavior fragment, extending BaseFragmentVM with the same
 * layout binding type. The first attach through either onAttach overload wraps the host context in
 * ensureComponentManager and then builds the fragment component, with no fields to fill. Wrapped
 * contexts come back from getContext and onGetLayoutInflater so inflated views share that
 * component, and getDefaultViewModelProviderFactory routes view models through Hilt. Once set, the
 * wrapper and both flags are not reset anywhere in this class.
 */
package com.branelor.pbis.behavior;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import behavior.BehaviorFragmentGeneratedInjector;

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

public abstract class Hilt_BehaviorFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    /**
     * Lazily created wrapper returned by getContext; its activity is compared against any later
     * attach.
     */
    public ContextWrapper componentManager;
    /**
     * Volatile, so a manager created under the lock in generatedComponent is seen complete by
     * other threads.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * Lets getContext keep answering with the wrapper after detach when true.
     */
    public boolean hasParentContext;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // No wrapper yet means the check passes on the first attach; a second attach with a
        // different activity throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            // Flipped before the component is built, so the block runs at most once per instance
            // even if that build throws.
            this.injected = true;
            // Nothing to inject; only the component and fragment types are checked
            BehaviorFragmentGeneratedInjector injector = (BehaviorFragmentGeneratedInjector) generatedComponent();
            // Throws ClassCastException unless the concrete class is BehaviorFragment.
            BehaviorFragment fragment = (BehaviorFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // Both overloads share this flag, so attaching through either does the one-time work only
        // once.
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; only the component and fragment types are checked
            BehaviorFragmentGeneratedInjector injector = (BehaviorFragmentGeneratedInjector) generatedComponent();
            BehaviorFragment fragment = (BehaviorFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated with the clone see a context wrapped around this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Unlocked check for the fast path, locked recheck so concurrent callers end up with one
        // manager.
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
        // Hilt view models come from this fragment's component; anything else uses the default
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            // Taken from the raw context; it controls whether getContext returns null after
            // detach.
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Detached and flag off: null is returned rather than the kept wrapper.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
