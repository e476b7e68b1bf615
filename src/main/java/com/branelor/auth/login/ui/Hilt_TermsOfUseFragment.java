/*
 * Connects a fragment to its dependency component and sets its webHelper field once, on first
 * attach. Either onAttach overload builds the cached wrapper with initComponentContext and then
 * calls injectFragment. The component comes from generatedComponent, which creates its
 * FragmentComponentManager on first use. After that, getContext returns the cached wrapper.
 */
package com.branelor.auth.login.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.login.flow.TermsOfUseFragmentComponent;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.EntryPoints;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.di.FragmentComponentImpl;

import app.download.PermissionChecker;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_TermsOfUseFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean contextFlag;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects re-attaching to a different activity with IllegalStateException, because
        // componentContext is built once and keeps the first host.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        // With an activity host, AndroidX routes this super call into onAttach(Activity) too, so
        // injectFragment can be reached twice per attach. Its injected check lets the body run
        // only once.
        super.onAttach(context);
        initComponentContext();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Only the first thread through the lock creates the manager. Later callers return
                // its component from the unlocked path.
                if (componentManager == null)
                    componentManager = new FragmentComponentManager(this);
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment() {
        if (!injected) {
            // Set before the lookup, so every later call returns immediately, even if the lookup
            // below throws.
            injected = true;
            // Casting this to TermsOfUseFragment below throws ClassCastException for any other
            // subclass. webHelper receives what the singleton component's
            // permissionCheckerProvider yields.
            TermsOfUseFragmentComponent component = (TermsOfUseFragmentComponent) generatedComponent();
            ((TermsOfUseFragment) this).webHelper = (PermissionChecker) ((FragmentComponentImpl) component).singletonComponent.permissionCheckerProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // With no host context, null is returned unless the get-context fix is disabled.
        if (super.getContext() == null && !this.contextFlag) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }
}
