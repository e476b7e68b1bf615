/*
 * Links a dialog fragment with no injected fields to its dependency component when it attaches.
 * Each onAttach builds the cached context wrapper. Then, only while injected is false, it resolves
 * the component through generatedComponent, whose FragmentComponentManager is created lazily under
 * componentLock. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory all route
 * through that fragment-bound state.
 */
package com.branelor.auth.login.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.login.flow.StaffUserDialogComponent;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.EntryPoints;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_StaffUserDialog extends DialogFragment implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();

    public ContextWrapper componentContext;

    /**
     * Written once under componentLock and read without it. volatile makes the finished manager
     * visible to those unlocked reads.
     */
    public volatile FragmentComponentManager componentManager;

    public boolean contextFlag;

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes when nothing is cached yet, or when the cached wrapper's activity is the one
        // being attached. Otherwise it throws IllegalStateException, since the wrapper is never
        // rebuilt for a new host.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            StaffUserDialogComponent component = (StaffUserDialogComponent)generatedComponent();
            StaffUserDialog dialog = (StaffUserDialog)this;
            // nothing to inject; the component is only null-checked
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The superclass call may itself run onAttach(Activity) when the host is an activity, so
        // the guards below can find the work already done.
        super.onAttach(context);
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            StaffUserDialogComponent component = (StaffUserDialogComponent)generatedComponent();
            StaffUserDialog dialog = (StaffUserDialog)this;
            // nothing to inject; the component is only null-checked
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the clone get a wrapper naming this dialog, so they can reach its
        // component instead of only the activity's.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null)
            synchronized (this.componentLock) {
                if (this.componentManager == null)
                    this.componentManager = new FragmentComponentManager(this);
            }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no host context, null is returned unless the get-context fix is disabled.
        if (super.getContext() == null && !this.contextFlag) {
            return null;
        }
        // After detach the wrapper is still cached, so this keeps returning it when contextFlag is
        // set. While attached, initComponentContext builds the wrapper if no attach step has built
        // it yet.
        initComponentContext();
        return this.componentContext;
    }
}
