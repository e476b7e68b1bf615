/*
 * Adds Hilt's fragment component handling to a data-binding fragment built on BaseFragmentVM. Each
 * onAttach overload calls super first, then initializeComponentContext, which wraps the host
 * context once. getContext returns that wrapper, and onGetLayoutInflater clones the inflater with
 * a wrapper of its own. The component manager is created lazily under componentManagerLock, and
 * the injected flag limits the component lookup to the first attach.
 */
package com.branelor.chat.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;

import chatgenerated.MessagesListFragmentComponent;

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

public abstract class Hilt_MessagesListFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    /**
     * Set only by initializeComponentContext and never replaced, so later attaches reuse the
     * wrapper built on the first one.
     */
    public ContextWrapper componentManager;
    public boolean getContextFixDisabled;
    /**
     * volatile so that the double-checked creation in generatedComponent shows other threads a
     * fully built manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Starts false and is set on the first onAttach, so the component lookup runs at most once per
     * instance.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // On the first attach the wrapper is still null and the check passes. On a later attach it
        // fails with this message if the wrapper's activity is not the one now passed in.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Resolve the Hilt component generated for this fragment.
            MessagesListFragmentComponent component = (MessagesListFragmentComponent) generatedComponent();
            MessagesListFragment fragment = (MessagesListFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the returned inflater see a context wrapped for this fragment
        // instead of the plain one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked test skips the lock once the manager exists, and
        // the second test stops two threads from each creating one.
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
        // Hilt's factory wraps the factory from the superclass and receives it as a delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // getContextFixDisabled stays false until initializeComponentContext runs. So before the
        // first attach, when super.getContext() is null, this returns null instead of building a
        // wrapper around null.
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
            MessagesListFragmentComponent component = (MessagesListFragmentComponent) generatedComponent();
            MessagesListFragment fragment = (MessagesListFragment) this;
        }
    }

    /**
     * Reads super.getContext(), so it must run after super.onAttach, and both onAttach overloads
     * keep that order. The fix flag is read only once, together with the wrapper.
     */
    public final void initializeComponentContext() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
