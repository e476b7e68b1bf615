/*
 * Hilt base class for the pages screen: it connects the fragment to a fragment-scoped component
 * and routes context, inflation and view model creation through it. Attaching wraps the host
 * context first, then looks the component up as PagesEntryPoint once per instance, guarded by
 * injected. generatedComponentManager is built on first use with double-checked locking on
 * componentLock, while fragmentContextWrapper, disableGetContextFix and injected are plain fields
 * written during attach and read by getContext.
 */
package com.branelor.media.pages.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import pages.PagesEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_PagesFragment extends Fragment implements GeneratedComponentManager<Object> {

    public FragmentContextWrapper fragmentContextWrapper;

    public boolean disableGetContextFix;

    /**
     * volatile is what lets the unlocked first check in generatedComponent see a fully constructed
     * manager.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return generatedComponentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        final Context parentActivity = fragmentContextWrapper == null ? null : FragmentComponentManager.findActivity(fragmentContextWrapper);
        // On the first attach the wrapper is still null, so this passes; on a later attach it
        // requires the same activity the wrapper was built from.
        Preconditions.checkState(parentActivity == null || parentActivity == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            // A ClassCastException here means the component doesn't implement PagesEntryPoint.
            PagesEntryPoint fragmentEntryPoint = (PagesEntryPoint) generatedComponent();
            // Fails unless this object is a PagesFragment.
            PagesFragment castedRoot = (PagesFragment) this;
            // Nothing to inject; only checks that the entry point is present
            fragmentEntryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The framework's onAttach(Context) calls onAttach(Activity) for activity hosts, so by
        // here the flag may already be set and the lookup is skipped.
        if (!injected) {
            injected = true;
            PagesEntryPoint fragmentEntryPoint = (PagesEntryPoint) generatedComponent();
            PagesFragment castedElement = (PagesFragment) this;
            fragmentEntryPoint.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // Null is returned only when the host context is gone and disableGetContextFix is false;
        // otherwise the wrapper is created if needed and returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return fragmentContextWrapper;
    }

    public final void initContextWrapper() {
        if (fragmentContextWrapper == null) {
            // The wrapper is created from the host context once and never replaced, and
            // disableGetContextFix is read from that same context.
            fragmentContextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle wardIdentity) {
        LayoutInflater inflater = super.onGetLayoutInflater(wardIdentity);
        // Cloning keeps the framework inflater's setup but swaps its context for a Hilt wrapper
        // tied to this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles Hilt view models and hands other requests to the framework
        // default passed in.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
