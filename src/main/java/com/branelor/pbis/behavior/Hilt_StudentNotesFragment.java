/*
 * Connects the student notes fragment to Hilt over BaseFragmentVM, keeping the caller's layout
 * binding type. Attaching wraps the host context once through ensureComponentManager, and the
 * first attach also creates the fragment component, though no fields are injected. getContext and
 * onGetLayoutInflater return wrapped contexts so that inflated views resolve through that
 * component, and view models are created through Hilt's fragment factory. The wrapper and the two
 * boolean flags are set on first attach and remain for the life of the instance.
 */
package com.branelor.pbis.behavior;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import behavior.StudentNotesFragmentGeneratedInjector;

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

public abstract class Hilt_StudentNotesFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    /**
     * Wrapper built on demand and returned by getContext; any later attach checks its activity
     * against this.
     */
    public ContextWrapper componentManager;
    /**
     * Volatile, so the manager published inside the lock in generatedComponent is seen fully
     * constructed.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * With this true, getContext returns the wrapper even after the fragment detaches.
     */
    public boolean hasParentContext;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // The first attach passes because no wrapper exists; a repeat attach to a different
        // activity throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            // Set ahead of the component build, so the one-time work is never repeated, even after
            // a failed build.
            this.injected = true;
            // Nothing to inject; only the component and fragment types are checked
            StudentNotesFragmentGeneratedInjector injector = (StudentNotesFragmentGeneratedInjector) generatedComponent();
            // ClassCastException here if the concrete fragment is not a StudentNotesFragment.
            StudentNotesFragment fragment = (StudentNotesFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // Same flag as the Activity overload, so only the first attach through either one does
        // this work.
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; only the component and fragment types are checked
            StudentNotesFragmentGeneratedInjector injector = (StudentNotesFragmentGeneratedInjector) generatedComponent();
            StudentNotesFragment fragment = (StudentNotesFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater clone uses a context wrapped around this fragment's component, which
        // inflated views then see.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Fast path skips the lock once set; the locked recheck keeps two racing callers from
        // building separate managers.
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
        // View models Hilt knows come from this fragment's component; others go to the default
        // factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            // Read from the unwrapped context; it sets whether getContext goes null once detached.
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null when detached unless the flag was set, instead of the kept wrapper.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
