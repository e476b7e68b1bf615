/*
 * Ties a dialog fragment with no injected fields to its dependency component at attach time. Both
 * onAttach overloads first build the cached context wrapper. They then resolve the component a
 * single time, guarded by injected, from the FragmentComponentManager that generatedComponent
 * creates lazily. getContext returns that same wrapper, while onGetLayoutInflater wraps its
 * inflater afresh on each call.
 */
package com.branelor.auth.login.ui;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.login.flow.TranslationsOnboardingDialogFragmentComponent;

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

public abstract class Hilt_TranslationsOnboardingDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean contextFlag;

    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A first attach always passes, since componentContext is null. A later attach must come
        // from the same activity, or IllegalStateException is thrown.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!injected) {
            injected = true;
            TranslationsOnboardingDialogFragmentComponent component = (TranslationsOnboardingDialogFragmentComponent)generatedComponent();
            // Fails with ClassCastException unless this object is a
            // TranslationsOnboardingDialogFragment.
            TranslationsOnboardingDialogFragment fragment = (TranslationsOnboardingDialogFragment)this;
            // nothing to inject; the component is only null-checked
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // For an activity host, this super call also runs onAttach(Activity) above, which may
        // already have set injected. In that case the block below is skipped.
        super.onAttach(context);
        initComponentContext();
        if (!injected) {
            injected = true;
            TranslationsOnboardingDialogFragmentComponent component = (TranslationsOnboardingDialogFragmentComponent)generatedComponent();
            TranslationsOnboardingDialogFragment fragment = (TranslationsOnboardingDialogFragment)this;
            // nothing to inject; the component is only null-checked
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null)
            synchronized (componentLock) {
                // Rechecked inside the lock, because otherwise two threads that both passed the
                // outer test would each create a manager.
                if (componentManager == null)
                    componentManager = new FragmentComponentManager(this);
            }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles Hilt ViewModels and falls back to the fragment's own default
        // factory, which is passed here as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no host context, null is returned unless the get-context fix is disabled.
        if (super.getContext() == null && !contextFlag) {
            return null;
        }
        // Reached either with a host context, or after detach with contextFlag set. In the second
        // case the wrapper was already built and is returned unchanged.
        initComponentContext();
        return componentContext;
    }
}
