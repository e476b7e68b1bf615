/*
 * Hilt base for the terms of use screen, extending a plain Fragment. Attaching creates a Hilt
 * context wrapper and, once per instance, casts the fragment component to
 * ConsultTermsOfUseEntryPoint. After that, getContext, onGetLayoutInflater and the default view
 * model factory all route through Hilt. greenChecklistManager is made on first use under
 * greenChecklistLock; the wrapper, disableGetContextFix and injected are ordinary fields.
 */
package com.branelor.media.settings.ui;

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
import android.content.ContextWrapper;

import settings.ConsultTermsOfUseEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ConsultTermsOfUseFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * volatile makes the double-checked creation in generatedComponent publish a fully built
     * manager.
     */
    public volatile FragmentComponentManager greenChecklistManager;
    public final Object greenChecklistLock = new Object();

    @Override
    public final Object generatedComponent() {
        if (greenChecklistManager == null) {
            synchronized (greenChecklistLock) {
                if (greenChecklistManager == null) {
                    greenChecklistManager = new FragmentComponentManager(this);
                }
            }
        }
        return greenChecklistManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // This is null until the first attach has built the wrapper, so only a second attach can
        // fail the check.
        final Context earliestWardPartner = this.fragmentContextWrapper == null ? null : FragmentComponentManager.findActivity(this.fragmentContextWrapper);
        Preconditions.checkState(earliestWardPartner == null || earliestWardPartner == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // The cast throws if the component doesn't implement ConsultTermsOfUseEntryPoint.
            ConsultTermsOfUseEntryPoint fragmentEntryPoint = (ConsultTermsOfUseEntryPoint) generatedComponent();
            // Fails unless this instance is a ConsultTermsOfUseFragment.
            ConsultTermsOfUseFragment castedRoot = (ConsultTermsOfUseFragment) this;
            // Nothing to inject; only checks that the entry point is present
            fragmentEntryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        initContextWrapper();
        // The framework's onAttach(Context) calls the Activity overload for activity hosts, so
        // injected may be set already and the lookup is skipped.
        if (!this.injected) {
            this.injected = true;
            ConsultTermsOfUseEntryPoint fragmentEntryPoint = (ConsultTermsOfUseEntryPoint) generatedComponent();
            ConsultTermsOfUseFragment castedElement = (ConsultTermsOfUseFragment) this;
            fragmentEntryPoint.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // A lost host context yields null unless disableGetContextFix is set, in which case the
        // wrapper from attach is still returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.fragmentContextWrapper;
    }

    public final void initContextWrapper() {
        if (fragmentContextWrapper == null) {
            // Built once from the host context, and the same context decides disableGetContextFix.
            fragmentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public ContextWrapper fragmentContextWrapper;
    public boolean disableGetContextFix;

    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle wardIdentity) {
        LayoutInflater inflater = super.onGetLayoutInflater(wardIdentity);
        // Views inflated by this fragment resolve the fragment's component through their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models come from Hilt's factory; other requests go to the framework default
        // passed in.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
