/*
 * Adds Hilt's fragment component handling to a data-binding fragment built on BaseFragmentVM. Both
 * onAttach overloads call super first, then initializeComponentContext, which creates the context
 * wrapper the first time only. getContext returns that wrapper, and onGetLayoutInflater clones the
 * inflater with one. generatedComponent builds its component manager lazily with double-checked
 * locking, and the injected flag keeps the component lookup to the first attach.
 */
package com.branelor.chat.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;

import chatgenerated.MessagesThreadMembersFragmentComponent;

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

public abstract class Hilt_MessagesThreadMembersFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    /**
     * Created once by initializeComponentContext from the context the fragment first attached
     * with, then reused.
     */
    public ContextWrapper componentManager;
    public boolean getContextFixDisabled;
    /**
     * volatile so that a manager created under componentManagerLock is seen fully constructed by
     * threads that read it without the lock.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Starts false and is set on the first onAttach, so the component lookup below is done only
     * once per instance.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // With no wrapper yet, as on the first attach, the check passes. Otherwise it fails with
        // this message if the wrapper's activity differs from the activity passed in.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Resolve the Hilt component generated for this fragment.
            MessagesThreadMembersFragmentComponent component = (MessagesThreadMembersFragmentComponent) generatedComponent();
            MessagesThreadMembersFragment fragment = (MessagesThreadMembersFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone's context is a wrapper for this fragment, so views inflated through it see
        // that wrapper instead of the plain context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Checked once without the lock and once inside it, so at most one manager is created even
        // when several threads call this at the same time.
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
        // Hilt's factory is returned with the superclass factory passed in as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // The flag stays false until initializeComponentContext runs. So when super.getContext()
        // is null, as before the first attach, this returns null and builds no wrapper.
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
            MessagesThreadMembersFragmentComponent component = (MessagesThreadMembersFragmentComponent) generatedComponent();
            MessagesThreadMembersFragment fragment = (MessagesThreadMembersFragment) this;
        }
    }

    /**
     * Reads super.getContext(), so it must run after super.onAttach, as both onAttach overloads
     * ensure. The wrapper and the flag are both set on the first call only.
     */
    public final void initializeComponentContext() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
