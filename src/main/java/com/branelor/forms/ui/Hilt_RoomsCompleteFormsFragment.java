package com.branelor.forms.ui;

import runtime.ContextHelper;

import forms.rooms.RoomsCompleteFormsFragmentInjector;

import components.ComponentOwner;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.C0_2;

import com.branelor.core.ui.BaseFragmentVM;
import com.google.android.gms.internal.measurement.m1_2;

import dagger.hilt.android.internal.managers.g_2;
import dagger.hilt.android.internal.managers.l_2;

import factories.ViewModelFactories;

/**
 * Base for the completed forms fragment, generic over its layout binding; same context, component
 * and factory handling as the other fragments.
 */
public abstract class Hilt_RoomsCompleteFormsFragment<LayoutBinding extends ViewDataBinding> extends BaseFragmentVM<LayoutBinding> implements ComponentOwner {
    public l_2 componentManager;
    public boolean injected;
    public volatile g_2 generatedComponentManager = null;
    public final Object componentManagerLock = new Object();
    public boolean injectionDone = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field builds the manager at most once even when
        // called from several threads.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentManagerLock) {
                try {
                    if (this.generatedComponentManager == null) {
                        this.generatedComponentManager = new g_2(this);
                    }
                } finally {
                }
            }
        }
        return this.generatedComponentManager.c();
    }

    // Wraps the host context once, on first use.
    public final void inject() {
        if (this.componentManager == null) {
            this.componentManager = new l_2(super.r(), this);
            this.injected = ContextHelper.isContextAvailable(super.r());
        }
    }

    @Override
    public final void I(Activity activity) {
        // Rejects a second attach to a different activity, because the context wrapper made on
        // first attach is kept.
        b0 = true;
        l_2 currentManager = this.componentManager;
        m1_2.g(currentManager == null || g_2.b(currentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        inject();
        // Stops the second attach callback from injecting again.
        if (this.injectionDone) {
            return;
        }
        this.injectionDone = true;
        // Only checks that the component is present.
        RoomsCompleteFormsFragmentInjector injector = (RoomsCompleteFormsFragmentInjector) generatedComponent();
        RoomsCompleteFormsFragment fragment = (RoomsCompleteFormsFragment) this;
        injector.getClass();
    }

    @Override
    public final void J(Context context) {
        // Super runs first so the host context is set before it is wrapped.
        super.J(context);
        inject();
        if (this.injectionDone) {
            return;
        }
        this.injectionDone = true;
        RoomsCompleteFormsFragmentInjector injector = (RoomsCompleteFormsFragmentInjector) generatedComponent();
        RoomsCompleteFormsFragment fragment = (RoomsCompleteFormsFragment) this;
        injector.getClass();
    }

    @Override
    public final LayoutInflater P(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.P(bundle);
        // Wrapping the cloned inflater's context routes inflated views to this fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(new l_2(onGetLayoutInflater, this));
    }

    @Override
    public final C0_2 f() {
        return ViewModelFactories.wrap(this, super.f());
    }

    @Override
    public final Context r() {
        // Null only while neither a host context nor a successful inject exists.
        if (super.r() == null && !this.injected) {
            return null;
        }
        inject();
        return this.componentManager;
    }
}
