/*
 * Base class that ties an events fragment to Hilt. It lazily creates a FragmentComponentManager
 * and wraps the fragment's context, and the inflater's context too, so lookups go through the
 * fragment's component. It also wraps the default view-model factory with Hilt's. On attach, the
 * Activity overload first rejects reattachment to a different activity. Either overload then
 * builds the context wrapper and runs the one-time injection step guarded by injected. getContext
 * builds the same wrapper on demand once a base context exists.
 */
package com.branelor.media.events.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.events.ui.EventsComponent;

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
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_EventsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    /**
     * Set from the FragmentGetContextFix flag. When true, getContext keeps returning the wrapper
     * even after the base context has become null.
     */
    public boolean contextCreated;
    /**
     * Volatile so that, under double-checked locking, a thread that reads a non-null manager also
     * sees it fully constructed.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public boolean injected = false;
    public final Object componentLock = new Object();
    /**
     * Holds the context wrapper, built once. Being non-null is what marks the context as
     * initialized, both here and in the reattachment check.
     */
    public ViewComponentManager.FragmentContextWrapper fragmentComponentManager;

    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                // The second null check inside the lock stops two racing threads from each
                // creating a manager.
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is layered over the inherited one, which it receives as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.fragmentComponentManager == null) {
            // Runs only while the wrapper is null, so a later base context never replaces the
            // first wrapper.
            this.fragmentComponentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null and contextCreated is false, so this returns
        // null, as a plain fragment would, instead of wrapping a null context.
        if (super.getContext() == null && !this.contextCreated) {
            return null;
        }
        initializeComponentContext();
        return this.fragmentComponentManager;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a wrapper bound to this fragment, so the views it inflates
        // see the fragment's component through their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.fragmentComponentManager;
        // On the first attach the wrapper is still null, so the check passes. A later attach to
        // another activity throws IllegalStateException with this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Both onAttach overloads can run for one attach; the flag makes the injection block run
        // only once.
        if (!this.injected) {
            this.injected = true;
            EventsComponent component = (EventsComponent) generatedComponent();
            // This cast throws ClassCastException unless the concrete subclass is an
            // EventsFragment.
            EventsFragment fragment = (EventsFragment) this;
            // no members to inject
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The same order as the Activity overload, but without the reattachment check.
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            EventsComponent component = (EventsComponent) generatedComponent();
            EventsFragment fragment = (EventsFragment) this;
            // no members to inject
            component.getClass();
        }
    }
}
