/*
 * Provides a wrapped host context, a lazily built dependency component and a one-time attach step
 * for the staff fragment. Both onAttach overloads call super.onAttach, build the wrapper, and
 * then, guarded by the injected flag, fetch the component, which creates it on first use. The
 * component manager is created lazily under componentManagerLock. getContext hands out the stored
 * FragmentContextWrapper, and the layout inflater and view-model factory are routed through this
 * fragment.
 */
package com.branelor.media.staff.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;

import staff.StaffComponent;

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

public abstract class Hilt_StaffFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    /**
     * Typed as FragmentContextWrapper, so initContextWrapper's cast throws ClassCastException if
     * the manager ever returns another kind of wrapper.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager_;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public boolean usesHostContext;

    /**
     * Lazy, thread-safe creation: the volatile read avoids locking once the manager is set, and
     * the locked re-check keeps exactly one instance.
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
     * The first call fixes both the wrapper and usesHostContext; later calls do nothing, even
     * after the fragment detaches.
     */
    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.usesHostContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper currentWrapper = this.contextWrapper;
        // Throws IllegalStateException when a wrapper from an earlier attach belongs to a
        // different activity than the one now attaching.
        Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // injected is set before the component is fetched, so only the first attach through either
        // overload runs this block.
        if (!this.injected) {
            this.injected = true;
            // The casts require the component to be a StaffComponent and the concrete fragment to
            // be StaffFragment.
            StaffComponent staffComponent = (StaffComponent) generatedComponent();
            StaffFragment fragment = (StaffFragment) this;
            staffComponent.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            StaffComponent staffComponent = (StaffComponent) generatedComponent();
            StaffFragment fragment = (StaffFragment) this;
            staffComponent.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context tied to this fragment, which lets them find the fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Context getContext() {
        // Returns null once detached unless usesHostContext is set; otherwise the cached or newly
        // built wrapper is returned.
        if (super.getContext() == null && !this.usesHostContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt fragment factory wraps the superclass default, so view models can be built with
        // this fragment's dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
