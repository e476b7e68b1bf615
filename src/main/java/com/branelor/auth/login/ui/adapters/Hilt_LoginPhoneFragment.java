/*
 * Binds a fragment to its dependency component and sets its permissionsManager field once, on
 * first attach. Each onAttach builds the cached context wrapper through initComponentContext
 * before calling injectFragment. injectFragment needs the component that generatedComponent
 * creates lazily via FragmentComponentManager. getContext later returns that wrapper, and
 * onGetLayoutInflater clones the inflater into a wrapper for this fragment.
 */
package com.branelor.auth.login.ui.adapters;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import app.adapters.diff.LoginPhoneFragmentComponent;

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

public abstract class Hilt_LoginPhoneFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean contextFlag;
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // If a wrapper was cached on an earlier attach, its activity must equal this one.
        // Otherwise this throws IllegalStateException, because the wrapper is never replaced.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectFragment();
    }

    @Override
    public final void onAttach(Context context) {
        // For an activity host, the superclass call invokes onAttach(Activity) as well. So
        // initComponentContext and injectFragment run twice but act only once.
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
                // The lock with a second null test keeps the manager unique when threads race. The
                // volatile field lets later callers skip the lock.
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
            // Read once together with the wrapper. getContext uses it to decide whether the
            // wrapper is still handed out after the host context is gone.
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment() {
        if (!injected) {
            injected = true;
            // The value comes from appComponent's permissionCheckerProvider. The casts throw
            // ClassCastException unless the component is a FragmentComponentImpl and this is a
            // LoginPhoneFragment.
            LoginPhoneFragmentComponent component = (LoginPhoneFragmentComponent) generatedComponent();
            ((LoginPhoneFragment) this).permissionsManager = (PermissionChecker) ((FragmentComponentImpl) component).appComponent.permissionCheckerProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // With no host context, null is returned unless the get-context fix is disabled.
        if (super.getContext() == null && !contextFlag) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }
}
