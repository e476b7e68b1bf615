/*
 * Provides Hilt component support for the student overview fragment, built on BaseFragmentVM with
 * the layout binding type passed through. ensureComponentManager wraps the host context on the
 * first attach, after which the fragment component is created once, with nothing to inject.
 * getContext and onGetLayoutInflater expose wrapped contexts so inflated views use the same
 * component, and view models are created by Hilt's fragment factory. The state kept across calls
 * is the wrapper, the lazily built manager and two flags, none of which are cleared here.
 */
package com.branelor.pbis.behavior;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import behavior.StudentOverviewFragmentGeneratedInjector;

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

public abstract class Hilt_StudentOverviewFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    /**
     * Built once by ensureComponentManager and returned by getContext; used to check that a later
     * attach is to the same activity.
     */
    public ContextWrapper componentManager;
    /**
     * Volatile so a manager created under the lock in generatedComponent is fully visible to other
     * threads.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    /**
     * When true, getContext returns the wrapper even after the fragment's own context is gone.
     */
    public boolean hasParentContext;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // Passes on the first attach while the wrapper is null; re-attaching to a different
        // activity throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            // Set before building, so the component is requested at most once per instance, even
            // if that request throws.
            this.injected = true;
            // Nothing to inject; only the component and fragment types are checked
            StudentOverviewFragmentGeneratedInjector injector = (StudentOverviewFragmentGeneratedInjector) generatedComponent();
            // Throws ClassCastException unless this is a StudentOverviewFragment.
            StudentOverviewFragment fragment = (StudentOverviewFragment) this;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // Either overload may run first; the shared flag keeps the work to a single run.
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; only the component and fragment types are checked
            StudentOverviewFragmentGeneratedInjector injector = (StudentOverviewFragmentGeneratedInjector) generatedComponent();
            StudentOverviewFragment fragment = (StudentOverviewFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone's wrapped context lets views inflated from it reach this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Lock taken only while the manager is missing; the recheck inside stops a second thread
        // from creating another.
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
        // Hilt view models resolve from this fragment's component, with the default factory
        // handling the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            // Read from the plain context, this decides the detached result of getContext.
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Detached with the flag off, callers get null, not the kept wrapper.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }
}
