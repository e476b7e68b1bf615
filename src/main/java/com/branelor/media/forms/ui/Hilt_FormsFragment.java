/*
 * Base class that connects a forms fragment to Hilt. Component creation is lazy and thread-safe.
 * The fragment's context and its inflater are wrapped so lookups resolve through the fragment's
 * component, and the default view-model factory is wrapped with Hilt's. The Activity attach path
 * refuses reattachment to another activity. Either attach path then builds the context wrapper
 * once and runs the injection block a single time. getContext returns null until a base context
 * exists, unless the context-fix flag set contextCreated.
 */
package com.branelor.media.forms.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import app.forms2.FormsComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core.ui.BaseFragmentVM;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_FormsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    /**
     * Copied from FragmentGetContextFix. When true, getContext keeps handing out the wrapper after
     * the base context is gone.
     */
    public boolean contextCreated;
    /**
     * Volatile is what makes the double-checked locking in generatedComponent publish a fully
     * built manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public boolean injected = false;
    public final Object componentLock = new Object();
    /**
     * Despite its name, this field holds the context wrapper. Once it is non-null,
     * initializeComponentContext does nothing.
     */
    public ViewComponentManager.FragmentContextWrapper fragmentComponentManager;

    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                // Rechecked under the lock so that only one manager is ever assigned.
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives the inherited factory as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.fragmentComponentManager == null) {
            // The wrapper is created only on the first call; later base contexts do not replace
            // it.
            this.fragmentComponentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and contextCreated false, this returns null instead of building a
        // wrapper around null.
        if (super.getContext() == null && !this.contextCreated) {
            return null;
        }
        initializeComponentContext();
        return this.fragmentComponentManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflating through this clone gives the fragment's views a context bound to its
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.fragmentComponentManager;
        // A null wrapper, as on the first attach, passes. A wrapper tied to a different activity
        // throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The flag keeps the injection block to one run, even when both overloads fire.
        if (!this.injected) {
            this.injected = true;
            FormsComponent component = (FormsComponent) generatedComponent();
            // This cast throws ClassCastException unless the concrete subclass is a FormsFragment.
            FormsFragment fragment = (FormsFragment) this;
            // no members to inject
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The same order as the Activity overload, minus the reattachment check.
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            FormsComponent component = (FormsComponent) generatedComponent();
            FormsFragment fragment = (FormsFragment) this;
            // no members to inject
            component.getClass();
        }
    }
}
