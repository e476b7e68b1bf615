/*
 * Connects the attachments fragment to its dependency component. The base context is wrapped once
 * in a ContextWrapper that can reach the component. A FragmentComponentManager is created lazily
 * and under a lock the first time the component is needed. Attach builds the wrapper before the
 * first component lookup. getContext and the inflater hand out the wrapper, so views and callers
 * resolve dependencies through it.
 */
package com.branelor.chat.ui.attachments;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.chat.messages.MessagesThreadAttachmentsFragmentEntryPoint;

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

public abstract class Hilt_MessagesThreadAttachmentsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements GeneratedComponentManager<Object> {
    public ContextWrapper componentManager;
    public boolean hasNonNullContext;
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Guards the one-time component lookup. Both onAttach overloads read and set it, so a second
     * attach skips the lookup.
     */
    public boolean injected = false;

    public Hilt_MessagesThreadAttachmentsFragment() {
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper manager = this.componentManager;
        // Passes when no wrapper exists yet or when the existing one wraps this same activity. A
        // retained fragment moved to a new activity throws IllegalStateException here.
        Preconditions.checkState(manager == null || FragmentComponentManager.findActivity(manager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initComponentManager();
        if (!this.injected) {
            this.injected = true;
            MessagesThreadAttachmentsFragmentEntryPoint entryPoint = (MessagesThreadAttachmentsFragmentEntryPoint)this.generatedComponent();
            MessagesThreadAttachmentsFragment fragment = (MessagesThreadAttachmentsFragment)this;
            // Nothing to inject; only the component's presence is checked.
            entryPoint.getClass();
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initComponentManager();
        if (!this.injected) {
            this.injected = true;
            MessagesThreadAttachmentsFragmentEntryPoint entryPoint = (MessagesThreadAttachmentsFragmentEntryPoint)this.generatedComponent();
            MessagesThreadAttachmentsFragment fragment = (MessagesThreadAttachmentsFragment)this;
            // Nothing to inject; only the component's presence is checked.
            entryPoint.getClass();
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper around the inflater's own context, so inflated
        // views can reach this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // First check without the lock is cheap once the manager is set. The second check under
        // componentLock keeps two threads from building separate managers.
        if (this.generatedComponentManager == null)
            synchronized(this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }

        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // With the flag false this mirrors the base fragment and returns null once its context is
        // null. With the flag true the stored wrapper is returned even then.
        if (super.getContext() == null && !this.hasNonNullContext) {
            return null;
        } else {
            this.initComponentManager();
            return this.componentManager;
        }
    }

    public final void initComponentManager() {
        // Later calls change nothing, so the wrapper always keeps the first base context it saw.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasNonNullContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }
}
