/*
 * Supplies the timezone list fragment with a wrapped context, a lazily created dependency
 * component and a one-time injection step on attach. Each onAttach overload calls super.onAttach
 * first, then builds the wrapper, then runs the injection. The injection code is written out in
 * both overloads and is guarded by the same injected flag, so the two overloads never both inject.
 * The component manager is lazily created under a lock, and getContext, the layout inflater and
 * the view-model factory all go through this fragment.
 */
package com.branelor.media.settings.ui;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.di.FragmentComponentImpl;

import app.download.PermissionChecker;

import settings.TimezoneListComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_TimezoneListFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Read without the lock on the fast path, so it is volatile to publish the manager safely.
     */
    public volatile FragmentComponentManager componentManager_;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public boolean usesHostContext;

    /**
     * The first call creates the FragmentComponentManager under componentManagerLock; later calls
     * reuse it and return its component.
     */
    @Override
    public final Object generatedComponent() {
        if (this.componentManager_ == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager_ == null) {
                    this.componentManager_ = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager_.generatedComponent();
    }

    /**
     * Idempotent: only the first call creates the wrapper and reads the flag into usesHostContext,
     * so later calls leave both unchanged.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.usesHostContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper currentWrapper = this.contextWrapper;
        // If a wrapper already exists, its activity must be the one now attaching, or an
        // IllegalStateException stops the attach.
        Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The flag is set before the component is fetched, so the body runs at most once even
        // though both attach overloads contain it.
        if (!this.injected) {
            this.injected = true;
            // This fetch creates the component on first use; the cast throws if the component is
            // not a TimezoneListComponent backed by FragmentComponentImpl.
            TimezoneListComponent timezoneListComponent = (TimezoneListComponent) generatedComponent();
            TimezoneListFragment fragment = (TimezoneListFragment) this;
            PermissionChecker permissionChecker = (PermissionChecker) ((FragmentComponentImpl) timezoneListComponent).activityComponent.permissionCheckerProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Same one-time block as the Activity overload; whichever overload runs first sets
        // injected.
        if (!this.injected) {
            this.injected = true;
            TimezoneListComponent timezoneListComponent = (TimezoneListComponent) generatedComponent();
            TimezoneListFragment fragment = (TimezoneListFragment) this;
            PermissionChecker permissionChecker = (PermissionChecker) ((FragmentComponentImpl) timezoneListComponent).activityComponent.permissionCheckerProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone carries a context wrapped around the inflater and this fragment, so inflated
        // views resolve their dependencies through the fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Context getContext() {
        // A detached fragment yields null unless usesHostContext is true; otherwise the wrapper is
        // built if needed and returned.
        if (super.getContext() == null && !this.usesHostContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models are created through this fragment's dependency
        // setup.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
