/*
 * Hooks a fragment with no injected fields into its dependency component when it attaches. Both
 * onAttach overloads build the cached context wrapper first. They then resolve the component once,
 * guarded by injected, from a FragmentComponentManager created lazily in generatedComponent.
 * getContext returns that wrapper, and onGetLayoutInflater clones the inflater into a fresh
 * wrapper for this fragment.
 */
package com.branelor.auth.login.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.login.flow.LoginFragmentComponent;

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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_LoginFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean contextFlag;

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper kept from an earlier attach must belong to this activity. A mismatch throws
        // IllegalStateException rather than keep a context from a previous host.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            LoginFragmentComponent component = (LoginFragmentComponent)generatedComponent();
            // Throws ClassCastException unless the concrete class is a LoginFragment.
            LoginFragment fragment = (LoginFragment)this;
            // nothing to inject; the component is only null-checked
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // AndroidX's onAttach(Context) calls onAttach(Activity) for an activity host, so both
        // blocks below may be reached for one attach. The injected flag lets only the first of
        // them resolve the component.
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            LoginFragmentComponent component = (LoginFragmentComponent)generatedComponent();
            LoginFragment fragment = (LoginFragment)this;
            // nothing to inject; the component is only null-checked
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null)
            synchronized (componentLock) {
                // Second test under componentLock: a thread that lost the race sees the manager
                // the winner stored and builds none.
                if (componentManager == null)
                    componentManager = new FragmentComponentManager(this);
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
            // contextFlag is read once, together with the wrapper. From then on it decides whether
            // getContext keeps returning the wrapper after the host context is gone.
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
