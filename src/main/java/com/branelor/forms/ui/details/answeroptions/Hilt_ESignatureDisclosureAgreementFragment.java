package com.branelor.forms.ui.details.answeroptions;

import runtime.ContextHelper;

import disclosure.DisclosureComponent;

import components.ComponentOwner;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.C0_2;

import com.branelor.core.ui.BaseFragment;
import com.google.android.gms.internal.measurement.m1_2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.l_2;

import factories.DefaultViewModelFactories;

/**
 * Base for the disclosure fragment, same pattern: Hilt context wrapper, lazy component, one-time
 * injection.
 */
public abstract class Hilt_ESignatureDisclosureAgreementFragment<LayoutBinding extends ViewDataBinding> extends BaseFragment<LayoutBinding> implements ComponentOwner {
    public l_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean contextInitialized;
    public volatile FragmentComponentManager fragmentComponentManager;
    public boolean injected = false;

    @Override
    public final Context r() {
        // Returns null before attach unless the wrapper was already flagged initialized.
        if (super.r() == null && !this.contextInitialized) {
            return null;
        }
        initializeComponentContext();
        return this.componentManager;
    }

    public final void initializeComponentContext() {
        if (this.componentManager == null) {
            // Created only once; the first base context seen is the one wrapped.
            this.componentManager = new l_2(super.r(), this);
            this.contextInitialized = ContextHelper.hasContextFlag(super.r());
        }
    }

    @Override
    public final void J(Context context) {
        super.J(context);
        initializeComponentContext();
        // Injection may be reached from either attach overload; the flag makes it happen once.
        if (!this.injected) {
            this.injected = true;
            DisclosureComponent disclosureComponent = (DisclosureComponent) generatedComponent();
            ESignatureDisclosureAgreementFragment fragment = (ESignatureDisclosureAgreementFragment)this;
            disclosureComponent.getClass();
        }
    }

    @Override
    public final void I(Activity activity) {
        boolean z = true;
        this.b0 = true;
        // True when nothing is wrapped yet or the same activity re-attaches; false when the
        // activity differs.
        if (!(this.componentManager == null || FragmentComponentManager.findActivity(this.componentManager) == activity)) {
            z = false;
        }
        // Fails with this message if the fragment is re-attached to a different activity, since
        // the wrapper still points to the old one.
        m1_2.g(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            DisclosureComponent disclosureComponent = (DisclosureComponent) generatedComponent();
            ESignatureDisclosureAgreementFragment fragment = (ESignatureDisclosureAgreementFragment)this;

            disclosureComponent.getClass();
        }
    }

    @Override
    public final LayoutInflater P(Bundle bundle) {
        LayoutInflater layoutInflater = super.P(bundle);
        // Views inflated here see the Hilt wrapper context instead of the plain one.
        return layoutInflater.cloneInContext(new l_2(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Volatile field plus a second check under the lock keeps the component manager unique
        // across threads.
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
    public final C0_2 f() {
        // Lets Hilt view models be created through the fragment's default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.f());
    }
}
