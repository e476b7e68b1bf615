/*
 * Hooks a data-bound fragment base into Hilt so the disclosure agreement fragment can be served
 * from its fragment component. getContext and onGetLayoutInflater return wrappers made by
 * FragmentComponentManager, which let the fragment's context and inflated views reach that
 * component. The manager behind generatedComponent is built lazily under a lock. Both onAttach
 * overloads prepare the context wrapper before the one-time component lookup.
 */
package com.branelor.forms.ui.details.answeroptions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import disclosure.DisclosureComponent;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.branelor.core.ui.BaseFragment;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ESignatureDisclosureAgreementFragment<LayoutBinding extends ViewDataBinding> extends BaseFragment<LayoutBinding> implements GeneratedComponentManager<Object> {
    /**
     * Built on the first initializeComponentContext call and never replaced, so every later
     * getContext returns the same wrapper.
     */
    public ContextWrapper componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * When true, getContext keeps returning the wrapper after detach instead of null.
     */
    public boolean contextInitialized;
    /**
     * Volatile pairs with the lock in generatedComponent so a manager written by one thread is
     * seen whole by others.
     */
    public volatile FragmentComponentManager fragmentComponentManager;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Null only when nothing is attached and the flag is false; otherwise the call builds or
        // reuses the wrapper.
        if (super.getContext() == null && !this.contextInitialized) {
            return null;
        }
        initializeComponentContext();
        return this.componentManager;
    }

    public final void initializeComponentContext() {
        // A second attach skips this block, leaving the first host's wrapper and flag in place.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Reads the flag from the same base context that was just wrapped, so the flag matches
            // the first host.
            this.contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // The flag keeps the component lookup to a single run even though both onAttach overloads
        // may fire for one attach.
        if (!this.injected) {
            this.injected = true;
            DisclosureComponent disclosureComponent = (DisclosureComponent) generatedComponent();
            ESignatureDisclosureAgreementFragment fragment = (ESignatureDisclosureAgreementFragment)this;
            disclosureComponent.getClass();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean z = true;
        // Example: after a first attach to activity A, attaching to activity B makes this
        // condition false, and the checkState below throws.
        if (!(this.componentManager == null || FragmentComponentManager.findActivity(this.componentManager) == activity)) {
            z = false;
        }
        // Makes the fragment fail instead of keeping a wrapper tied to a previous activity.
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            DisclosureComponent disclosureComponent = (DisclosureComponent) generatedComponent();
            ESignatureDisclosureAgreementFragment fragment = (ESignatureDisclosureAgreementFragment)this;

            disclosureComponent.getClass();
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated with this clone see the component-aware wrapper as their context, not the
        // bare host context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The first null test avoids locking once the manager exists; the second, inside the lock,
        // keeps two racing threads from building two managers.
        if (this.fragmentComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.fragmentComponentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes view-model creation for this fragment through Hilt, passing the superclass
        // factory along as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
