/*
 * Adds Hilt's fragment component handling to a data-binding fragment built on BaseFragmentVM. Each
 * onAttach overload calls super first and then builds, once, a wrapper around the host context.
 * getContext returns that wrapper, and the layout inflater is cloned with a wrapper too. The
 * component manager is created lazily under a lock, and the injected flag allows the component
 * lookup on the first attach only.
 */
package com.branelor.chat.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;

import chatgenerated.MessagesThreadFragmentComponent;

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
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MessagesThreadFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    /**
     * Built by initializeComponentContext on the first attach and kept for the life of the
     * instance.
     */
    public ContextWrapper componentManager;
    public boolean getContextFixDisabled;
    /**
     * volatile so the manager built inside the synchronized block is seen fully built by threads
     * that skip the lock.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Starts false and is set on the first onAttach, so the component lookup runs at most once.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // Passes on the first attach, when no wrapper exists yet. On a later attach it fails with
        // this message unless the wrapper's activity is the activity now passed in.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Resolve the Hilt component generated for this fragment.
            MessagesThreadFragmentComponent component = (MessagesThreadFragmentComponent) generatedComponent();
            MessagesThreadFragment fragment = (MessagesThreadFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflating through this clone gives each view a context wrapped for this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The outer test avoids taking the lock once the manager exists, and the inner test keeps
        // two racing threads from both creating one.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Returns Hilt's factory, layered over the superclass factory, which it receives as a
        // delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before initializeComponentContext has run the flag is false. A detached fragment, whose
        // super.getContext() is null, therefore gets null here instead of a wrapper.
        if (super.getContext() == null && !this.getContextFixDisabled) {
            return null;
        }
        initializeComponentContext();
        return this.componentManager;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Resolve the Hilt component generated for this fragment.
            MessagesThreadFragmentComponent component = (MessagesThreadFragmentComponent) generatedComponent();
            MessagesThreadFragment fragment = (MessagesThreadFragment) this;
        }
    }

    /**
     * Must follow super.onAttach because it reads super.getContext(). It runs at most once, since
     * later calls see a non-null wrapper, so the flag is also read only once.
     */
    public final void initializeComponentContext() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
