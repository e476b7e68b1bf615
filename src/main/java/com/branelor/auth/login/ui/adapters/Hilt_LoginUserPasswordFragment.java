/*
 * Wires a fragment to its dependency component and gives its permissionsManager field a value
 * once, on first attach. Both onAttach overloads create the cached context wrapper with
 * initComponentContext and then call injectFragment. injectFragment obtains the component from
 * generatedComponent's lazily created FragmentComponentManager. getContext returns the cached
 * wrapper, and getDefaultViewModelProviderFactory routes ViewModel creation through Hilt's
 * fragment factory.
 */
package com.branelor.auth.login.ui.adapters;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import app.adapters.diff.LoginUserPasswordFragmentComponent;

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

public abstract class Hilt_LoginUserPasswordFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean contextFlag;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the cached wrapper consistent with its host: a re-attach to another activity
        // throws IllegalStateException instead of reusing the old wrapper.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        // Attaching to an activity reaches onAttach(Activity) from inside this super call, so the
        // work below may already be done. Both callees check before acting.
        super.onAttach(context);
        initComponentContext();
        injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone see a wrapper for this fragment and can reach its
        // component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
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
            // Set first, so any later call returns at once, including one after a failed lookup.
            // The lookup reads appComponent's permissionCheckerProvider.
            injected = true;
            LoginUserPasswordFragmentComponent component = (LoginUserPasswordFragmentComponent) generatedComponent();
            ((LoginUserPasswordFragment) this).permissionsManager = (PermissionChecker) ((FragmentComponentImpl) component).appComponent.permissionCheckerProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // With no host context, null is returned unless the get-context fix is disabled.
        if (super.getContext() == null && !contextFlag) {
            return null;
        }
        // Only reached while a host context exists or contextFlag is set. In the second case the
        // wrapper from the earlier attach is returned.
        initComponentContext();
        return componentContext;
    }
}
